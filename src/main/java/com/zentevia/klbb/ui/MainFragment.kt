/*
 * Hosts the three bottom tabs of the main screen in a radio group, keeping one child fragment per
 * tab in fragments and showing only the one whose index is in selectedIndex. onViewCreated either
 * creates and loads all three tabs or, after recreation, finds the ones the child fragment manager
 * restored. The radio group's listener then swaps the visible tab, updates selectedIndex and logs
 * the tab label to analytics. Fragment and activity results are forwarded to the selected tab, so
 * fragments must be filled before any result arrives. When the view is created while
 * UserSession.loggedIn is false, an upgrade check runs once after a delay.
 */
package com.zentevia.klbb.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import app.databinding2.MainTabBinding
import app.model3.OfferModel
import app.util.UserSession
import com.velrorio.base.BaseFragment
import com.tencent.bugly.beta.Beta
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.ui.home.HomeFragment
import com.zentevia.klbb.ui.personal.PersonalFragment
import com.zentevia.klbb.ui.proxy.ProxyFragment
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import androidx.core.view.get

class MainFragment : BaseFragment<MainTabBinding, OfferModel>() {
    /**
     * Index into fragments of the visible tab: 0 is home, 1 proxy and 2 personal, as set in the
     * check listener.
     */
    var selectedIndex = 0

    var homeTabIcon: Drawable? = null

    var fragments = arrayOfNulls<SupportFragment>(3)

    /**
     * The first call loads the home drawable with its width doubled; later calls, whichever tab is
     * selected, reset its bounds to the intrinsic size. Bounds must be set because
     * setCompoundDrawables draws with the drawable's current bounds.
     */
    private fun updateTabIcon() {
        homeTabIcon?.also {
            if (selectedIndex == 0) {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            } else {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            }
        } ?: let {
            homeTabIcon = resources.getDrawable(R.drawable.selector_tab_home).also {
                it.setBounds(0, 0, it.intrinsicWidth * 2, it.intrinsicHeight)
            }
        }
        mBinding.rbTabHome.setCompoundDrawables(null, homeTabIcon, null, null)
    }

    /**
     * Sets clickability on each child of the radio group, which controls whether the user can
     * switch tabs.
     */
    fun setTabsClickable(enable: Boolean) {
        val radioGroup = mBinding.radioTab
        val childCount = radioGroup.childCount
        var i = 0
        while (i < childCount) {
            val view = radioGroup.getChildAt(i)
            view.isClickable = enable
            i++
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Passes the result on to the visible tab; the !! throws if this runs before onViewCreated
        // has filled fragments.
        fragments[selectedIndex]!!.onFragmentResult(requestCode, resultCode, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragments[selectedIndex]!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun getVariableId(): Int = 20

    override fun isStatusBarPaddingEnabled(): Boolean = false

    override fun getStatusBarColor(): Int = R.color.transparent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateTabIcon()
        // Recreated from saved state, the fragment manager has brought the tabs back itself.
        fragments[0] = findChildFragment(HomeFragment::class.java)
        if (fragments[0] == null) {
            fragments[0] = HomeFragment()
            fragments[1] = ProxyFragment()
            fragments[2] = PersonalFragment()

            // Adds all three into host_fragment, showing index 0 and hiding the others, so later
            // switches only show and hide.
            loadMultipleRootFragment(R.id.host_fragment, 0, fragments[0], fragments[1], fragments[2])
        } else {
            // Home was found, so the other two tabs are fetched by class instead of being created
            // again.
            fragments[1] = findChildFragment(ProxyFragment::class.java)
            fragments[2] = findChildFragment(PersonalFragment::class.java)
        }
        setFragmentAnimator(DefaultHorizontalAnimator())

        mBinding.radioTab.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_tab_home -> {
                    // The old selectedIndex is read before it is updated, so the previous tab is
                    // hidden. For example, going from home to personal shows fragments[2], hides
                    // fragments[0], then sets selectedIndex to 2.
                    showHideFragment(fragments[0], fragments[selectedIndex])
                    selectedIndex = 0
                    updateTabIcon()
                }

                R.id.rb_tab_proxy -> {
                    showHideFragment(fragments[1], fragments[selectedIndex])
                    selectedIndex = 1

                    updateTabIcon()
                }

                R.id.rb_tab_personal -> {
                    showHideFragment(fragments[2], fragments[selectedIndex])
                    selectedIndex = 2

                    updateTabIcon()
                }
            }
            val map = LinkedHashMap<String, String>()
            val btn =
                mBinding.radioTab[selectedIndex] as RadioButton
            map["htkHomeBottomMenu"] = btn.text.toString()
            MobclickAgent.onEvent(context, "htkPageEvent", map)
        }
        if (!UserSession.loggedIn) {
            // Runs 2000 ms later; the guard skips it if by then the fragment is detached or its
            // activity is gone or finishing. Setting loggedIn afterwards stops later views from
            // scheduling it again while the flag stays true.
            mBinding.rootLayout.postDelayed(object : Runnable {
                override fun run() {
                    if (isDetached || activity == null || activity!!.isFinishing) {
                        return
                    }
                    Beta.checkUpgrade(false, false) //检查更新
                    UserSession.loggedIn = true
                }

            }, 2000)
        }
        // Tabs stay clickable here because isTabSwitchLocked returns false.
        setTabsClickable(!isTabSwitchLocked())
    }

    override fun initData() {

    }

    fun isTabSwitchLocked(): Boolean {
        return false
    }
}
