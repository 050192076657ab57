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
import h.l.a.l_2
import k.g.a.a.b
import k.k.a.b.f.c
import me.yokeyword.fragmentation.SupportFragment

/**
 * Hosts the three terminal tabs in a pager and exposes the drawer's recyclers and buttons to the
 * child pages.
 */
class RewardModeFragment : BaseFragment<DrawerTabBinding, YieldModel>() {
    var tabTitles = ArrayList<String>(3)
    var mFragment = ArrayList<Fragment>(3)
    val tabEntities = ArrayList<k.g.a.a.a>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("刷够返设置")
        tabTitles.add("选择设置")
        tabTitles.add("区间设置")
        tabTitles.add("变更查询")

        // Tab order follows tabTitles. It must match the fragment order added in initViewPager:
        // selector, area, query.
        for (i in tabTitles.indices) tabEntities.add(TabItem(tabTitles[i]))

        mBinding.tabLayout.setTabData(tabEntities)

        for (i in tabTitles.indices) {
            (mBinding.tabLayout.g(i).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = c.b(8f)
            // Changing layoutParams alone does not trigger a new layout pass.
            mBinding.tabLayout.g(i).requestLayout()
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_reward_mode

    override fun initViews() {
        initViewPager()
    }

    /**
     * Returning true consumes the back press, so the base handler is skipped.
     */
    override fun handleBackPress(): Boolean {
        if (mBinding.drawerLayout.A(mBinding.rlContainer)) {
            mBinding.drawerLayout.d(mBinding.rlContainer)
            return true
        }
        return super.handleBackPress()
    }

    fun closeSelectorPanel() {
        mBinding.drawerLayout.d(mBinding.rlContainer)
    }

    fun getReturnRecycler(): RecyclerView {
        return mBinding.gvReturn
    }

    fun getStatusRecycler(): RecyclerView {
        return mBinding.gvStatus
    }

    fun getTypeRecycler(): RecyclerView {
        return mBinding.gvType
    }

    fun getOkView(): View {
        return mBinding.tvOk
    }

    fun getResetView(): View {
        return mBinding.tvReset
    }

    fun initViewPager() {
        mFragment.add(RewardSelectorFragment())
        mFragment.add(RewardAreaFragment())
        mFragment.add(RewardQueryFragment())
        // With three pages, a limit of 2 keeps every page alive, so form input survives tab
        // switches.
        mBinding.vPager.offscreenPageLimit = 2
        // The adapter hands back the same stored instances. initViewPager must run only once, or
        // mFragment gains duplicate pages.
        mBinding.vPager.adapter = object : l_2(childFragmentManager!!) {
            override fun u(position: Int): Fragment {
                return mFragment[position]
            }

            override fun e(): Int {
                mBinding.vPager.background = null
                return mFragment.size
            }

            override fun g(position: Int): CharSequence {
                return tabTitles[position]
            }
        }
        val scroller = ViewPagerScroller(activity)
        // Tab-triggered page changes animate over 500 ms.
        scroller.setScrollDuration(500)
        scroller.attachToPager(mBinding.vPager)
        // Pager swipes update the tab strip, and tab selection below moves the pager, keeping the
        // two in step.
        mBinding.vPager.c(object : ViewPager.j_2 {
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
        mBinding.tabLayout.setOnTabSelectListener(object : b {
            override fun b(position: Int) {
                mBinding.vPager.N(position, true)
            }

            override fun a(position: Int) {
            }
        })
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun getFragmentId(): Int {
        return 35
    }

    fun openSelectorPanel() {
        mBinding.drawerLayout.I(mBinding.rlContainer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun start(fragment: SupportFragment, bundle: Bundle?) {
            val rewardModeFragment = RewardModeFragment()
            rewardModeFragment.setArguments(bundle)
            fragment.n2(rewardModeFragment)
        }
    }
}
