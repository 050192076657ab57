/*
 * Shows a pager of partner pages, with an optional second union page, and an invoice summary that
 * can be switched between two business codes. onViewCreated creates the presenter, which calls
 * back into showInvoiceJson, showUserInfo and showInvoice on this fragment. showInvoiceJson builds
 * either the two-tab or the single-page pager. showUserInfo copies the profile into UserSession
 * and may request invoice data. The two toggle buttons set selectedBusinessCode, which decides
 * which invoice replies are shown and cached.
 */
package com.zentevia.klbb.ui.proxy

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.model.UserInfoBean
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.model.resp.InvoiceBean
import com.zentevia.letk.R
import androidx.fragment.app.FragmentPagerAdapter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smartrefresh.layout.util.DensityUtil
import app.common.AmountUtil
import app.config2.ApiService
import app.databinding2.InvoiceBinding
import app.form.TabItem
import app.model3.PartnerModel
import app.picker.ViewPagerScroller
import app.presenter.UserPresenter
import app.ui.callback.InvoiceCallback
import app.util.StatusBarUtil
import app.util.UserSession

class ProxyFragment : BaseFragment<InvoiceBinding, PartnerModel>(), InvoiceCallback {
    var mFragment = ArrayList<Fragment>(2)
    private val mDatas: ArrayList<CustomTabEntity> = ArrayList<CustomTabEntity>()
    /**
     * A non-empty mTitles marks that a pager layout has already been built; showInvoiceJson and
     * onSupportVisible check it to avoid building twice.
     */
    var mTitles = ArrayList<String>(2)

    /**
     * Created in onViewCreated; every later `!!` use assumes that has already happened.
     */
    private var invoicePresenter: UserPresenter? = null

    // 按业务类型缓存的发票信息
    var tpad_invoice: InvoiceBean? = null
    var credit_cardInvoice: InvoiceBean? = null
    /**
     * Starts as "TPAD", matching the tvSd button, and is sent with each invoice request so that
     * replies can be matched to the current selection.
     */
    var selectedBusinessCode: String = "TPAD"

    /**
     * Indexed in step with mTitles in setupTabs, so each array needs at least as many entries as
     * there are titles (two).
     */
    private val mIconSelectIds = intArrayOf(
        R.mipmap.pic_proxy_manage,
        R.mipmap.pic_proxy_union,
    )
    private val mIconUnselectIds = intArrayOf(
        R.mipmap.pic_proxy_manage_nor,
        R.mipmap.pic_proxy_union_nor
    )

