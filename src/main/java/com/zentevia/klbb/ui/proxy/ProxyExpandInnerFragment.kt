/*
 * Shows one template's entries as tabbed, swipeable pages inside a ProxyExpandOuterFragment, and
 * plays an entry animation once the container is first laid out. When the view is created, the
 * fragment asks its parent for the template at its position, then builds one ProxyExpandFragment
 * page and one tab title per template entry. Pager swipes and tab taps are mirrored into each
 * other by two listeners. The position survives recreation through the saved-state bundle, and the
 * animator is stopped in onDestroy.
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
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.util.DimenUtil
import app.databinding2.BaseTabPagerBinding
import app.form.TabItem
import app.model3.UpdateModel
import app.picker.ViewPagerScroller
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.velrorio.base.BaseFragment
import com.zentevia.klbb.model.resp.TemplateInfo
import com.zentevia.letk.R

class ProxyExpandInnerFragment(position: Int, agentNo: String) :
    BaseFragment<BaseTabPagerBinding, UpdateModel>() {
    private var templateInfo: TemplateInfo? = null
    private val tabEntities = ArrayList<CustomTabEntity>()
    /**
     * fragments and titles are parallel lists: index i of each belongs to the same template entry
     * and to pager page i.
     */
    var fragments = ArrayList<Fragment>(2)
    var titles = ArrayList<String>(2)
    /**
     * Set from the constructor and replaced in onCreate on restore; it is read with !! when saving
     * state and when building pages.
     */
    private var position: Int? = position

    /**
     * Starts with position 0, which onCreate overwrites when saved state exists.
     */
    constructor() : this(0, "")

    /**
     * The fragment manager recreates this page with the no-argument constructor, so its template
     * position comes back from the saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", position!!)
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_proxy_expand_inner
    }

    /**
     * Kept in a field so onDestroy can cancel a running animation.
     */
    private var animator: ValueAnimator? = null
    override fun initData() {

    }

    /** Animates the container's top padding down to zero. */
    fun startExpandAnimation() {
        // Runs from the container's current top padding, for example 120px down to 0 over 300 ms;
        // if the padding is already 0 nothing visibly moves.
        animator = ValueAnimator.ofInt(
            binding.container.paddingTop,
            0
        )
        animator!!.addUpdateListener {
            val animatorValue = (it.animatedValue as Int)
            binding.container.setPadding(0, animatorValue, 0, 0)
        }
        animator!!.apply {
            interpolator = DecelerateInterpolator()
            duration = 300
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.apply {
            cancel()
            // Dropping the listeners stops later frames from touching the binding after
            // destruction.
            removeAllUpdateListeners()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so the animation starts once,
                    // after the first layout, and not on every later layout.
                    binding.container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    startExpandAnimation()
                }
            }
        )
        // This cast throws if the fragment is hosted by any other parent.
        val parentFragment = (parentFragment as ProxyExpandOuterFragment)
        templateInfo = parentFragment.getTemplate(position!!)
        // The lists are cleared because onViewCreated runs again whenever the view is recreated,
        // which would otherwise append duplicate pages and tabs.
        titles.clear()
        fragments.clear()
        tabEntities.clear()
        for (template in templateInfo!!.template) {
            titles.add(template.key)
            // Each page gets the entry's intro and its value converted to a string.
            fragments.add(ProxyExpandFragment(template.intro, template.value.toString()))
        }
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager!!) {
            override fun getItem(position: Int): Fragment {
                return fragments.get(position)
            }

            override fun getCount(): Int {
                // Clears the pager background on every count query.
                binding.viewPager.background = null
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        val scroller = ViewPagerScroller(activity)
        scroller.setScrollDuration(500)
        scroller.attachToPager(binding.viewPager)
        for (title in titles) {
            tabEntities.add(TabItem(title))
        }
        // The tab layout builds its tabs from the pager's adapter titles, so the adapter must
        // already be set here.
        binding.tabLayout.setViewPager(binding.viewPager)
        for (i in titles.indices) {
            // Title views exist only after setViewPager, which is why styling follows it.
            val titleView = binding.tabLayout.getTitleView(i)
            titleView.typeface = Typeface.DEFAULT_BOLD
            titleView.ellipsize = TextUtils.TruncateAt.MIDDLE
            val marginLayoutParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
            val margin = DimenUtil.dpToPx(8).toInt()
            marginLayoutParams.bottomMargin = margin
            marginLayoutParams.leftMargin = margin
            marginLayoutParams.rightMargin = margin
            titleView.requestLayout()
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(index: Int) {

            }

            // Keeps the selected tab in step with swipes; onTabSelect below does the reverse with
            // a smooth scroll.
            override fun onPageSelected(index: Int) {
                binding.tabLayout.setCurrentTab(index)
            }
        })
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(index: Int) {
                binding.viewPager.setCurrentItem(index, true)
            }

            override fun onTabReselect(index: Int) {

            }

        })
    }

    override fun getVariableId(): Int {
        return 30
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
