/*
 * Builds the sub-agent recruiting screen in a fixed chain of loads. initData asks for the roles.
 * showExpandRole either hides the role picker and loads templates, or selects a role, which loads
 * that role's share info. showShare keeps one shareBean and draws the registration QR code. The
 * templates are requested once, through loadTemplates, and showTemplates then builds one tab and
 * one ProxyExpandInnerFragment page per template. It also wires the pager, the tab bar and a
 * sliding indicator together. The template list and the share card are written to the saved state,
 * so restored pages can read them through getTemplate and shareBean.
 */
package com.zentevia.klbb.ui.proxy

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding2.ProfileBinding
import app.form.TabItem
import app.model3.UpdateModel
import app.picker.QrCodeUtils
import app.picker.ViewPagerScroller
import app.presenter.ExpandPresenter
import app.ui.callback.TemplateShareCallback
import app.util.DimenUtil
import app.util.LoadingDialogHelper
import app.util.TextStyleUtil
import app.util.UserSession
import com.google.gson.Gson
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.velrorio.base.BaseFragment
import com.zentevia.klbb.model.resp.ExpandRoleBean
import com.zentevia.klbb.model.resp.ShareBean
import com.zentevia.klbb.model.resp.TemplateInfo
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment
import java.util.TreeMap

/**
 * Recruiting sub-agents: the role a new sub-agent gets, the registration QR code, and one tab per
 * product template whose default costs ProxyExpandInnerFragment/ProxyExpandFragment show and share.
 * Laid out like ProxyCostOuterFragment.
 */
class ProxyExpandOuterFragment : BaseFragment<ProfileBinding, UpdateModel>(), TemplateShareCallback {

    private lateinit var presenter: ExpandPresenter

    /**
     * Read by each ProxyExpandFragment when its view is created, so the templates are loaded only
     * after the share info.
     */
    var shareBean: ShareBean? = null
        private set
    /**
     * Stays null until the roles load, and chooseRole does nothing until then.
     */
    private var expandRole: ExpandRoleBean? = null
    /**
     * Preselects the dialog item. When it matches no option, indexOfFirst gives -1 and nothing is
     * preselected.
     */
    private var selectedRoleId = ""
    private val templateList = ArrayList<TemplateInfo>()
    private val pageFragments = ArrayList<Fragment>()
    /**
     * Lets loadTemplates request the list only once per instance, however many load ends call it.
     */
    private var templatesRequested = false
    /**
     * Both are in pixels and are set on the tab bar's first layout; they stay 0 until then.
     */
    private var tabWidth = 0
    private var indicatorX = 0

    override fun getLayoutId(): Int = R.layout.fragment_proxy_expand_outer

    override fun getVariableId(): Int = 30

    /**
     * Restored template pages read their template and the share card before either is loaded
     * again, so both are kept in the saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The JSON array becomes TemplateInfo objects, which fill templateList before any page
            // asks getTemplate for its index.
            templateList.addAll(Gson().fromJson(savedInstanceState.getString("templates"), Array<TemplateInfo>::class.java))
            shareBean = Gson().fromJson(savedInstanceState.getString("share"), ShareBean::class.java)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("templates", Gson().toJson(templateList))
        // A null shareBean is stored as the JSON "null", which reads back as null.
        outState.putString("share", Gson().toJson(shareBean))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("代理商拓展")
        presenter = ExpandPresenter(this)
        // The role row and the edit icon both open the role picker through onClick.
        mBinding.roleLayout.setOnClickListener(this)
        mBinding.editIcon.setOnClickListener(this)
    }

    override fun initData() {
        presenter.loadExpandRoles()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.ll_role, R.id.iv_edit -> chooseRole()
        }
    }

    /**
     * Picks the role a new sub-agent gets; the share info (link and QR code) follows the choice.
     */
    private fun chooseRole() {
        val options = expandRole?.options
        // The picker needs at least one option; otherwise a tap does nothing.
        if (options.isNullOrEmpty()) {
            return
        }
        val dialog = MaterialDialog(context!!)
        dialog.title(null, "选择拓展角色")
        // The dialog opens with the current role checked, if one matches.
        dialog.listItemsSingleChoice(null, options.map { it.roleName }, null,
                options.indexOfFirst { it.roleId == selectedRoleId }) { _, index, _ ->
            options.forEachIndexed { i, option -> option.checked = i == index }
            // Each option's checked flag is rewritten so that only the chosen one is set; then the
            // new role's share info is requested.
            selectRole(options[index].roleId, options[index].roleName)
        }
        dialog.positiveButton(null, TextStyleUtil.colorText("确定", resources.getColor(R.color.blue_3A75F3)), null)
        dialog.lifecycleOwner(activity)
        dialog.cornerRadius(DimenUtil.dpToPx(2), null)
        dialog.show()
    }

    /**
     * Every call starts a new share load, so picking a role again refreshes the link and the QR
     * code.
     */
    private fun selectRole(roleId: String, roleName: String) {
        selectedRoleId = roleId
        mBinding.businessText.text = roleName
        val params = TreeMap<String, String>()
        params["roleId"] = roleId
        presenter.loadShareInfo(params)
    }

    /**
     * With no role info, the share step is skipped and templates load at once. Otherwise the first
     * option flagged checked wins, and the bean's own roleId and roleName are the fallback.
     */
    override fun showExpandRole(expandRole: ExpandRoleBean?) {
        this.expandRole = expandRole
        if (expandRole == null) {
            mBinding.roleLayout.visibility = View.GONE
            loadTemplates()
            return
        }
        mBinding.roleLayout.visibility = View.VISIBLE
        val checked = expandRole.options?.firstOrNull { it.checked }
        if (checked != null) {
            selectRole(checked.roleId, checked.roleName)
        } else {
            selectRole(expandRole.roleId, expandRole.roleName)
        }
    }

