/*
 * Drives a pull-to-refresh home screen: one refresh starts six loads, three through HomePresenter2
 * and three direct RequestHelper calls, and a shared counter with a message list merges their ends
 * into one toast and one header stop. Sign status is fetched for the first business flagged
 * isWithSign and kept in signStatus. Function taps can pass through location, electronic-sign,
 * real-name and partner-consent checks before a page opens. The companion helpers take the
 * fragment as an argument and, being in the companion, can read its private members.
 */
package com.zentevia.klbb.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter2.AgentAssistantBannerAdapter
import app.adapter2.FunctionAdapter
import app.adapter2.MarqueeAdapter
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnAuthStateListener
import app.callback.OnRefreshListener
import app.common.AmountUtil
import app.common.CacheManager
import app.config2.ApiClient
import app.config2.ApiService
import app.databinding2.HomeBaseBinding
import app.model3.HomeAgentModel
import app.picker.HeaderStyler
import app.picker.callback.ActionListener
import app.presenter.HomePresenter2
import app.ui.callback.HomeAgentCallback
import app.util.DimenUtil
import app.util.LoadingDialogHelper
import app.util.PermissionUtils
import app.util.TextStyleUtil
import app.util.UserSession
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.gson.JsonObject
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener as RefreshListener
import com.velrorio.base.BaseFragment
import com.velrorio.base.basic.WebFragment
import com.velrorio.base.dialog.LoadingDialog
import com.velrorio.base.model.UserInfoBean
import com.youth.banner.Banner
import com.zentevia.klbb.model.resp.AgentAssistantActivityBean
import com.zentevia.klbb.model.resp.FunctionBean
import com.zentevia.klbb.model.resp.HomeAgentBaseBean
import com.zentevia.klbb.model.resp.MessageBean
import com.zentevia.klbb.model.resp.NoticeInfoUnReadBean
import com.zentevia.klbb.model.resp.SignStatusBean
import com.zentevia.klbb.ui.MessageFragment
import com.zentevia.klbb.ui.home.merchant.MerchantManageFragment
import com.zentevia.klbb.ui.home.terminal.TerminalFragment
import com.zentevia.klbb.ui.personal.AccountFragment
import com.zentevia.klbb.ui.proxy.ProxyExpandOuterFragment
import com.zentevia.klbb.ui.withdraw.IncomeFragment
import com.zentevia.klbb.ui.IDFragment
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment
import retrofit2.Response
import ui.toast.ToastHelper

/**
 * Home tab of MainFragment: agent income, unread messages, the function menu (MenuItemBinder),
 * notices, activities and the electronic-sign state that gates the menu. HomePresenter2 loads the
 * agent data and reports here as its HomeAgentCallback.
 */
class HomeFragment : BaseFragment<HomeBaseBinding, HomeAgentModel>(), HomeAgentCallback {

