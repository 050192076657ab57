/*
 * Hosts three child pages in a `ViewPager` kept in step with a tab bar, plus a drawer panel that
 * can be opened, closed and queried from outside. `onViewCreated` builds one tab per entry of
 * `tabTitles`, and `initViewPager` adds the pages in the same order. This makes index i mean the
 * same page in `tabTitles`, `tabEntities` and `mFragment`. Selecting a page moves the tab, and
 * selecting a tab scrolls the pager. The back key closes the open drawer before anything else.
 */
package com.zentevia.klbb.ui.home.terminal

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.databinding2.DrawerTabBinding
import app.form.TabItem
import app.model3.YieldModel
import app.picker.ViewPagerScroller
import com.velrorio.base.BaseFragment
import com.zentevia.letk.R
import androidx.fragment.app.FragmentPagerAdapter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smartrefresh.layout.util.DensityUtil
import me.yokeyword.fragmentation.SupportFragment

class RewardModeFragment : BaseFragment<DrawerTabBinding, YieldModel>() {
    /**
     * The 3 is only an initial capacity; the lists can still grow.
     */
    var tabTitles = ArrayList<String>(3)
    var mFragment = ArrayList<Fragment>(3)
    val tabEntities = ArrayList<CustomTabEntity>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("刷够返设置")
        tabTitles.add("选择设置")
        tabTitles.add("区间设置")
        tabTitles.add("变更查询")

        for (i in tabTitles.indices) tabEntities.add(TabItem(tabTitles[i]))

        mBinding.tabLayout.setTabData(tabEntities)

        // Adds an 8dp bottom margin under each tab title; `requestLayout` is needed so the changed
        // margin is applied.
        for (i in tabTitles.indices) {
            (mBinding.tabLayout.getTitleView(i).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = DensityUtil.dp2px(8f)
            mBinding.tabLayout.getTitleView(i).requestLayout()
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_reward_mode

    override fun initData() {
        initViewPager()
    }

    override fun onBackPressedSupport(): Boolean {
        // Back closes an open drawer and consumes the event; otherwise the base class handles it.
        if (mBinding.drawerLayout.isDrawerOpen(mBinding.rlContainer)) {
            mBinding.drawerLayout.closeDrawer(mBinding.rlContainer)
            return true
        }
        return super.onBackPressedSupport()
    }

    fun closeSelectorPanel() {
        mBinding.drawerLayout.closeDrawer(mBinding.rlContainer)
    }

    /**
     * These getters give other classes the drawer's lists and buttons without exposing `mBinding`.
     */
    val returnRecycler: RecyclerView get() {
        return mBinding.gvReturn
    }

    val statusRecycler: RecyclerView get() {
        return mBinding.gvStatus
    }

    val typeRecycler: RecyclerView get() {
        return mBinding.gvType
    }

    val okView: View get() {
        return mBinding.tvOk
    }

    val resetView: View get() {
        return mBinding.tvReset
    }

    fun initViewPager() {
        mFragment.add(RewardSelectorFragment())
        mFragment.add(RewardAreaFragment())
        mFragment.add(RewardQueryFragment())
        // With three pages, a limit of 2 keeps all of them alive from any position; for example,
        // page 0 keeps both 1 and 2.
        mBinding.vPager.offscreenPageLimit = 2
        mBinding.vPager.adapter = object : FragmentPagerAdapter(childFragmentManager!!) {
            override fun getItem(position: Int): Fragment {
                return mFragment[position]
            }

            override fun getCount(): Int {
                // Every count query also clears the pager background, so it is cleared as soon as
                // the adapter is first asked for its size.
                mBinding.vPager.background = null
                return mFragment.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabTitles[position]
            }
        }
        // Replaces the pager's scroll animation with one configured through
        // `setScrollDuration(500)`.
        val scroller = ViewPagerScroller(activity)
        scroller.setScrollDuration(500)
        scroller.attachToPager(mBinding.vPager)
        mBinding.vPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                mBinding.tabLayout.currentTab = position
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Tab clicks scroll with animation to the same index. `onPageSelected` then sets the same
        // tab again.
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mBinding.vPager.setCurrentItem(position, true)
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun getVariableId(): Int {
        return 35
    }

    fun openSelectorPanel() {
        mBinding.drawerLayout.openDrawer(mBinding.rlContainer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Creates a new instance each time, with the given bundle, possibly null, as its
         * arguments, and pushes it through the caller's `start`.
         */
        fun start(fragment: SupportFragment, bundle: Bundle?) {
            val rewardModeFragment = RewardModeFragment()
            rewardModeFragment.setArguments(bundle)
            fragment.start(rewardModeFragment)
        }
    }
}
