/*
 * Shows a tab strip over a ViewPager, with one page for each entry of a template that the parent
 * ProxyCostOuterFragment looks up by index. The index and agent number come from the constructor,
 * and they are saved to and restored from the instance state bundle. onViewCreated builds the
 * titles and page fragments, attaches the adapter and scroller, styles the tabs, and links tab and
 * pager selection both ways. After the first layout pass, the top padding of llLayout animates to
 * zero, and onDestroy cancels that animation.
 */
package com.zentevia.klbb.ui.proxy

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.velrorio.base.BaseFragment
import com.zentevia.klbb.model.resp.TemplateInfo
import com.zentevia.letk.R
import app.databinding2.TabPagerBinding
import app.form.TabItem
import app.model3.TradeModel
import app.picker.ViewPagerScroller
import androidx.fragment.app.FragmentPagerAdapter
import app.util.DimenUtil

class ProxyCostInnerFragment : BaseFragment<TabPagerBinding, TradeModel> {
    override fun getLayoutId(): Int = R.layout.fragment_proxy_cost_inner
    override fun initData() {
    }

    override fun getVariableId(): Int {
        return 29
    }

    /**
     * Kept as a field so onDestroy can cancel it and drop its update listener, which writes to
     * mBinding.
     */
    private var animator: ValueAnimator? = null
    private var mTemplate: TemplateInfo? = null

    private val tabEntities: ArrayList<CustomTabEntity> = ArrayList()
    /**
     * Parallel to titles: index i of titles is the tab label of page i in mFragment; both are
     * filled in onViewCreated.
     */
    var mFragment = ArrayList<Fragment>(2)

    var titles = ArrayList<String>(2)

    private var agentNo: String = ""
    /**
     * Null until set by the two-argument constructor or restored in onCreate; onSaveInstanceState
     * and onViewCreated both dereference it with !!.
     */
    private var templateIndex: Int? = null


    constructor()

    constructor(templateIndex: Int, agentNo: String) {
        this.templateIndex = templateIndex
        this.agentNo = agentNo
    }

    /**
     * The fragment manager recreates this page with the no-argument constructor, so its template
     * index and agent come back from the saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            templateIndex = savedInstanceState.getInt("templateIndex")
            agentNo = savedInstanceState.getString("agentNo", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Throws if neither the constructor nor onCreate supplied an index.
        outState.putInt("templateIndex", templateIndex!!)
        outState.putString("agentNo", agentNo)
    }


    /**
     * llLayout 的 padding-top 从当前值动画过渡到 0
     */
    fun animateTopPadding() {
        // Runs from the measured paddingTop down to 0, so a padding of 40 px shrinks to 0 over 300
        // ms, quickly at first and slowly at the end.
        animator = ValueAnimator.ofInt(mBinding.llLayout.paddingTop, 0)
        animator?.addUpdateListener {
            // setPadding also sets left, right and bottom padding to 0 on every frame.
            mBinding.llLayout.setPadding(0, it.animatedValue as Int, 0, 0)
        }
        animator?.interpolator = DecelerateInterpolator()
        animator?.duration = 300
        animator?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Waits for the first layout so paddingTop holds its laid-out value; the listener removes
        // itself, so the animation runs once per view creation.
        mBinding.llLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.llLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                animateTopPadding()
            }
        })

        // Needs ProxyCostOuterFragment as the parent fragment. templateIndex is set by the
        // constructor with arguments or from the saved state, so the !! holds.
        val proxyCostOuterFragment = parentFragment as ProxyCostOuterFragment
        this.mTemplate = proxyCostOuterFragment.getTemplate(this.templateIndex!!)
        // 按模版生成 tab 标题和对应的页面
        for (i in 0 until this.mTemplate!!.template.size) {
            this.titles.add(this.mTemplate!!.template[i].key)
            // Each page gets the agent number, the template's posType value, and the entry's intro
            // and value; the entry's key becomes the tab title.
            val proxyCostFragment = ProxyCostFragment( this.agentNo, this.mTemplate!!.posType.value,
                this.mTemplate!!.template[i].intro,this.mTemplate!!.template[i].value)
            this.mFragment.add(proxyCostFragment)
        }

        mBinding.vPager.adapter =
            object :
                FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    // Clears the pager background every time the adapter is asked for its count.
                    mBinding.vPager.background = null
                    return mFragment.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return titles[position]
                }

                // Returns the instance built above; FragmentPagerAdapter asks only when
                // childFragmentManager holds no fragment for that position yet.
                override fun getItem(position: Int): Fragment {
                    return mFragment[position]
                }
            }

        // Configured with a 500 ms scroll duration and attached to the pager before the tabs are
        // bound.
        val pagePickerScroller = ViewPagerScroller(activity)
        pagePickerScroller.setScrollDuration(500)
        pagePickerScroller.attachToPager(mBinding.vPager)

        for (title in titles) {
            tabEntities.add(TabItem(title))
        }
        // Runs after the adapter is set, so the tabs are built from the pager's pages and the
        // getPageTitle values.
        mBinding.tabLayout.setViewPager(mBinding.vPager)

        // Assumes one title view per title; each gets bold text, middle ellipsis, and 8 dp left,
        // right and bottom margins.
        for (i in titles.indices) {
            val titleView = mBinding.tabLayout.getTitleView(i)
            titleView!!.typeface = Typeface.DEFAULT_BOLD
            titleView.ellipsize = TextUtils.TruncateAt.MIDDLE
            val p = titleView.layoutParams as ViewGroup.MarginLayoutParams
            val tabH = DimenUtil.dpToPx(8).toInt()
            p.bottomMargin = tabH
            p.rightMargin = tabH
            p.leftMargin = tabH
            titleView.requestLayout()
        }

        mBinding.vPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // A swipe in the pager moves the tab highlight to match.
                mBinding.tabLayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tapping a tab scrolls the pager to that page with animation; together with
                // onPageSelected, this keeps both views in step.
                mBinding.vPager.setCurrentItem(position, true)
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }
}
