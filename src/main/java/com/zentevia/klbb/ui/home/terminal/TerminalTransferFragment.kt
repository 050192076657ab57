/*
 * Hosts a terminal transfer screen: three tabbed child pages in a ViewPager, plus a side drawer
 * whose lists and buttons are exposed to other code. onViewCreated fills the titles and tab
 * entries, and setupViewPager adds the child fragments in the same index order. The tab layout and
 * the pager each follow the other's selection through listeners. The back key closes an open
 * drawer before anything else, and results with request codes 10 and 11 are passed on to the first
 * two pages.
 */
package com.zentevia.klbb.ui.home.terminal

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.databinding2.DrawerBinding2
import app.form.TabItem
import app.model3.LimitModel
import app.picker.ViewPagerScroller
import com.velrorio.base.BaseFragment
import com.zentevia.letk.R
import androidx.fragment.app.FragmentPagerAdapter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smartrefresh.layout.util.DensityUtil
import me.yokeyword.fragmentation.SupportFragment

/**
 * 终端划拨（包括选择划拨，区间划拨，划拨查询）
 */
class TerminalTransferFragment : BaseFragment<DrawerBinding2, LimitModel>() {

    /**
     * Creates a new instance, uses the given extras as its arguments and pushes it with the
     * caller's start.
     */
    companion object Launcher {
        fun start(fragment: SupportFragment, extras: Bundle?) {
            val target = TerminalTransferFragment()
            target.arguments = extras
            fragment.start(target)
        }
    }

    /**
     * The titles, fragments and tabEntities lists share indices, so position i means the same page
     * in each. The capacity of 2 is only an initial size, because three entries get added.
     */
    private val titles = ArrayList<String>(2)
    private val fragments = ArrayList<Fragment>(2)
    private val tabEntities = ArrayList<CustomTabEntity>()

    fun closeDrawer() {
        mBinding.drawerLayout.closeDrawer(mBinding.rootLayout)
    }

    /**
     * Gives other code access to the drawer's lists and buttons without reaching into the binding.
     */
    val activitiesView: RecyclerView
        get() = mBinding.menuRecycler

    val typeView: RecyclerView get() = mBinding.listRecycler

    fun getFragments() = fragments

    fun getTitles() = titles

    val okView: View get() = mBinding.titleText

    val resetView: View get() = mBinding.subtitleText
    /**
     * Each call appends three fragments to the shared list, so a second call would leave six pages
     * against three titles.
     */
    fun setupViewPager() {
        fragments.add(TerminalTransferSelectorFragment())
        fragments.add(TerminalTransferAreaFragment())
        fragments.add(TerminalTransferQueryFragment())

        mBinding.pager.apply {
            // A limit of 2 keeps every page alive: while page 0 is shown, pages 1 and 2 stay
            // created.
            offscreenPageLimit = 2
            adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment = fragments[position]

                override fun getCount(): Int {
                    // The pager background is cleared every time the adapter reports its count.
                    mBinding.pager.background = null
                    return fragments.size
                }

                // Indexes titles, so titles needs an entry for each fragment before the pager asks
                // for a title.
                override fun getPageTitle(position: Int): CharSequence? = titles[position]
            }
        }

        //设置viewpager切换动画时长
        val mScroller = ViewPagerScroller(activity)
        // Page switches animate over 500 ms.
        mScroller.scrollDuration = 500
        mScroller.attachToPager(mBinding.pager)


        mBinding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                mBinding.tabLayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })

        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mBinding.pager.setCurrentItem(position, true)
            }

            override fun onTabReselect(position: Int) = Unit

        })
    }

    fun openDrawer() {
        mBinding.drawerLayout.openDrawer(mBinding.rootLayout)
    }

    /**
     * 将返回结果转发给对应的子页面。
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Routes by request code. Code 10 with RESULT_OK goes to page 0 and code 11 with RESULT_OK
        // goes to page 1. Any other code, or a result that is not OK, is not forwarded.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            (fragments[0] as SupportFragment).onFragmentResult(requestCode, resultCode, data)
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            (fragments[1] as SupportFragment).onFragmentResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("终端划拨")
        titles.add("选择划拨")
        titles.add("区间划拨")
        titles.add("划拨查询")
        // Adds one TabItem per title.
        for (i in 0 until titles.size) {
            tabEntities.add(TabItem(titles[i]))
        }
        mBinding.tabLayout.setTabData(tabEntities)
        for (i in 0 until titles.size) {
            val tabView = mBinding.tabLayout.getTitleView(i)
            val lp = tabView.layoutParams as ViewGroup.MarginLayoutParams
            // Gives each tab title an 8dp bottom margin, and requestLayout applies the changed
            // params.
            lp.bottomMargin = DensityUtil.dp2px(8f)
            mBinding.tabLayout.getTitleView(i).requestLayout()
        }
    }


    override fun initData() {
        setupViewPager()
    }


    override fun onBackPressedSupport(): Boolean {
        // An open drawer consumes the back press, so the fragment stays in place.
        if (mBinding.drawerLayout.isDrawerOpen(mBinding.rootLayout)) {
            mBinding.drawerLayout.closeDrawer(mBinding.rootLayout)
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun getStatusBarColor() = R.color.transparent
    override fun getLayoutId() = R.layout.fragment_terminal_transfer

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun getVariableId() = Gravity.TOP
}
