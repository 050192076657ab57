/*
 * Hosts two callback pages in a ViewPager under a two-tab bar, plus a right-side drawer used as a
 * filter panel. The titles and fragments lists are filled in matching order, so a tab index, a
 * page index and a page title all refer to the same entry. Tapping a tab moves the pager, and
 * swiping the pager moves the tab. The back key closes an open drawer before leaving the screen.
 * Public getters and the show and hide methods expose the drawer's lists and buttons to other
 * code.
 */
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
import androidx.fragment.app.FragmentPagerAdapter
import com.scwang.smartrefresh.layout.util.DensityUtil
import me.yokeyword.fragmentation.SupportFragment

class TerminalTransferbackFragment : BaseFragment<BaseDrawerBinding, KeyModel>() {

    /**
     * Indexes are shared with fragments: position 0 is the selection page and position 1 is the
     * range page. The capacity of 2 is only an initial size.
     */
    val titles = ArrayList<String>(2)
    val fragments = ArrayList<Fragment>(2)
    /**
     * Built from titles in onViewCreated and handed to tabLayout as its tab data.
     */
    private val mTabEntries = ArrayList<CustomTabEntity>()

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_terminal_transferback
    }

    override fun getVariableId(): Int {
        return 47
    }

    override fun initData() {
        setupViewPager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("终端回调")
        titles.add("选择回调")
        titles.add("区间回调")

        for (i in titles.indices) {
            mTabEntries.add(TabItem(titles[i]))
        }
        binding.tabLayout.setTabData(mTabEntries)
        val count: Int = titles.size
        // Each title view gets a bottom margin of 8dp converted to pixels. requestLayout is needed
        // because editing layout params in place does not re-measure the view.
        for (i in 0 until count) {
            val tab: View = binding.tabLayout.getTitleView(i)
            val lp = tab.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = DensityUtil.dp2px(8.0f)
            binding.tabLayout.getTitleView(i).requestLayout()
        }
    }

    fun setupViewPager() {
        fragments.add(TerminalTransferbackSelectorFragment())
        fragments.add(TerminalTransferbackAreaFragment())

        // With two pages, a limit of 1 keeps the other page alive, so neither fragment is torn
        // down when switching tabs.
        binding.viewPager.setOffscreenPageLimit(1)
        binding.viewPager.setAdapter(object :
            FragmentPagerAdapter(childFragmentManager!!) {
            override fun getItem(p: Int): Fragment {
                return fragments[p]
            }

            override fun getCount(): Int {
                binding.viewPager.background = null
                return fragments.size
            }

            override fun getPageTitle(p: Int): CharSequence? {
                return titles[p]
            }
        })

        val mScroller = ViewPagerScroller(activity)
        mScroller.setScrollDuration(500)
        mScroller.attachToPager(binding.viewPager)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(p: Int) {
                // Together with onTabSelect below, this keeps the tab bar and the pager in step
                // whichever one the user touches.
                binding.tabLayout.setCurrentTab(p)
            }

            override fun onPageScrollStateChanged(p: Int) {
            }


        })
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Passing true animates the switch instead of jumping straight to the page.
                binding.viewPager.setCurrentItem(position, true)
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }
    /**
     * The filter panel is the drawer's rightLayout; onBackPressedSupport closes the same panel.
     */
    fun hideFilterPanel() {
        binding.drawerLayout.closeDrawer(binding.rightLayout)
    }
    fun showFilterPanel() {
        binding.drawerLayout.openDrawer(binding.rightLayout)
    }

    // Closes the filter drawer first if it is open
    override fun onBackPressedSupport(): Boolean {
        // After closing the drawer, returning true skips super.onBackPressedSupport() for this back press.
        if (binding.drawerLayout.isDrawerOpen(binding.rightLayout)) {
            binding.drawerLayout.closeDrawer(binding.rightLayout)
            return true
        }
        return super.onBackPressedSupport()
    }

    /**
     * These getters read the binding on every call, so they only work while the fragment's view
     * exists.
     */
    val activityList: RecyclerView
        get() = binding.activitiesView
    // DrawerBinding hands tv_ok to resetText and tv_reset to okText.
    val okView: View
        get() = binding.resetText
    val typeList: RecyclerView
        get() = binding.typeView
    val resetView: View
        get() = binding.okText

    companion object {
        /**
         * Creates a fresh instance that carries the given arguments, which may be null, and starts
         * it from the caller's SupportFragment.
         */
        fun start(fragment: SupportFragment, parameters: Bundle?) {
            val target = TerminalTransferbackFragment()
            target.arguments = parameters
            fragment.start(target)
        }
    }
}
