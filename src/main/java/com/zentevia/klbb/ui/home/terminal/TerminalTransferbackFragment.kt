package com.zentevia.klbb.ui.home.terminal

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.databinding2.BaseDrawerBinding
import app.form.TabItem
import app.model3.KeyModel
import app.picker.ViewPagerScroller
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.velrorio.base.BaseFragment
import com.zentevia.letk.R
import h.l.a.l_2
import k.k.a.b.f.c
import me.yokeyword.fragmentation.SupportFragment

/**
 * Hosts two tabs, selection call-back and range call-back, and a right-side filter drawer.
 */
class TerminalTransferbackFragment : BaseFragment<BaseDrawerBinding, KeyModel>() {

    val titles = ArrayList<String>(2)
    val fragments = ArrayList<Fragment>(2)
    private val mTabEntries = ArrayList<CustomTabEntity>()

    override fun getBackgroundColorRes(): Int {
        return R.color.transparent
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_terminal_transferback
    }

    override fun getVariableId(): Int {
        return 47
    }

    override fun initView() {
        setupViewPager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("终端回调")
        titles.add("选择回调")
        titles.add("区间回调")

        // Tabs are built from titles in the same order as fragments, so index i means the same
        // page in the tab bar and the pager.
        for (i in titles.indices) {
            mTabEntries.add(TabItem(titles[i]))
        }
        upBind.tabLayout.setTabData(mTabEntries)
        val count: Int = titles.size
        for (i in 0 until count) {
            val tab: View = upBind.tabLayout.getTitleView(i)
            // The cast assumes each title view has margin layout params. Any other type throws
            // ClassCastException.
            val lp = tab.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = c.b(8.0f)
            upBind.tabLayout.getTitleView(i).requestLayout()
        }
    }

    fun setupViewPager() {
        fragments.add(TerminalTransferbackSelectorFragment())
        fragments.add(TerminalTransferbackAreaFragment())

        // With only two pages, a limit of 1 keeps both fragments alive, so range input survives
        // tab switches.
        upBind.vPager.setOffscreenPageLimit(1)
        upBind.vPager.setAdapter(object :
            l_2(childFragmentManager!!) {
            override fun u(p: Int): Fragment {
                return fragments[p]
            }

            override fun e(): Int {
                upBind.vPager.background = null
                return fragments.size
            }

            override fun g(p: Int): CharSequence? {
                return titles[p]
            }
        })

        val mScroller = ViewPagerScroller(activity)
        mScroller.setScrollDuration(500)
        mScroller.attachToPager(upBind.vPager)

        // Pager-to-tab and tab-to-pager listeners keep the two views on the same index in both
        // directions.
        upBind.vPager.c(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(p: Int) {
                upBind.tabLayout.setCurrentTab(p)
            }

            override fun onPageScrollStateChanged(p: Int) {
            }


        })
        upBind.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun b(position: Int) {
                upBind.vPager.setCurrentItem(position, true)
            }

            override fun a(position: Int) {
            }
        })
    }
    fun hideFilterPanel() {
        upBind.drawerLayout.d(upBind.rightLayout)
    }
    fun showFilterPanel() {
        upBind.drawerLayout.I(upBind.rightLayout)
    }

    // Closes the filter drawer first if it is open
    override fun w1(): Boolean {
        // After closing the drawer, returning true skips super.w1() for this back press.
        if (upBind.drawerLayout.A(upBind.rightLayout)) {
            upBind.drawerLayout.d(upBind.rightLayout)
            return true
        }
        return super.w1()
    }

    val activityList: RecyclerView
        get() = upBind.gvActivities
    val okView: View
        get() = upBind.tvOk
    val typeList: RecyclerView
        get() = upBind.gvType
    val resetView: View
        get() = upBind.tvReset

    companion object {
        /**
         * parameters becomes the fragment's arguments as passed; null leaves it without arguments.
         */
        fun start(fragment: SupportFragment, parameters: Bundle?) {
            val target = TerminalTransferbackFragment()
            target.arguments = parameters
            fragment.n2(target)
        }
    }
}