    /**
     * Only the first reply acts, because mTitles is filled by either setup method. With "message"
     * equal to "YES", the tabs are shown with no top padding; otherwise the single page gets a top
     * padding of the status-bar height, since isStatusBarPaddingEnabled returns false.
     */
    override fun showInvoiceJson(jsonObject: JsonObject) {
        if (mTitles.isNotEmpty()) {
            return
        }
        val isInviteLevel = jsonObject["message"]
        if (isInviteLevel.asString == "YES") {
            mBinding.coordinatorLayout.setPadding(0, 0, 0, 0)
            setupTabs()
        } else {
            mBinding.coordinatorLayout.setPadding(
                0,
                StatusBarUtil.loadStatusBarHeight(
                    context!!
                ), 0, 0
            )
            setupSingleTab()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Requests the profile again on each visible event while no pager layout has been built
        // yet.
        if (mTitles.isEmpty()) {
            invoicePresenter!!.loadJsonProfile()
        }
    }

    fun setupTabs() {
        mBinding.tabLayout.visibility = View.VISIBLE
        mFragment.clear()
        mTitles.clear()
        mTitles.add("合作方")
        mTitles.add("联盟")
        mFragment.add(ProxyTabFragment())
        mFragment.add(UnionTabFragment())
        // The adapter reads mFragment and mTitles live, so both lists must be filled before the
        // pager asks for pages.
        mBinding.vPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager!!
        ) {
            override fun getPageTitle(position: Int): CharSequence {
                return mTitles[position]
            }

            override fun getItem(position: Int): Fragment {
                return mFragment[position]
            }

            override fun getCount(): Int {
                // The pager background is cleared whenever the pager asks for the page count.
                mBinding.vPager.background = null
                return mFragment.size
            }
        }

        // 设置切换动画时间
        val viewPagerScroller =
            ViewPagerScroller(activity)
        viewPagerScroller.setScrollDuration(500)
        viewPagerScroller.attachToPager(mBinding.vPager)
        // Appends one TabItem per title, taking the icons at the same index, e.g. index 1 pairs
        // "联盟" with pic_proxy_union.
        for (i in mTitles.indices) {
            mDatas.add(
                TabItem(
                    mTitles[i],
                    mIconSelectIds[i], mIconUnselectIds[i]
                )
            )
        }
        mBinding.tabLayout.setTabData(mDatas)
        for (i in mTitles.indices) {
            // Adds an 8 dp bottom margin to each tab title, then requests a layout pass so the new
            // margin is applied.
            val mc = mBinding.tabLayout.getTitleView(i).layoutParams as ViewGroup.MarginLayoutParams
            mc.bottomMargin = DensityUtil.dp2px(8f)
            mBinding.tabLayout.getTitleView(i).requestLayout()
        }
        // This listener and the tab listener below keep the pager and the tab strip in sync in
        // both directions.
        mBinding.vPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                mBinding.tabLayout.setCurrentTab(i)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                mBinding.vPager.setCurrentItem(position, true)
            }
        })
    }


    fun setupSingleTab() {
        // mTitles is not cleared here; the empty-check in showInvoiceJson leaves it holding
        // exactly this one title.
        mTitles.add("合作方")
        mFragment.clear()
        mBinding.tabLayout.visibility = View.GONE
        mFragment.add(ProxyTabFragment())
        mBinding.vPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager!!
        ) {
            override fun getPageTitle(position: Int): CharSequence {
                return mTitles[position]
            }

            override fun getItem(position: Int): Fragment {
                return mFragment[position]
            }

            override fun getCount(): Int {
                mBinding.vPager.background = null
                return mFragment.size
            }
        }
    }

    /**
     * Status-bar padding is applied by showInvoiceJson instead, depending on which layout is
     * chosen.
     */
    override fun isStatusBarPaddingEnabled(): Boolean = false
    override fun initData() {

    }


    override fun getVariableId(): Int = 32
    override fun getLayoutId(): Int = R.layout.fragment_proxy
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showInvoice(model: InvoiceBean, businessCode: String) {
        // Replies for a business code that is no longer selected are dropped without being cached.
        // For example, if TPAD is requested and the user taps tvBk before the reply arrives, the
        // TPAD reply is discarded, and a later tvSd tap requests it again.
        if (selectedBusinessCode != businessCode) {
            return
        }
        if (businessCode == "TPAD") {
            tpad_invoice = model
        } else if (businessCode == "CREDIT_CARD") {
            credit_cardInvoice = model
        }
        // A code other than the two cached ones is still displayed when it matches the selection.
        mBinding.tvInvoiceAll.text = AmountUtil.formatAmount(model.drawInvoiceAmount) + "元"
        mBinding.tvInvoiceNotReady.text = AmountUtil.formatAmount(model.unDrawInvoiceAmount) + "元"
    }

    override fun showUserInfo(it: UserInfoBean) {
        // The registration events are sent only when the session has a login flag but no agent
        // number yet; clearing the flag stops them from repeating.
        if (TextUtils.isEmpty(UserSession.userInfo.AGENT_NO) && UserSession.userInfo.isLoginStatus) {
            UserSession.userInfo.isLoginStatus = false
            UserSession.userInfo.AGENT_NO = it.agentNo
            val map: MutableMap<String, String> =
                LinkedHashMap()
            map.put("htkLoginName", it.agentNo)
            MobclickAgent.onEvent(context, "htkLogin", map)
            MobclickAgent.onEvent(context, "User_Register_Success")
        }
        // hasSendColdStartInfo limits the cold-start event to once while it stays true.
        if (UserSession.userInfo.coldStartWithToken && !UserSession.userInfo.hasSendColdStartInfo) {
            UserSession.userInfo.hasSendColdStartInfo = true
            val map: MutableMap<String, String> =
                LinkedHashMap()
            map.put("htkLoginName", it.agentNo)
            MobclickAgent.onEvent(context, "htkColdLogin", map)
        }
        // Null code lists are replaced with empty ones, so onViewCreated can call contains on
        // businessCode without failing.
        if (it.businessCode == null) {
            it.businessCode = ArrayList()
        }
        if (it.businessCodeSign == null) {
            it.businessCodeSign = ArrayList()
        }
        UserSession.userInfo.userInfoModel = it
        UserSession.userInfo.USER_IS_AUTH = it.realNameStatus
        UserSession.userInfo.USER_SETTLE_STATUS = it.settleStatus
        UserSession.userInfo.IS_PUSH = it.isPush
        UserSession.userInfo.HOT_LINE = it.hotLine
        UserSession.userInfo.ROLE = it.role
        UserSession.userInfo.AGENT_NO = it.agentNo
        UserSession.userInfo.LEVEL = it.level
        UserSession.userInfo.INVOICE = it.invoice
        // Alias and tag registration runs only when the IS_PUSH value just stored is "YES".
        if ("YES" == UserSession.userInfo.IS_PUSH) {
            UserSession.userInfo.addAlias()
            UserSession.userInfo.addTags()
        }
        // Only level "1" shows the invoice panel and fetches its figures; any other level,
        // including null, hides it.
        if ("1" == it.level) {
            mBinding.llInvoice.visibility = View.VISIBLE
            //请求发票信息
            requestInvoiceInfo()
        } else {
            mBinding.llInvoice.visibility = View.GONE
        }

    }

    fun requestInvoiceInfo() {
        // The selected code is passed along so that showInvoice can reject replies for an earlier
        // selection.
        invoicePresenter!!.loadInvoice(ApiService.baseUrl + "agency/invoice/info/", selectedBusinessCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the session has no user model or code list, llOpenCard keeps the visibility set by
        // the layout.
        if (UserSession.userInfo.userInfoModel != null && UserSession.userInfo.userInfoModel!!.businessCode != null) {
            if (UserSession.userInfo.userInfoModel!!.businessCode!!.contains("CREDIT_CARD")) {
                //信用卡
                mBinding.llOpenCard.visibility = View.VISIBLE
            } else {
                mBinding.llOpenCard.visibility = View.GONE
            }
        }
        invoicePresenter = UserPresenter(this)
        //获取页签配置
        invoicePresenter!!.loadJsonProfile()
        //是否显示发票按钮
        if (!TextUtils.isEmpty(UserSession.userInfo.INVOICE)) {
            if ("1" == UserSession.userInfo.LEVEL) {
                mBinding.llInvoice.visibility = View.VISIBLE
                //请求发票信息
                requestInvoiceInfo()
            } else {
                mBinding.llInvoice.visibility = View.GONE
            }
        } else {
            //请求用户信息
            invoicePresenter!!.loadUserInfo()
        }
        // Selects TPAD: highlights tvSd, resets tvBk, then shows the cached TPAD figures or
        // requests them if none are cached.
        mBinding.tvSd.setOnClickListener {
            mBinding.tvSd.setBackgroundResource(R.drawable.shape_r10_cw)
            mBinding.tvSd.setTextColor(resources.getColor(R.color.blue_018dfc))
            mBinding.tvBk.setBackgroundResource(0)
            mBinding.tvBk.alpha = 1.0f
            mBinding.tvBk.setTextColor(resources.getColor(R.color.white_1))
            selectedBusinessCode = "TPAD"
            if (tpad_invoice != null) {
                mBinding.tvInvoiceAll.text =
                    AmountUtil.formatAmount(tpad_invoice!!.drawInvoiceAmount) + "元"
                mBinding.tvInvoiceNotReady.text =
                    AmountUtil.formatAmount(tpad_invoice!!.unDrawInvoiceAmount) + "元"
            } else {
                requestInvoiceInfo()
            }

        }

        // Mirrors the tvSd handler for CREDIT_CARD, using credit_cardInvoice as its cache.
        mBinding.tvBk.setOnClickListener {
            mBinding.tvBk.setBackgroundResource(R.drawable.shape_r10_cw)
            mBinding.tvBk.setTextColor(resources.getColor(R.color.blue_018dfc))
            mBinding.tvSd.setBackgroundResource(0)
            mBinding.tvSd.alpha = 1.0f
            mBinding.tvSd.setTextColor(resources.getColor(R.color.white_1))
            selectedBusinessCode = "CREDIT_CARD"
            if (credit_cardInvoice != null) {
                mBinding.tvInvoiceAll.text =
                    AmountUtil.formatAmount(credit_cardInvoice!!.drawInvoiceAmount) + "元"
                mBinding.tvInvoiceNotReady.text =
                    AmountUtil.formatAmount(credit_cardInvoice!!.unDrawInvoiceAmount) + "元"
            } else {
                requestInvoiceInfo()
            }
        }
    }
}
