/*
 * Shows a two-tab message center: a tab strip above a pager that holds a system message page and a
 * personal message page. onViewCreated sets the title and fills the tab strip from titles, while
 * initData builds the pager's adapter over fragments, so pages follow the same index order as the
 * tabs. Listeners on both sides keep them in step: a swipe selects the matching tab, and a tab
 * click scrolls the pager. The companion's start pushes a new instance with optional arguments.
 */
package com.zentevia.klbb.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.databinding2.TabPagerBinding4
import app.form.TabItem
import app.model3.FeeModel
import app.picker.ViewPagerScroller
import com.velrorio.base.BaseFragment
import com.zentevia.letk.R
import androidx.fragment.app.FragmentPagerAdapter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smartrefresh.layout.util.DensityUtil
import me.yokeyword.fragmentation.SupportFragment

class MessageFragment : BaseFragment<TabPagerBinding4, FeeModel>() {
    /**
     * Tab labels; index i labels both tab i and fragments[i].
     */
    var titles = ArrayList<String>(2)
    var fragments = ArrayList<Fragment>(2)
    private val tabItems = arrayListOf<CustomTabEntity>()

    override fun getLayoutId(): Int = R.layout.fragment_message

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("消息中心")

        titles.add("系统消息")
        titles.add("个人消息")

        for (text in titles) {
            tabItems.add(TabItem(text))
        }
        mBinding.tabLayout.setTabData(tabItems)
        // Gives each tab title an 8 dp bottom margin, converted to pixels, then requests layout so
        // the new margin is applied.
        for (i in titles.indices) {
            val tv: TextView = mBinding.tabLayout.getTitleView(i)
            val lp = tv.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = DensityUtil.dp2px(8f)
            mBinding.tabLayout.getTitleView(i).requestLayout()
        }

    }

    override fun initData() {
        initViewPager()
    }

    private fun initViewPager() {
        fragments.add(MessageSysFragment())
        fragments.add(MessagePersonalFragment())

        // With two pages, a limit of 1 keeps the other page alive while either one is shown.
        mBinding.vPager.offscreenPageLimit = 1
        mBinding.vPager.adapter = object : FragmentPagerAdapter(childFragmentManager!!) {
            // page count
            override fun getCount(): Int {
                // Each call made while the pager still has a background posts a clear 200 ms
                // later; once the background is null, no more are posted.
                if (mBinding.vPager.background != null) {
                    mBinding.vPager.postDelayed({
                        mBinding.vPager.background = null
                    }, 200)
                }
                return fragments.size
            }

            // page title
            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }

            // page fragment
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Sets a scroll duration of 500 before attaching the scroller to the pager, which changes
        // the timing of animated page changes.
        ViewPagerScroller(activity).run {
            setScrollDuration(500)
            attachToPager(mBinding.vPager)
        }

        mBinding.vPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Moves the tab indicator to the page the user swiped to.
            override fun onPageSelected(position: Int) {
                mBinding.tabLayout.currentTab = position

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mBinding.tabLayout.setOnTabSelectListener(
            object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {}
                override fun onTabSelect(position: Int) {
                    // Passing true animates the move to the clicked tab's page.
                    mBinding.vPager.setCurrentItem(position, true)

                }
            })
    }

    override fun getVariableId(): Int = 7

    companion object {
        /**
         * Builds a new MessageFragment with bundle, which may be null, as its arguments and opens
         * it from fragment through start.
         */
        fun start(fragment: SupportFragment, bundle: Bundle?) {
            val intent = MessageFragment()
            intent.arguments = bundle
            fragment.start(intent)
        }
    }
}