    override fun showShare(shareBean: ShareBean) {
        // The pages keep the bean they read when created, so a later role's card is copied into it.
        this.shareBean?.apply {
            title = shareBean.title
            content = shareBean.content
            imgUrl = shareBean.imgUrl
            registereUrl = shareBean.registereUrl
        } ?: run { this.shareBean = shareBean }
        // 120dp is converted to pixels, giving a square QR code of the registration link.
        val size = DimenUtil.dpToPx(120).toInt()
        mBinding.qrIcon.setImageBitmap(QrCodeUtils.createQrCode(shareBean.registereUrl, size, size))
    }

    // Ends of the role and share loads: the templates follow.
    override fun onShareCanceled() = loadTemplates()

    override fun onShareRetry() = loadTemplates()

    override fun showShareLoading() {}

    override fun hideShareLoading() {}

    override fun onShareEmpty() {}

    private fun loadTemplates() {
        if (templatesRequested) {
            return
        }
        templatesRequested = true
        // The loading dialog is created here and passed to the presenter with the request.
        presenter.loadTemplateList(LoadingDialogHelper.showLoadingDialog(fragmentManager))
    }

    /**
     * Page i is ProxyExpandInnerFragment(i, the user's AGENT_NO), and its tab shows the template's
     * posType key with an icon chosen by posType value.
     */
    override fun showTemplates(mutableList: List<TemplateInfo>) {
        templateList.clear()
        templateList.addAll(mutableList)
        val tabEntities = ArrayList<CustomTabEntity>()
        for (i in templateList.indices) {
            val icon = posTypeIcon(templateList[i].posType.value)
            tabEntities.add(TabItem(templateList[i].posType.key, icon, icon))
            // The page index is the template index, which getTemplate(pos) resolves.
            pageFragments.add(ProxyExpandInnerFragment(i, UserSession.getUserInfo().AGENT_NO))
        }
        // Setting the limit to the template count keeps every page alive while swiping.
        mBinding.pager.offscreenPageLimit = templateList.size
        mBinding.pager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment = pageFragments[position]

            override fun getCount(): Int = pageFragments.size

            override fun getPageTitle(position: Int): CharSequence = templateList[position].posType.key
        }
        val scroller = ViewPagerScroller(activity)
        // Pager transitions, including tab taps, take 500 ms.
        scroller.setScrollDuration(500)
        scroller.attachToPager(mBinding.pager)
        mBinding.tabLayout.setTabData(tabEntities)
        for (i in tabEntities.indices) {
            mBinding.tabLayout.getTitleView(i).typeface = Typeface.DEFAULT_BOLD
        }
        // The pager and the tab bar follow each other; the indicator view slides under the tabs.
        mBinding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val layoutParams = mBinding.backgroundView.layoutParams as ViewGroup.MarginLayoutParams
                // Example: with indicatorX 40, tabWidth 300, position 1 and offset 0.5, the margin
                // is 40+300+150 = 490.
                layoutParams.leftMargin = (indicatorX + position * tabWidth + positionOffset * tabWidth).toInt()
                mBinding.backgroundView.requestLayout()
            }

            override fun onPageSelected(position: Int) {
                // A swipe updates the tab bar, and onTabSelect moves the pager in turn.
                mBinding.tabLayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mBinding.pager.setCurrentItem(position, true)
            }

            override fun onTabReselect(position: Int) {}
        })
        mBinding.tabLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The tab bar has a width only after layout, and removing the listener here makes
                // it run just once.
                mBinding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // An empty list would otherwise divide by zero.
                if (templateList.isEmpty()) {
                    return
                }
                tabWidth = mBinding.tabLayout.width / templateList.size
                mBinding.backgroundView.visibility = View.VISIBLE
                val location = IntArray(2)
                mBinding.tabLayout.getLocationOnScreen(location)
                // The indicator starts half a tab width in, minus 10dp, plus the tab bar's screen
                // x. With width 900, three templates, 10dp as 30px and x 0, that gives 150-30 =
                // 120.
                indicatorX = mBinding.tabLayout.width / (templateList.size * 2) - DimenUtil.dpToPx(10).toInt() + location[0]
                val layoutParams = mBinding.backgroundView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = indicatorX
                mBinding.backgroundView.requestLayout()
            }
        })
    }

    /**
     * Throws if pos is outside the loaded templates.
     */
    fun getTemplate(pos: Int): TemplateInfo {
        // Pages call this with their own index to read their template.
        return templateList[pos]
    }

    /**
     * Same icons as ProxyCostOuterFragment's tabs.
     */
    private fun posTypeIcon(posType: String): Int {
        // A posType without a known icon gets the generic icon.
        return when (posType) {
            "B_WIZARD" -> R.mipmap.icon_b_wizard
            "PAPER_CODE" -> R.mipmap.icon_paper_code
            "SUPER_POS" -> R.mipmap.icon_super_pos
            "BPOS" -> R.mipmap.icon_bpos
            "WECHAT_PAY" -> R.mipmap.icon_wechat_pay
            else -> R.mipmap.icon_pos_other
        }
    }

    companion object {
        fun start(fragment: SupportFragment, bundle: Bundle?) {
            val outerFragment = ProxyExpandOuterFragment()
            outerFragment.arguments = bundle
            fragment.start(outerFragment)
        }

        /**
         * Does the same as start.
         */
        fun launch(fragment: SupportFragment, bundle: Bundle?) {
            start(fragment, bundle)
        }
    }
}