    /**
     * SignCheckClickListener checks a function's sign status through this presenter.
     */
    var refreshHelper: HomePresenter2? = null
    /**
     * Last sign status from showSignStatus or showSignFunction; getSignStatus returns null until
     * one has arrived.
     */
    private var signStatus: SignStatusBean? = null
    /**
     * The same list object is handed to FunctionAdapter, so it must be refilled in place and never
     * replaced.
     */
    private val menus = ArrayList<FunctionBean>()
    /**
     * Messages collected during one refresh, without duplicates; finishOne shows them as one toast
     * and then empties the list.
     */
    private val toastMessages = ArrayList<String>()
    /**
     * Loads still running in the current refresh: reload sets it to 6, showUserInfo adds 1 when a
     * sign status load starts, and finishOne counts down.
     */
    private var pendingRefreshCount = 0

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun getVariableId(): Int = 11

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before autoRefresh below, since reload dereferences it with !!.
        refreshHelper = HomePresenter2(this)
        HeaderStyler.applyHeaderStyle(mBinding.header)
        // Four menu items per row.
        mBinding.recyclerTop.layoutManager = GridLayoutManager(context!!, 4)
        // The binder gets this fragment so menu taps can reach the companion helpers with it.
        val adapter = FunctionAdapter(menus, R.layout.item_ds_home_top, MenuItemBinder<FunctionBean>(this))
        adapter.setStripeEnabled(false)
        mBinding.recyclerTop.adapter = adapter
        mBinding.banner.addBannerLifecycleObserver(this)
        mBinding.ivMsg.setOnClickListener(this)
        mBinding.ivService.setOnClickListener(this)
        mBinding.tvIncomeDetail.setOnClickListener(this)
        mBinding.tvWithdraw.setOnClickListener(this)
        mBinding.refreshLayout.setOnRefreshListener(object : RefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                reload()
            }
        })
        // autoRefresh shows the header and fires the listener above, so the first reload happens
        // here instead of in initData.
        mBinding.refreshLayout.autoRefresh()
    }

    override fun onStart() {
        super.onStart()
        // The notice marquee flips only while the fragment is started; onStop stops it again.
        mBinding.tsNotice.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        mBinding.tsNotice.stopFlipping()
    }

    /**
     * Six loads start here; each reports its end through finishOne. The sign status is a seventh,
     * started once the user info says which business needs signing.
     */
    private fun reload() {
        // Counts the three presenter loads and the three local loads below; example: six finishOne
        // calls bring it to 0, but if the user info starts a sign load it rises to 7 and needs a
        // seventh.
        pendingRefreshCount = 6
        refreshHelper!!.loadHomeAgent(mBinding.refreshLayout)
        refreshHelper!!.loadUnreadNotice(mBinding.refreshLayout)
        refreshHelper!!.loadUserInfo(mBinding.refreshLayout)
        loadMenus()
        loadNotices()
        loadActivities()
    }

    private fun loadMenus() {
        val map: MutableMap<String, String> = hashMapOf()
        map["version"] = "1.0.0"
        map["osType"] = "Android"
        // The version and OS type are sent as query values with the menu request.
        RequestHelper.request(ApiClient.getService().getNewAppMenu(map),
                object : ApiCallback<MutableList<FunctionBean>, Response<MutableList<FunctionBean>>>() {
                    override fun showMessage(message: String?) {
                        addToast(message)
                    }

                    // Each ending of this load counts once toward pendingRefreshCount.
                    override fun onFinish() {
                        finishOne()
                    }

                    override fun onSuccess(data: MutableList<FunctionBean>) {
                        // The adapter holds this list, so it is refilled in place.
                        menus.clear()
                        menus.addAll(data)
                        // The whole grid is redrawn, since the list may change size and order.
                        mBinding.recyclerTop.adapter!!.notifyDataSetChanged()
                    }
                }, this, null)
    }

    private fun loadNotices() {
        RequestHelper.request(ApiClient.getService().getHomeNotices(),
                object : ApiCallback<MutableList<MessageBean>, Response<MutableList<MessageBean>>>() {
                    override fun showMessage(message: String?) {
                        addToast(message)
                    }

                    override fun onFinish() {
                        finishOne()
                    }

                    override fun onSuccess(data: MutableList<MessageBean>) {
                        // An empty answer hides the marquee; the old adapter is kept, since a new
                        // one is set only when there are notices.
                        mBinding.tsNotice.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
                        if (data.isNotEmpty()) {
                            mBinding.tsNotice.setAdapter(MarqueeAdapter(data, context))
                        }
                    }
                }, this, null)
    }

    private fun loadActivities() {
        RequestHelper.request(ApiClient.getService().getActivities(),
                object : ApiCallback<MutableList<AgentAssistantActivityBean>, Response<MutableList<AgentAssistantActivityBean>>>() {
                    override fun showMessage(message: String?) {
                        addToast(message)
                    }

                    override fun onFinish() {
                        finishOne()
                    }

                    override fun onSuccess(data: MutableList<AgentAssistantActivityBean>) {
                        // The title and the banner show or hide together.
                        val visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
                        mBinding.tvActivity.visibility = visibility
                        mBinding.banner.visibility = visibility
                        // The binding exposes the banner without its type arguments, hence the
                        // unchecked cast; the adapter is set even for an empty list.
                        @Suppress("UNCHECKED_CAST")
                        (mBinding.banner as Banner<AgentAssistantActivityBean, AgentAssistantBannerAdapter>)
                                .setAdapter(AgentAssistantBannerAdapter(data, 8))
                    }
                }, this, null)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Pages open from the parent fragment; this cast runs for every click and fails if the
        // parent is not a SupportFragment.
        val parent = parentFragment as SupportFragment
        when (v!!.id) {
            R.id.iv_msg -> MessageFragment.start(parent, null)
            // The customer service number appears in both the message text and the tel: URI, so
            // the two must change together.
            R.id.iv_service -> {
                val dialog = MaterialDialog(context!!)
                dialog.title(null, "提示")
                dialog.message(null, "拨打客服电话55501", null)
                dialog.negativeButton(null, TextStyleUtil.colorText("取消", resources.getColor(R.color.blue_3A75F3)), null)
                dialog.positiveButton(null, TextStyleUtil.colorText("拨打", resources.getColor(R.color.blue_3A75F3))) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:55501")
                    startActivity(intent)
                }
                dialog.lifecycleOwner(this)
                dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                // Only the two buttons close this dialog.
                dialog.cancelable(false)
                dialog.show()
            }
            // Income and withdraw pages open only after the real-name check passes.
            R.id.tv_income_detail -> UserSession.getUserInfo().checkAuth(AuthThenOpen { IncomeFragment.start(parent, null) })
            R.id.tv_withdraw -> UserSession.getUserInfo().checkAuth(AuthThenOpen { AccountFragment.start(parent, null) })
        }
    }

    /**
     * Opens the page once the real-name check passes; an unverified agent goes to IDFragment.
     */
    private inner class AuthThenOpen(private val open: () -> Unit) : OnAuthStateListener {
        /**
         * States other than AUTHED and AUTH_NO do nothing.
         */
        override fun onAuthStateChanged(state: OnAuthStateListener.AuthState) {
            if (state === OnAuthStateListener.AuthState.AUTHED) {
                open()
            } else if (state === OnAuthStateListener.AuthState.AUTH_NO) {
                // Uses the outer fragment's parent, the same one that onClick opens pages from.
                IDFragment.launch(parentFragment as SupportFragment, null)
            }
        }
    }

    private fun addToast(message: String?) {
        // Null and empty messages are dropped, and a repeat is kept once; example: two loads both
        // failing with "timeout" leave a single "timeout" line.
        if (!TextUtils.isEmpty(message) && !toastMessages.contains(message!!)) {
            toastMessages.add(message)
        }
    }

    /**
     * The last load to end shows the collected messages as one toast and stops the refresh header.
     */
    private fun finishOne() {
        pendingRefreshCount--
        if (pendingRefreshCount <= 0) {
            if (toastMessages.isNotEmpty()) {
                // Messages are joined one per line; the list is cleared so the next refresh starts
                // empty.
                ToastHelper.showShort(toastMessages.joinToString("\n"))
                toastMessages.clear()
            }
            // A delay of 0 stops the header at once.
            mBinding.refreshLayout.finishRefresh(0)
        }
    }

    /**
     * The first business in the user's sign list that must be signed before the menu opens.
     */
    private fun signBusiness(): JsonObject? {
        // Reads the session's model, so it sees the list that showUserInfo stored; entries without
        // isWithSign are skipped, and it is null when there is no model, no list or no flagged
        // entry.
        return UserSession.getUserInfo().userInfoModel?.businessCodeSign?.firstOrNull {
            it.has("isWithSign") && it["isWithSign"].asBoolean
        }
    }

    private fun signStatusUrl(business: JsonObject): String {
        // The business code is appended to the query as it stands, without encoding.
        return ApiService.getEnvironment().tkApiUrl + "htkuser/agent/sign/protocol/sign/online/status/V2?businessCode=" + business["businessCode"].asString
    }

    override fun showAgentInfo(agent: HomeAgentBaseBean) {
        // The model keeps the raw agent data; the three views show the formatted amounts.
        viewModel!!.homeAgent = agent
        mBinding.cvIncome.text = AmountUtil.formatAmount(agent.total)
        mBinding.cvFr.text = AmountUtil.formatAmount(agent.commission)
        mBinding.cvReturn.text = AmountUtil.formatAmount(agent.reward)
    }

    /**
     * Stores the user as WelcomeActivity does, then loads the sign status of the business that
     * needs signing.
     */
    override fun showUserInfo(userInfo: UserInfoBean) {
        // The null lists are replaced with empty ones, so later reads of the stored model need no
        // null checks.
        if (userInfo.businessCode == null) {
            userInfo.businessCode = ArrayList()
        }
        if (userInfo.businessCodeSign == null) {
            userInfo.businessCodeSign = ArrayList()
        }
        val session = UserSession.getUserInfo()
        session.LAST_REFRESH_TIME = System.currentTimeMillis()
        // The model must be stored before signBusiness below, since that reads it from the
        // session.
        session.userInfoModel = userInfo
        session.USER_IS_AUTH = userInfo.realNameStatus
        session.USER_SETTLE_STATUS = userInfo.settleStatus
        session.IS_PUSH = userInfo.isPush
        session.HOT_LINE = userInfo.hotLine
        session.ROLE = userInfo.role
        session.AGENT_NO = userInfo.agentNo
        session.LEVEL = userInfo.level
        session.INVOICE = userInfo.invoice
        session.AGENCY_NO = userInfo.agencyNo
        session.PARENT_AGENT_NO = userInfo.parentAgentNo
        // Alias and tags are added only for the exact value "YES".
        if ("YES" == session.IS_PUSH) {
            session.addAlias()
            session.addTags()
        }
        val business = signBusiness()
        if (business != null) {
            // Raised before the load starts, so its finishOne has a slot and cannot end the
            // refresh early.
            pendingRefreshCount++
            refreshHelper!!.loadSignStatus(signStatusUrl(business))
        }
    }

    override fun showSignStatus(sign: SignStatusBean) {
        // Kept for getSignStatus; it does not open anything.
        signStatus = sign
    }

    /**
     * The answer of checkFunction: a signed business opens the function, otherwise the sign flow.
     */
    override fun showSignFunction(sign: SignStatusBean, function: FunctionBean, dialog: LoadingDialog) {
        signStatus = sign
        // Only "SUCCESS" opens the function; the loading dialog is passed on to the partner check.
        if (sign.signStatus == "SUCCESS") {
            openFunctionPage(this, function, dialog)
        } else {
            dialog.dismiss()
            // The status is non-null here, so openSignFlowFor shows the sign step instead of
            // querying again.
            openSignFlowFor(this, function, sign)
        }
    }

    override fun showUnreadNotices(notices: NoticeInfoUnReadBean) {
        // A positive count shows icon_message_read; zero or less shows icon_message.
        if (notices.unRead.toInt() > 0) {
            mBinding.ivMsg.setImageResource(R.mipmap.icon_message_read)
        } else {
            mBinding.ivMsg.setImageResource(R.mipmap.icon_message)
        }
    }

    // Ends of the agent, unread, user and sign loads.
    override fun showSignSuccess() = finishOne()

    /**
     * The four presenter endings above all call finishOne, each counting as one finished load.
     */
    override fun showProgress() = finishOne()

    override fun showEmpty() = finishOne()

    override fun resetSignState() = finishOne()

    // Messages of the same four loads.
    override fun showSignMessage(msg: String) = addToast(msg)

    /**
     * These messages join the refresh toast instead of showing on their own.
     */
    override fun showMessage(msg: String) = addToast(msg)

    override fun showTip(msg: String) = addToast(msg)

    override fun showAgentError(msg: String) = addToast(msg)

    /**
     * After the third-party consent: records the authorization, then opens the function's page.
     */
    fun openFunctionWeb(function: FunctionBean) {
        // Unlike the refresh loads, this request shows a loading dialog and toasts its message at
        // once.
        val dialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
        // The body names the same menu that openFunctionPage checked, through channelBody.
        RequestHelper.request(ApiClient.getService().submitChannelAuth(channelBody(function)),
                object : ApiCallback<Any, Response<Any>>() {
                    override fun showMessage(message: String?) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                    }

                    override fun onFinish() {
                        // The dialog closes however the request ends.
                        dialog.dismiss()
                    }

                    override fun onSuccess(data: Any) {
                        // The page opens only after the consent has been recorded.
                        openWeb(parentFragment as SupportFragment, function.htmlUrl, function.menuName)
                    }
                }, this, null)
    }

    companion object {

        /**
         * True when some entry in the sign list has isWithSign set to true.
         */
        fun isSignEnabled(fragment: HomeFragment): Boolean = fragment.signBusiness() != null

        /**
         * True for any non-empty sign list, even when no entry is flagged; example: one entry with
         * isWithSign false makes this true while isSignEnabled is false.
         */
        fun isSignRequired(fragment: HomeFragment): Boolean =
                !UserSession.getUserInfo().userInfoModel?.businessCodeSign.isNullOrEmpty()

        /**
         * Null until a sign status has arrived.
         */
        fun getSignStatus(fragment: HomeFragment): SignStatusBean? = fragment.signStatus

        /**
         * A known status with a sign page asks the agent to sign there; an unknown one is queried
         * first and comes back through showSignFunction.
         */
        fun openSignFlowFor(fragment: HomeFragment, function: FunctionBean, sign: SignStatusBean?) {
            if (sign == null) {
                // With no business to sign, an unknown status ends here without a message.
                val business = fragment.signBusiness() ?: return
                // The answer comes back through showSignFunction, which receives this loading
                // dialog.
                fragment.refreshHelper!!.checkFunction(fragment.signStatusUrl(business), function,
                        LoadingDialogHelper.showLoadingDialog(fragment.fragmentManager))
                return
            }
            if (TextUtils.isEmpty(sign.signUrl)) {
                // Without a sign page, the server's tips are shown, or a default text when they
                // are empty.
                ToastHelper.showShort(if (TextUtils.isEmpty(sign.signTips)) "请先完成电子签约" else sign.signTips)
                return
            }
            val context = fragment.context!!
            val dialog = MaterialDialog(context)
            dialog.title(null, "提示")
            dialog.message(null, if (TextUtils.isEmpty(sign.signTips)) "请先完成电子签约" else sign.signTips, null)
            dialog.negativeButton(null, TextStyleUtil.colorText("取消", context.resources.getColor(R.color.blue_3A75F3)), null)
            dialog.positiveButton(null, TextStyleUtil.colorText("去签约", context.resources.getColor(R.color.blue_3A75F3))) {
                val args = Bundle()
                // The same argument keys as openWeb, plus the sign flag.
                args.putString("keyWebUrl", sign.signUrl)
                args.putString("key_web_title", "电子签约")
                args.putBoolean("sign", true)
                WebFragment.start(fragment.parentFragment as SupportFragment, args)
            }
            // Unlike the other dialogs here, this one stays cancelable.
            dialog.lifecycleOwner(fragment)
            dialog.cornerRadius(DimenUtil.dpToPx(2), null)
            dialog.show()
        }

        /**
         * Same rule as HomeMenuSubFragment: only "REAL_NAME" items pass the real-name check first.
         */
        fun runAuthOrActionStatic(fragment: HomeFragment, rightType: String?, action: ActionListener,
                                  authListener: OnAuthStateListener) {
            // Only the exact value "REAL_NAME" triggers the check; null or any other value runs
            // the action directly.
            if (rightType == "REAL_NAME") {
                UserSession.getUserInfo().checkAuth(authListener)
            } else {
                action.onConfirm()
            }
        }

        /**
         * Native pages by menu tag, as in HomeMenuSubFragment; tag 6 opens nothing.
         */
        fun openMenuItem(fragment: HomeFragment, tag: Int, function: FunctionBean) {
            val parent = fragment.parentFragment as SupportFragment
            // Any tag not listed opens htmlUrl in WebFragment, titled with menuName; example: tag
            // 3 opens the web page.
            when (tag) {
                1 -> MerchantManageFragment.start(parent, null)
                5 -> TerminalFragment.start(parent, null)
                6 -> {}
                7 -> ProxyExpandOuterFragment.start(parent, null)
                else -> openWeb(parent, function.htmlUrl, function.menuName)
            }
        }

        /**
         * Checks whether the function's partner needs the agent's consent (ThirdAuthRequestCallback),
         * which then opens the page or the consent dialog. loading may be null.
         */
        fun openFunctionPage(fragment: HomeFragment, function: FunctionBean, loading: LoadingDialog?) {
            // The request body is channelBody; the callback receives the loading dialog, which may
            // be null.
            RequestHelper.request(ApiClient.getService().checkChannelAuth(fragment.channelBody(function)),
                    ThirdAuthRequestCallback(fragment, function, loading), fragment, null)
        }

        /**
         * True when both location permissions are held; otherwise they are requested and this tap
         * ends.
         */
        fun checkLocationPermission(fragment: HomeFragment): Boolean {
            val context = fragment.context!!
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Both permissions must be held; one alone leads to a new request.
                return true
            }
            // The XXPermissions request runs from this listener's onRefresh; onLoadMore does
            // nothing.
            PermissionUtils.requestPermissions(object : OnRefreshListener {
                override fun onRefresh() {
                    XXPermissions.with(fragment.activity)
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .request(object : OnPermission {
                                override fun hasPermission(granted: List<String>, all: Boolean) {
                                    // When every permission is granted no toast appears; a partial
                                    // grant shows one.
                                    if (!all) {
                                        ToastHelper.showShort("获取权限成功，部分权限未正常授予")
                                    }
                                }

                                override fun noPermission(denied: List<String>, never: Boolean) {
                                    // A permanent denial shows no toast; only a plain denial does.
                                    if (!never) {
                                        ToastHelper.showShort("未授权定位权限,可能会影响您的使用")
                                    }
                                }
                            })
                }

                override fun onLoadMore() {}
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // Returns false even if the grant follows, so the user has to tap again.
            return false
        }

        /**
         * Menu tag 10: needs location on and a fix (kept where WebFragment appends it to the URL),
         * then goes through the sign and partner checks of SignCheckClickListener.
         */
        fun handleLocationFunction(fragment: HomeFragment, function: FunctionBean) {
            val context = fragment.context!!
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only the GPS provider is checked; a device with only network location enabled counts
            // as off.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                val dialog = MaterialDialog(context)
                dialog.title(null, "提示")
                dialog.message(null, "为了更好的服务您,此功能需要您打开位置信息", null)
                dialog.negativeButton(null, TextStyleUtil.colorText("取消", context.resources.getColor(R.color.blue_3A75F3)), null)
                dialog.positiveButton(null, TextStyleUtil.colorText("确认", context.resources.getColor(R.color.blue_3A75F3))) {
                    fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                dialog.lifecycleOwner(fragment)
                dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                dialog.cancelable(false)
                dialog.show()
                // The user has to tap again after turning location on.
                return
            }
            // Takes the first non-null last-known fix in the order getProviders returns them.
            val location = lastLocation(locationManager)
            if (location == null) {
                // Asks for a new fix, so the next tap can go on.
                for (provider in locationManager.getProviders(true)) {
                    // A null Looper sends the update to the calling thread's looper; each provider
                    // that answers overwrites the stored fix.
                    locationManager.requestSingleUpdate(provider, object : LocationListener {
                        override fun onLocationChanged(location: Location) {
                            keepLocation(location)
                        }
                    }, null)
                }
                ToastHelper.showShort("定位失败，请重新定位")
                return
            }
            // A fix from the last-known location is stored before the checks run.
            keepLocation(location)
            val business = fragment.signBusiness()
            if (business != null) {
                // Runs the same sign check a menu tap would, with the grid view as the clicked
                // view.
                SignCheckClickListener(fragment, business, function).onClick(fragment.mBinding.recyclerTop)
            } else {
                // Without a business to sign, only the real-name rule stands before the partner
                // check, and both paths open the page without a loading dialog.
                runAuthOrActionStatic(fragment, function.rightType, object : ActionListener {
                    override fun onConfirm() {
                        openFunctionPage(fragment, function, null)
                    }
                }, fragment.AuthThenOpen { openFunctionPage(fragment, function, null) })
            }
        }

        private fun lastLocation(locationManager: LocationManager): Location? {
            for (provider in locationManager.getProviders(true)) {
                val location = locationManager.getLastKnownLocation(provider)
                if (location != null) {
                    return location
                }
            }
            return null
        }

        private fun keepLocation(location: Location) {
            val latitude = location.latitude.toString()
            val longitude = location.longitude.toString()
            // The fix is written to both stores as text, so readers of either see the same values.
            CacheManager.getInstance().put("latitude", latitude)
            CacheManager.getInstance().put("longitude", longitude)
            UserSession.getUserInfo().LOCATION_LATITUDE = latitude
            UserSession.getUserInfo().LOCATION_LONGITUDE = longitude
        }

        private fun openWeb(parent: SupportFragment, url: String, title: String) {
            val args = Bundle()
            // The same keys that MainActivity passes from a push notification to WebFragment.
            args.putString("keyWebUrl", url)
            args.putString("key_web_title", title)
            WebFragment.start(parent, args)
        }
    }

    /**
     * The function whose partner consent is checked or given.
     */
    private fun channelBody(function: FunctionBean): JsonObject {
        val body = JsonObject()
        // Both the consent check and the consent submission send this body, so they name the same
        // menu.
        body.addProperty("menuId", function.id)
        body.addProperty("menuTag", function.menuTag)
        return body
    }
}
