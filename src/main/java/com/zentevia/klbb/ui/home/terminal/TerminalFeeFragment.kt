/*
 * Hosts the terminal settings screen: a tab strip over a ViewPager with three child pages
 * (selection, range and query), plus a right-hand drawer whose views it hands out through its
 * getters. The titles list and the fragments list are filled in the same order, and the tab index,
 * page index and result routing all rely on that order. Tapping a tab moves the pager, and
 * changing the page moves the tab strip. Results for request codes 10 and 11 that arrive here are
 * forwarded to the page that uses that code.
 */
package com.zentevia.klbb.ui.home.terminal

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.databinding2.DrawerFilterBinding
import app.form.TabItem
import app.model3.CardStatsModel
import app.picker.ViewPagerScroller
import com.velrorio.base.BaseFragment
import com.zentevia.letk.R
import androidx.fragment.app.FragmentPagerAdapter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smartrefresh.layout.util.DensityUtil
import me.yokeyword.fragmentation.SupportFragment

class TerminalFeeFragment : BaseFragment<DrawerFilterBinding, CardStatsModel>() {

    companion object Launcher {
        fun start(from: SupportFragment, args: Bundle?) {
            val fragment = TerminalFeeFragment()
            fragment.arguments = args
            from.start(fragment)
        }
    }

    private val titles: ArrayList<String> = ArrayList(2)
    private val fragments = ArrayList<Fragment>(2)
    private val tabEntities = ArrayList<CustomTabEntity>()

    override fun getLayoutId(): Int = R.layout.fragment_terminal_fee
    override fun getVariableId(): Int = 39
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("终端设置")

        titles.add("选择设置")
        titles.add("区间设置")
        titles.add("设置查询")

        // Adds one TabItem per title, in the same order, so tab i shows titles[i].
        for (i in titles.indices) {
            tabEntities.add(TabItem(titles[i]))
        }
        mBinding.tabLayout.setTabData(tabEntities)

        // 设置标题底部间距
        for (i in titles.indices) {
            val tabView = mBinding.tabLayout.getTitleView(i)
            val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = DensityUtil.dp2px(8f)
            mBinding.tabLayout.getTitleView(i).requestLayout()
        }

    }

    override fun initData() {
        setupViewPager()
    }

    fun setupViewPager() {
        // This order must match titles: index 1 is the range page, which onFragmentResult targets
        // for code 11. Each call to setupViewPager appends three more fragments.
        fragments.add(TerminalFeeSelectorFragment())
        fragments.add(TerminalFeeAreaFragment())
        fragments.add(TerminalFeeQueryFragment())

        mBinding.vPager.offscreenPageLimit = 1
        mBinding.vPager.setAdapter(object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                // Clears the pager background every time the adapter is asked for its count.
                mBinding.vPager.setBackground(null)
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

        })

        // Attaches a custom scroller to the pager with a scroll duration of 500.
        val scroller = ViewPagerScroller(activity)
        scroller.setScrollDuration(500)
        scroller.attachToPager(mBinding.vPager)

        mBinding.vPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab strip in step when the user swipes between pages.
                mBinding.tabLayout.setCurrentTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                // Passing true scrolls smoothly to the page of the tapped tab.
                mBinding.vPager.setCurrentItem(position, true)
            }

        })
    }

    override fun onBackPressedSupport(): Boolean {
        // Back first closes an open drawer and consumes the event; the base behaviour runs only
        // when the drawer is closed.
        if (mBinding.drawerLayout.isDrawerOpen(mBinding.rightPanel)) {
            mBinding.drawerLayout.closeDrawer(mBinding.rightPanel)
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only RESULT_OK results are forwarded: code 10 goes to the selection page and code 11 to
        // the range page, which reloads its count. Any other code or result stops at the base
        // class.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            (fragments[0] as SupportFragment).onFragmentResult(requestCode, resultCode, data)
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            (fragments[1] as SupportFragment).onFragmentResult(requestCode, resultCode, data)
        }

    }

    //隐藏抽屉
    fun hidePanel() {
        mBinding.drawerLayout.closeDrawer(mBinding.rightPanel)
    }

    //显示抽屉
    fun showPanel() {
        mBinding.drawerLayout.openDrawer(mBinding.rightPanel)
    }

    /**
     * These getters expose views inside the drawer so that code outside this class can fill them
     * and react to them.
     */
    fun getTypeView(): RecyclerView {
        return mBinding.gvType
    }

    fun getRewardModeView(): RecyclerView {
        return mBinding.gvRewardMode
    }

    fun getActivitiesView(): RecyclerView {
        return mBinding.gvActivities
    }

    fun getOkView(): View {
        return mBinding.tvOk
    }

    fun getResetView(): View {
        return mBinding.tvReset
    }

    fun getTitles(): ArrayList<String>{
        return titles
    }

    fun getFragments(): ArrayList<Fragment> {
        return fragments
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
