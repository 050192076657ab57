/*
 * Hosts two bottom tabs, home and personal, as child fragments in R.id.host_fragment and switches
 * between them from a radio group. The fragments array and currentPosition track the visible tab
 * together. The listener shows the chosen tab and hides the current one, then updates the index.
 * Activity results are forwarded to the visible tab. Each tab change sends an analytics event with
 * the checked button's label. While UserSession.loggedIn is false, an upgrade check runs two
 * seconds after the view is created and then sets the flag, so later view creations skip the
 * check.
 */
package com.zentevia.klbb.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import app.databinding2.RadioGroupBinding
import app.model3.OfferModel
import app.util.UserSession
import com.velrorio.base.BaseFragment
import com.tencent.bugly.beta.Beta
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.ui.home.DSHomeFragment
import com.zentevia.klbb.ui.personal.DSPersonalFragment
import com.zentevia.letk.R
import java.util.LinkedHashMap
import me.yokeyword.fragmentation.SupportFragment
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import androidx.core.view.get

/**
 * 首页主切换页面
 */
class DSMainFragment : BaseFragment<RadioGroupBinding, OfferModel>() {

    /**
     * Index into fragments of the visible tab: 0 for home and 1 for personal, matching the load
     * order below.
     */
    private var currentPosition = 0
    /**
     * Null until onViewCreated fills both slots.
     */
    private val fragments = arrayOfNulls<SupportFragment>(2)

    override fun isStatusBarPaddingEnabled(): Boolean {
        return false
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ds_main
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The !! throws if a result arrives before onViewCreated has filled the slots.
        val ds: Fragment = fragments[currentPosition]!!
        ds.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated from saved state, the fragment manager has brought the tabs back itself.
        fragments[0] = findChildFragment(DSHomeFragment::class.java)
        if (fragments[0] == null) {
            fragments[0] = DSHomeFragment()
            fragments[1] = DSPersonalFragment()

            // Adds both tabs at once with index 0 shown, so personal starts out hidden.
            loadMultipleRootFragment(
                R.id.host_fragment, 0,
                fragments[0], fragments[1],
            )
        } else {
            // Home was restored, so personal is looked up as well rather than created again.
            fragments[1] = findChildFragment(DSPersonalFragment::class.java)
        }
        setFragmentAnimator(
            DefaultHorizontalAnimator()
        )
        mBinding.radioTab.setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.rb_tab_home -> {
                    // Hides fragments[currentPosition] before the index is overwritten; updating
                    // the index first would hide the tab being shown.
                    showHideFragment(
                        fragments[0],
                        fragments[currentPosition]
                    )
                    currentPosition = 0
                }
                R.id.rb_tab_personal -> {
                    showHideFragment(
                        fragments[1],
                        fragments[currentPosition]
                    )
                    currentPosition = 1
                }
            }
            val map: MutableMap<String, String> =
                LinkedHashMap()
            // Takes the label from the radio group child at currentPosition, so the button order
            // in the layout must match the tab indexes. An unmatched checkId leaves the index as
            // it was, and the event then reports the old tab.
            val rb =
                mBinding.radioTab[currentPosition] as RadioButton
            map["htkHomeBottomMenu"] = rb.text.toString()
            MobclickAgent.onEvent(this.context, "htkPageEvent", map)
        }

        if (!UserSession.loggedIn) {
            // Waits 2000 ms, then gives up if the fragment is detached or its activity is missing
            // or finishing.
            mBinding.container.postDelayed(
                Runnable {
                    if (isDetached || (activity == null) || activity!!.isFinishing) {
                        return@Runnable
                    }
                    Beta.checkUpgrade(false, false)
                    // Set only after the check runs, so an early return leaves the flag false and
                    // the next view creation tries again.
                    UserSession.loggedIn = true
                }, 2000
            )
        }
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getVariableId(): Int {
        return 20
    }


}
