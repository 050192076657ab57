/*
 * Shows one tab and one pager page per template that the presenter loads for the sub-agent in the
 * arguments, with an indicator image that slides under the tabs. onViewCreated creates the
 * presenter and loading dialog, and initData then asks the presenter to load templates, so
 * initData depends on onViewCreated having run first. The presenter hands the list back through
 * showTemplates, which fills templateList, tabTitles and pageFragments by the same index, builds
 * the adapter and tab data, and links pager and tab bar in both directions. Each inner page gets
 * only its index and reads its template back through getTemplate.
 */
package com.zentevia.klbb.ui.proxy

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.util.DimenUtil
import app.databinding2.TabPagerBinding2
import app.form.TabItem
import app.model3.TradeModel
import app.picker.ViewPagerScroller
import app.presenter.TemplatePresenter
import app.ui.callback.TemplateCallback
import app.util.LoadingDialogHelper
import com.google.gson.Gson
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.TemplateInfo
import com.zentevia.letk.R
import androidx.fragment.app.FragmentPagerAdapter
import me.yokeyword.fragmentation.SupportFragment

class ProxyCostOuterFragment : BaseFragment<TabPagerBinding2, TradeModel>(),
    TemplateCallback {

    private lateinit var presenter: TemplatePresenter
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Entry i is the inner page for templateList[i], so adapter positions, tab positions and
     * template indexes all line up.
     */
    var pageFragments: ArrayList<Fragment> = ArrayList(2)
    private val tabEntities =
        ArrayList<CustomTabEntity>()
    private var templateList = ArrayList<TemplateInfo>()
    var tabTitles = ArrayList<String>(2)
    private lateinit var tabSelectedIconIds: IntArray
    private lateinit var tabIconIds: IntArray
    /**
     * Stays 0 until the first global layout of the tab bar, so scrolling before then keeps the
     * indicator pinned at indicatorX.
     */
    private var tabWidth = 0
    private var indicatorX = 0




    companion object {

        /**
         * The bundle should carry "subAgentNo" as a Long; initData and showTemplates read it with
         * a default of 0.
         */
        fun start(fragment: SupportFragment, bundle: Bundle) {
            fragment.start(ProxyCostOuterFragment().apply {
                arguments = bundle
            })
        }
    }


    /**
     * Presenter messages are ignored here.
     */
    override fun showMessage(msg: String) {
    }

    /**
     * Restored template pages read their template before the list is loaded again, so it is kept
     * in the saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If nothing was saved under the key, templateList stays empty until showTemplates fills
        // it.
        savedInstanceState?.getString("templates")?.let {
            templateList.addAll(Gson().fromJson(it, Array<TemplateInfo>::class.java))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("templates", Gson().toJson(templateList))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("成本设置")

        presenter = TemplatePresenter(this)
        // The same dialog instance is passed to the presenter in initData.
        loadingDialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
    }


    override fun initData() {
        // arguments!! throws if the fragment was started without a bundle; a missing key yields
        // the string "0".
        val subAgentNo = arguments!!.getLong("subAgentNo", 0).toString()
        presenter.loadTemplates(subAgentNo, loadingDialog)
    }


    // Data binding variable id
    override fun getVariableId(): Int {
        return 29
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_proxy_cost_outer
    }

    /**
     * templateList is replaced, but tabTitles, pageFragments and tabEntities are only appended to.
     */
    override fun showTemplates(templates: List<TemplateInfo>) {
        templateList.clear()
        templateList.addAll(templates)
        tabIconIds = IntArray(templateList.size)
        tabSelectedIconIds = IntArray(templateList.size)

        for (i in templateList.indices) {
                val template = templateList[i]
                // The tab title comes from posType.key, while the icon is chosen from
                // posType.value.
                tabTitles.add(template.posType.key)
                // Selected and unselected icons are always the same; any value not matched below,
                // such as an unknown type, falls back to icon_pos_other. For example, "BPOS" gives
                // icon_bpos for both.
                if (template.posType.value == "B_WIZARD") {
                    tabIconIds[i] = R.mipmap.icon_b_wizard
                    tabSelectedIconIds[i] = R.mipmap.icon_b_wizard
                }else if (template.posType.value == "PAPER_CODE") {
                    tabIconIds[i] = R.mipmap.icon_paper_code
                    tabSelectedIconIds[i] = R.mipmap.icon_paper_code
                }else if (template.posType.value == "SUPER_POS") {
                    tabIconIds[i] = R.mipmap.icon_super_pos
                    tabSelectedIconIds[i] = R.mipmap.icon_super_pos
                }else if (template.posType.value == "BPOS") {
                    tabIconIds[i] = R.mipmap.icon_bpos
                    tabSelectedIconIds[i] = R.mipmap.icon_bpos
                }else if (template.posType.value == "WECHAT_PAY") {
                    tabIconIds[i] = R.mipmap.icon_wechat_pay
                    tabSelectedIconIds[i] = R.mipmap.icon_wechat_pay
                }else {
                    tabIconIds[i] = R.mipmap.icon_pos_other
                    tabSelectedIconIds[i] = R.mipmap.icon_pos_other
                }

            val subAgentNo = arguments!!.getLong("subAgentNo", 0).toString()
            // The page gets an index rather than the template itself and resolves it through
            // getTemplate.
            val fragment = ProxyCostInnerFragment(templateIndex = i, agentNo = subAgentNo)
            pageFragments.add(fragment)
            }


        // A limit equal to the page count keeps every page attached, so no inner page is destroyed
        // and recreated while swiping.
        mBinding.vPager.setOffscreenPageLimit(templateList.size)
        mBinding.vPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                // This runs every time the adapter is asked for its count, clearing the pager
                // background.
                mBinding.vPager.background = null
                return pageFragments.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabTitles[position]
            }

            override fun getItem(position: Int): Fragment {
                return pageFragments[position]
            }
        }
        // Page changes, including the smooth ones started from tab taps, animate over 500 ms.
        val scroller = ViewPagerScroller(activity)
        scroller.setScrollDuration(500)
        scroller.attachToPager(mBinding.vPager)

        // The title and icon arrays are read at the same index, so all three must have one entry
        // per template.
        for (i in tabTitles.indices) {
            tabEntities.add(
                TabItem(
                    tabTitles[i],
                    tabIconIds[i],
                    tabSelectedIconIds[i]
                )
            )
        }
        mBinding.tabLayout.setTabData(tabEntities)

        for (i in tabTitles.indices) {
            val tabView = mBinding.tabLayout.getTitleView(i)
            // This assumes setTabData created a title view for every index; a null would throw.
            tabView!!.typeface = Typeface.DEFAULT_BOLD
        }


        mBinding.vPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // With tabWidth 360, indicatorX 150, position 1 and offset 0.5, leftMargin = 150 +
                // 360 + 180 = 690.
                val indicatorParams = mBinding.iv.layoutParams as ViewGroup.MarginLayoutParams
                indicatorParams.leftMargin =
                    (indicatorX + position * tabWidth + positionOffset * tabWidth).toInt()
                mBinding.iv.requestLayout()
            }

            override fun onPageSelected(position: Int) {
                // The pager drives the tab bar here, and onTabSelect drives the pager back,
                // keeping both in step.
                mBinding.tabLayout.setCurrentTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mBinding.vPager.setCurrentItem(position, true)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        mBinding.tabLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The width is split evenly between tabs; for example, 1080 px with 3 tabs gives
                // 360.
                tabWidth = if (tabTitles.isEmpty()) 0 else mBinding.tabLayout.width / tabTitles.size
                mBinding.iv.visibility = View.VISIBLE
                // Removing the listener makes this measurement run only on the first layout.
                mBinding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if(tabTitles.isNotEmpty()){
                    val location = IntArray(2)
                    mBinding.tabLayout.getLocationOnScreen(location)
                    // Half a tab width, minus 10 dp, plus the tab bar's screen x. For example,
                    // 1080 / 6 = 180, minus 30 px at a 3x density, plus 0 gives 150.
                    indicatorX =
                        mBinding.tabLayout.width / (tabTitles.size * 2) - DimenUtil.dpToPx(10).toInt() + location[0]
                    val indicatorParams =
                        mBinding.iv.layoutParams as ViewGroup.MarginLayoutParams
                    indicatorParams.leftMargin = indicatorX
                    mBinding.iv.requestLayout()
                }

            }
        })
    }

    /**
     * Throws IndexOutOfBoundsException if pos is not a valid index in templateList, for example
     * when the list is still empty.
     */
    fun getTemplate(pos: Int): TemplateInfo {
        return templateList[pos]
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

}
