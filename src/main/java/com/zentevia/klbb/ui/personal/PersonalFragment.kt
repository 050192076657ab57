/*
 * Builds the personal settings screen. On view creation it subscribes to RxBus Defaults events,
 * creates a UserPresenter2 bound to this fragment, and starts a pull-to-refresh that asks the
 * presenter for user detail, menus, unread notices and user info. The MainCallback overrides take
 * the loaded data and fill the view model, copy profile fields into UserSession, rebuild the
 * server menu rows, and set the push switch and bank label. refreshCount is shared between
 * onRefresh and the callbacks that count it down, so the refresh header closes only after the last
 * expected answer. Row clicks go through onClick to auth-gated screens, web pages, or dialogs for
 * logout, phone support and cache clearing.
 */
package com.zentevia.klbb.ui.personal

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.velrorio.base.BaseFragment
import com.velrorio.base.basic.WebFragment
import com.velrorio.base.model.UserInfoBean
import com.tencent.bugly.beta.Beta
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.model.resp.MenuBean
import com.zentevia.klbb.model.resp.NoticeInfoUnReadBean
import com.zentevia.klbb.model.resp.PersonalDetailBean
import com.zentevia.klbb.model.resp.PushBean
import com.zentevia.klbb.ui.IDFragment
import com.zentevia.klbb.ui.MainFragment
import com.zentevia.klbb.ui.MessageFragment
import com.zentevia.klbb.ui.login.WelcomeActivity
import com.zentevia.klbb.ui.personal.safe.SafeSettingFragment
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment
import rx.Subscription
import rx.functions.Action1
import app.callback.OnAuthStateListener
import app.callback.OnRefreshListener
import app.config2.ApiService
import app.databinding2.SettingsBaseBinding
import app.model2.Defaults
import app.model2.Messages
import app.model3.UserProfileModel
import app.picker.CacheUtil
import app.picker.HeaderStyler
import app.presenter.UserPresenter2
import app.ui.callback.MainCallback
import app.util.AppContext
import app.util.DimenUtil
import app.util.PermissionUtils
import app.util.RxBus
import app.util.TextStyleUtil
import app.util.UserSession
import ui.toast.ToastHelper

/**
 * Serves as the click listener for its own settings rows and as the MainCallback handed to
 * UserPresenter2, with SettingsBaseBinding as the binding and UserProfileModel as the view model.
 */
class PersonalFragment() : BaseFragment<SettingsBaseBinding, UserProfileModel>(), MainCallback {

    private var refreshCount = 0//用来标记未完成的刷新请求数,为0时关闭刷新界面


    /**
     * Assigned only in onViewCreated. Every later use dereferences it with !!, so any path that
     * reaches the presenter before onViewCreated would throw.
     */
    private var presenter: UserPresenter2? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_personal
    }

    override fun getVariableId(): Int {
        return 26
    }

    override fun isStatusBarPaddingEnabled(): Boolean {
        return false
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    /**
     * Reloads user info, the cache size and the unread count when the fragment becomes visible
     * again. This happens only when more than 2 * 60000 = 120000 ms (two minutes) have passed
     * since showUserInfo last stamped LAST_REFRESH_TIME. refreshCount rises by one even though two
     * loads start, and both loads get null instead of the refresh layout.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (System.currentTimeMillis() - UserSession.getUserInfo().LAST_REFRESH_TIME > 2 * 60000) {
            refreshCount++
            presenter!!.loadUserInfo(null)
            mBinding.tvCache.text = CacheUtil.getCacheSize(AppContext.topActivity)
            presenter!!.loadNoticeUnread(null)
        }
    }

    /**
     * Becomes true the first time the push listener is attached, so repeated showUserInfo calls
     * never stack extra listeners.
     */
    private var listenerAttached = false

    /**
     * Called from showUserInfo after the switch has already been set from the server value, so
     * that first assignment never reaches updatePushType. From then on, checked maps to "YES" and
     * unchecked to "NO".
     */
    private fun bindPushSwitch() {
        if (!listenerAttached) {
            listenerAttached = true
            mBinding.swPush.setOnCheckedChangeListener { buttonView, isChecked ->
                presenter!!.updatePushType(if (isChecked) "YES" else "NO")
            }
        }
    }

    /**
     * One of three callbacks, with showEmpty and showProgress, that count refreshCount down. Once
     * it reaches zero or below, finishRefresh(0) closes the header with no delay.
     */
    override fun onLogout() {
        refreshCount--
        if (refreshCount <= 0) {
            mBinding.refreshLayout.finishRefresh(0)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the RxBus subscriptions added in onViewCreated, then empties the list.
        for (subscription in subscriptions) {
            subscription.unsubscribe()
        }
        subscriptions.clear()

    }

    /**
     * Filled only in onViewCreated and emptied in onDestroy. Between those points, every Defaults
     * event posted on RxBus triggers an autoRefresh on this fragment's layout.
     */
    private val subscriptions = ArrayList<Subscription>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HeaderStyler.applyHeaderStyle(mBinding.header)
        // Only pull-down refresh is used here; load-more is switched off.
        mBinding.refreshLayout.setEnableLoadMore(false)
        // Subscriptions are kept in a list so onDestroy can unsubscribe them all. The same
        // refreshLayout.autoRefresh(0) call as below runs on every Defaults event.
        subscriptions.add(
            RxBus.getDefault().observe(Defaults::class.java)
                .subscribe(object : Action1<Defaults?> {
                    override fun call(defaults: Defaults?) {
                        mBinding.refreshLayout.autoRefresh(0)
                    }
                })
        )
        // Must be assigned before the refresh listener is set and autoRefresh(0) runs, because
        // onRefresh dereferences presenter with !!.
        presenter = UserPresenter2(this)
        mBinding.refreshLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(layout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // Resets the counter instead of adding to it. Two answers are expected by default,
                // and three when the cached user ID number or user name is empty, since
                // loadUserDetail then also runs. Example: with both fields present, two countdowns
                // take 2 to 0 and close the header; with the name missing, the header stays open
                // until the third countdown.
                refreshCount = 2
                if (TextUtils.isEmpty(UserSession.getUserInfo().USER_ID_NUM) || TextUtils.isEmpty(
                        UserSession.getUserInfo().USER_NAME
                    )
                ) {
                    refreshCount++
                    presenter!!.loadUserDetail(mBinding.refreshLayout)
                }
                // loadMenus gets no refresh layout argument, unlike the other loads started here.
                presenter!!.loadMenus()
                presenter!!.loadNoticeUnread(mBinding.refreshLayout)
                presenter!!.loadUserInfo(mBinding.refreshLayout)
                // Recomputed on every refresh so the cache label matches what showClearCacheDialog
                // compares against.
                mBinding.tvCache.text = CacheUtil.getCacheSize(AppContext.topActivity)
            }
        })

        // Starts the first refresh at once, which runs the onRefresh above.
        mBinding.refreshLayout.autoRefresh(0)

        // Sets the push switch from the cached session before any network answer. "YES" checks it,
        // "NO" unchecks it, and any other value, including null, also checks it. Nothing changes
        // when no userInfoModel is cached. No listener is attached yet, so this cannot call
        // updatePushType.
        if (UserSession.getUserInfo().userInfoModel != null) {
            if (UserSession.getUserInfo().IS_PUSH == "YES") {
                mBinding.swPush.isChecked = true
            } else {
                mBinding.swPush.isChecked =
                    UserSession.getUserInfo().IS_PUSH != "NO"
            }
        }
        // The label depends on an exact match with the bound-status string that showUserInfo
        // copies from settleStatus. Any other value, including null, shows the prompt to bind.
        if (UserSession.getUserInfo().USER_SETTLE_STATUS == "已绑定") {
            mBinding.tvBankBind.text = "已绑定>"
        } else {
            mBinding.tvBankBind.text = "去绑定>"
        }
        mBinding.tvVersion.text = "1.0.0"


        //设置子控件的点击事件
        mBinding.rowSix.setOnClickListener(this)
        // Each row is routed to onClick below, which dispatches on the clicked view's id.
        mBinding.rowFive.setOnClickListener(this)
        mBinding.rowSeven.setOnClickListener(this)
        mBinding.switchRow.setOnClickListener(this)
        mBinding.aboutRow.setOnClickListener(this)
        mBinding.profileLayout.setOnClickListener(this)
        mBinding.rowThree.setOnClickListener(this)
        mBinding.topLayout.setOnClickListener(this)
        mBinding.avatarImage.setOnClickListener(this)
        mBinding.rowOne.setOnClickListener(this)
        mBinding.rowFour.setOnClickListener(this)
        mBinding.rowEight.setOnClickListener(this)
        mBinding.rowNine.setOnClickListener(this)


    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call, so
     * no call permission is involved.
     */
    private fun dialPhone(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }

    /**
     * Runs the base click handling first, then dispatches on the view id. Every branch returns at
     * its end, and ids not listed do nothing. Screens are started on parentFragment cast to
     * SupportFragment; the cast throws if the parent is missing or of another type.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.rl_personal -> { //个人信息
                // The profile screen opens only for the AUTHED state; any other state sends the
                // user to IDFragment instead.
                UserSession.getUserInfo().checkAuth(object :
                    OnAuthStateListener {
                    override fun onAuthStateChanged(authStatus: OnAuthStateListener.AuthState) {
                        if (authStatus == OnAuthStateListener.AuthState.AUTHED) {
                            PersonalInfoFragment.launch(
                                parentFragment as SupportFragment,
                                null
                            )
                        } else {
                            IDFragment.launch(parentFragment as SupportFragment, null)
                        }
                    }
                })
                return
            }

            R.id.ll_update -> { //更新
                // Hands the update check to Bugly's Beta upgrade module.
                Beta.checkUpgrade()
                return
            }

            R.id.ll_bank -> { //银行卡
                UserSession.getUserInfo().checkAuth(object :
                    OnAuthStateListener {
                    override fun onAuthStateChanged(authStatus: OnAuthStateListener.AuthState) {
                        if (authStatus == OnAuthStateListener.AuthState.AUTHED) {
                            // The bank card screen needs both the AUTHED state and the bound
                            // settle status. Missing either one leads to IDFragment.
                            if (UserSession.getUserInfo().USER_SETTLE_STATUS == "已绑定") {
                                BankFragment.start(
                                    parentFragment as SupportFragment,
                                    null
                                )
                            } else {
                                IDFragment.launch(parentFragment as SupportFragment, null)
                            }
                        } else {
                            IDFragment.launch(parentFragment as SupportFragment, null)
                        }
                    }
                })
                return
            }

            R.id.ll_cache -> {
                showClearCacheDialog()
                return
            }

            R.id.ll_logout -> { //退出登录
                // The logout confirmation cannot be dismissed by back or outside taps because
                // cancelable is false. Only its buttons close it.
                val dialog = MaterialDialog(context!!)
                dialog.title(null, "提示")
                dialog.message(null, "确定退出账号吗?")
                dialog.negativeButton(
                    null,
                    TextStyleUtil.colorText(
                        "取消",
                        context!!.resources.getColor(R.color.blue_3a75f3)
                    )
                )
                dialog.positiveButton(
                    null,
                    TextStyleUtil.colorText(
                        "退出登录",
                        context!!.resources.getColor(
                            R.color.blue_3a75f3
                        )
                    )
                ) { //退出账号
                    // telePhone is read and saved before clear() runs on the session; the !!
                    // throws if it is already null.
                    AppContext.saveSettings(UserSession.getUserInfo().telePhone!!)
                    UserSession.getUserInfo().delAlias()
                    UserSession.getUserInfo().clear()
                    RxBus.getDefault()
                        .post(Messages(), 500)
                    // Fragmentation's popTo with false returns to MainFragment and keeps
                    // MainFragment itself on the stack.
                    popTo(
                        MainFragment::class.java,
                        false
                    )
                    // Posted 500 ms later through rowFive's handler, after the pop. It starts
                    // WelcomeActivity with the extra "login" set to true, then finishes the host
                    // activity; activity!! throws if the fragment is detached by then.
                    mBinding.rowFive.postDelayed({
                        val intent = Intent(activity, WelcomeActivity::class.java)
                        intent.putExtra("login", true)
                        startActivity(intent)
                        activity!!.finish()
                    }, 500)
                }
                // MaterialDialogs dismisses the dialog when its lifecycle owner is destroyed. Here
                // the owner is the activity, while the support and cache dialogs use the fragment.
                dialog.lifecycleOwner(activity)
                dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                dialog.cancelable(false)
                dialog.show()
                return
            }

            R.id.rl_balance -> {
                UserSession.getUserInfo().checkAuth(object :
                    OnAuthStateListener {
                    override fun onAuthStateChanged(authStatus: OnAuthStateListener.AuthState) {
                        if (authStatus == OnAuthStateListener.AuthState.AUTHED) {
                            AccountFragment.start(parentFragment as SupportFragment, null)
                        } else {
                            IDFragment.launch(parentFragment as SupportFragment, null)
                        }
                    }
                })
                return
            }

            R.id.ll_safe -> {
                SafeSettingFragment.launch(parentFragment as SupportFragment, null)
                return
            }

            R.id.ll_reset -> {//设置登录密码
                ResetPwdFragment.launch(parentFragment as SupportFragment, null)
                return
            }

            R.id.ll_feedback -> {//客户反馈
                FeedbackFragment.launch(parentFragment as SupportFragment, null)
                return
            }

            R.id.ll_online -> { //在线客服
                val dialog = MaterialDialog(context!!)
                dialog.title(null, "提示")
                // colorRange paints characters 6 to 11 red. The prefix before the number is six
                // characters long and "55501" takes the next five, so 6..11 covers exactly the
                // digits.
                dialog.message(
                    null,
                    TextStyleUtil.colorRange(
                        "拨打客服电话55501",
                        context!!.resources.getColor(R.color.red_f94945),
                        6,
                        11
                    )
                )
                dialog.negativeButton(
                    null,
                    TextStyleUtil.colorText(
                        "取消",
                        context!!.resources.getColor(R.color.blue_3a75f3)
                    )
                )
                dialog.positiveButton(
                    null,
                    TextStyleUtil.colorText(
                        "拨打",
                        context!!.resources.getColor(R.color.blue_3a75f3)
                    )
                ) {
                    // Confirming opens the dialer through dialPhone; cancel just closes the
                    // dialog.
                    dialPhone("55501")
                }
                dialog.lifecycleOwner(this)
                dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                dialog.cancelable(false)
                dialog.show()
                return
            }

            R.id.ll_about_us -> {//关于我们
                AboutUsFragment.start(parentFragment as SupportFragment, null)
                return
            }

            R.id.iv_msg -> {
                MessageFragment.start(parentFragment as SupportFragment, null)
                return
            }

            R.id.ll_data -> {//数据下载
                // Opens a web page with a Bundle holding the title under "key_web_title" and the
                // URL under "keyWebUrl", the same keys the server menu rows use. The URL is the
                // environment's letuokeUrl with "data_download" appended.
                val bundle: Bundle = Bundle()
                bundle.putString("key_web_title", "数据下载")
                bundle.putString("keyWebUrl", (ApiService.getEnvironment().letuokeUrl + "data_download"))
                WebFragment.start(parentFragment as SupportFragment, bundle)
                return
            }

        }
    }

    override fun initData() {
    }


    /**
     * Shows the server's message for the push update whatever pushType is; both branches of the
     * check are empty.
     */
    override fun showPush(pushType: String, pushBean: PushBean) {
        if (pushType == "YES") {
        } else {
        }
        ToastHelper.showShort(pushBean.message)
    }

    /**
     * Rebuilds the server menu rows while keeping llContainer's last child. The loop removes index
     * 0 until one view is left, and each shown menu is inserted at childCount - 1, just before
     * that child, in list order. Example: two old rows plus the trailing view means two removals;
     * the first new row then goes in at 0 and the second at 1. If no menu has isShow set, only the
     * trailing child remains and the container is hidden. An empty list hides it without removing
     * the old rows.
     */
    override fun showMenus(list: List<MenuBean>) {
        if (list.isNotEmpty()) {
            mBinding.llContainer.visibility = View.VISIBLE
            //清理空布局
            while (mBinding.llContainer.childCount > 1) {
                mBinding.llContainer.removeViewAt(0)
            }
            for (menu in list) {
                if (menu.isShow) {
                    val view = LayoutInflater.from(context).inflate(R.layout.item_personal, null)
                    val iv = view.findViewById<ImageView>(R.id.iv_header)
                    val tvTitle = view.findViewById<TextView>(R.id.tv_title)
                    val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
                    // Glide loads the icon from iconUrl; context!! throws if the fragment has no
                    // context.
                    Glide.with(context!!).load(menu.iconUrl).into(iv)
                    tvTitle.text = menu.menuName
                    if (!TextUtils.isEmpty(menu.menuDesc)) {
                        // menuDesc is parsed as HTML markup. When it is empty, the description
                        // view keeps its layout default.
                        tvDesc.text = Html.fromHtml(menu.menuDesc)
                    }
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // A null extJson always opens h5Url in WebFragment, even when it is
                            // empty. Type "XCX" launches a WeChat mini program, or shows an error
                            // toast when WeChat is not found. Any other type opens h5Url only when
                            // it is non-empty and otherwise does nothing.
                            menu.extJson?.let {
                                if ("XCX" == it.type) {
                                    if (isWeChatInstalled()) {
                                        // A new IWXAPI is created on every click. The request
                                        // carries the mini program userName and path taken from
                                        // extJson.
                                        val api: IWXAPI = WXAPIFactory.createWXAPI(
                                            context, "YOUR_WECHAT_APP_ID"
                                        )
                                        val req: WXLaunchMiniProgram.Req =
                                            WXLaunchMiniProgram.Req()
                                        req.userName = menu.extJson.userName
                                        req.path = menu.extJson.path
                                        // In the WeChat SDK, 0 selects the release build of the
                                        // mini program.
                                        req.miniprogramType = 0
                                        api.sendReq(req)
                                    } else {
                                        ToastHelper.showError("请先安装微信")
                                    }

                                } else {
                                    if (!TextUtils.isEmpty(menu.h5Url)) {
                                        val bundle: Bundle = Bundle()
                                        bundle.putString("key_web_title", menu.menuName)
                                        bundle.putString("keyWebUrl", menu.h5Url)
                                        WebFragment.start(parentFragment as SupportFragment, bundle)
                                    } else {}
                                }
                            } ?: run {
                                val bundle: Bundle = Bundle()
                                bundle.putString("key_web_title", menu.menuName)
                                bundle.putString("keyWebUrl", menu.h5Url)
                                WebFragment.start(parentFragment as SupportFragment, bundle)
                            }

                        }
                    })
                    mBinding.llContainer.addView(view, mBinding.llContainer.childCount - 1)
                }
            }
            if (mBinding.llContainer.childCount == 1) {
                mBinding.llContainer.visibility = View.GONE
            }
        } else {
            mBinding.llContainer.visibility = View.GONE
        }
    }


    /**
     * Returns true as soon as a package named "com.tencent.mm" is among the installed packages,
     * and false after scanning all of them without a match. Any exception, including the
     * NullPointerException thrown when there is no context, makes it return true, so the launch is
     * still attempted.
     */
    private fun isWeChatInstalled(): Boolean {
        return try {
            val pm: PackageManager = context?.packageManager ?: throw NullPointerException()
            val packageInfoList: List<PackageInfo> = pm.getInstalledPackages(0)
            for (i in packageInfoList.indices) {
                val pn = packageInfoList[i]
                if (pn.packageName == "com.tencent.mm") {
                    return true
                }
            }
            false
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Only stores the detail on the view model; it does not count refreshCount down.
     */
    override fun showPersonalDetail(personalDetailBean: PersonalDetailBean) {
        viewModel!!.personalDetail = personalDetailBean
    }

    override fun showError(msg: String) {
    }

    /**
     * Same countdown as onLogout: reaching zero or below closes the refresh header.
     */
    override fun showEmpty() {
        refreshCount--
        if (refreshCount <= 0) {
            mBinding.refreshLayout.finishRefresh(0)
        }
    }

    /**
     * Shares the same countdown, so it counts toward closing the header like showEmpty.
     */
    override fun showProgress() {
        refreshCount--
        if (refreshCount <= 0) {
            mBinding.refreshLayout.finishRefresh(0)
        }

    }

    /**
     * Flips the switch to the opposite of its current state with the listener removed, so the flip
     * does not send another updatePushType. The same YES/NO listener is then put back, and
     * listenerAttached stays true.
     */
    override fun showMessage(msg: String) {
        mBinding.swPush.setOnCheckedChangeListener(null)
        mBinding.swPush.isChecked = !mBinding.swPush.isChecked
        mBinding.swPush.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter!!.updatePushType(if (isChecked) "YES" else "NO")
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)

    }

    override fun showUnreadNotices(noticeInfoUnReadBean: NoticeInfoUnReadBean) {
        // An unread count above zero switches the avatar image to icon_message_read; zero or below
        // shows icon_message.
        if (noticeInfoUnReadBean.unRead.toInt() > 0) {
            mBinding.avatarImage.setImageResource(R.mipmap.icon_message_read)
        } else {
            mBinding.avatarImage.setImageResource(R.mipmap.icon_message)
        }
    }

    override fun showUserInfo(userInfo: UserInfoBean) {
        //用户初次登陆回调UM
        if (TextUtils.isEmpty(UserSession.getUserInfo().AGENT_NO) && UserSession.getUserInfo().isLoginStatus) {
            UserSession.getUserInfo().isLoginStatus = false
            UserSession.getUserInfo().AGENT_NO = userInfo.agentNo
            val map: MutableMap<String, String> = LinkedHashMap()
            map["htkLoginName"] = userInfo.agentNo
            MobclickAgent.onEvent(context, "htkLogin", map)
            MobclickAgent.onEvent(context, "User_Register_Success")
        }

        if (UserSession.getUserInfo().coldStartWithToken) {
            // The cold-start event is sent at most once while coldStartWithToken holds, because
            // hasSendColdStartInfo is set before sending.
            if (!UserSession.getUserInfo().hasSendColdStartInfo) {
                UserSession.getUserInfo().hasSendColdStartInfo = true
                val map: MutableMap<String, String> = LinkedHashMap()
                map["htkLoginName"] = userInfo.agentNo
                MobclickAgent.onEvent(context, "htkColdLogin", map)
            }
        }
        // Null code lists are replaced with empty ArrayLists before the bean reaches the view
        // model and the session, so readers get an empty list instead of null.
        if (userInfo.businessCode == null) {
            userInfo.businessCode = ArrayList()
        }
        if (userInfo.businessCodeSign == null) {
            userInfo.businessCodeSign = ArrayList()
        }
        viewModel!!.userInfo = userInfo
        // This timestamp drives the two-minute check in onSupportVisible.
        UserSession.getUserInfo().LAST_REFRESH_TIME = System.currentTimeMillis()
        UserSession.getUserInfo().userInfoModel = userInfo
        UserSession.getUserInfo().USER_IS_AUTH = userInfo.realNameStatus
        UserSession.getUserInfo().USER_SETTLE_STATUS = userInfo.settleStatus
        UserSession.getUserInfo().IS_PUSH = userInfo.isPush
        UserSession.getUserInfo().HOT_LINE = userInfo.hotLine
        UserSession.getUserInfo().ROLE = userInfo.role
        UserSession.getUserInfo().AGENT_NO = userInfo.agentNo
        UserSession.getUserInfo().LEVEL = userInfo.level
        UserSession.getUserInfo().INVOICE = userInfo.invoice
        UserSession.getUserInfo().AGENCY_NO = userInfo.agencyNo
        UserSession.getUserInfo().PARENT_AGENT_NO = userInfo.parentAgentNo
        // Same push mapping as in onViewCreated, now using the server value. It runs before
        // bindPushSwitch, so on the first call no update is sent back.
        if (UserSession.getUserInfo().userInfoModel != null) {
            if (UserSession.getUserInfo().IS_PUSH == "YES") {
                mBinding.swPush.isChecked = true
            } else {
                mBinding.swPush.isChecked =
                    UserSession.getUserInfo().IS_PUSH != "NO"
            }
        }
        //设置推送按钮的监听
        bindPushSwitch()
        if (UserSession.getUserInfo().USER_SETTLE_STATUS == "已绑定") {
            mBinding.tvBankBind.text = "已绑定>"
        } else {
            mBinding.tvBankBind.text = "去绑定>"
        }
    }


    //确定清理缓存
    private fun showClearCacheDialog() {

        // Permissions are checked only when the cache label reads exactly "0.00KB"; any other size
        // goes straight to the confirmation dialog below. hasPermissions becomes true only when
        // neither the read nor the write storage permission is denied.
        if ("0.00KB" == mBinding.tvCache.text.toString()) {
            var hasPermissions: Boolean = false
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_DENIED
            ) {
                //先判断有没有权限 ，没有就在这里进行权限的申请
                if (ContextCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_DENIED
                ) {
                    hasPermissions = true
                }
            }
            if (!hasPermissions) {
                // When either permission is denied, PermissionUtils gets a listener whose
                // onRefresh asks XXPermissions for both. Only when all are granted is the size
                // recomputed and the same dialog shown. A refusal does nothing, and onLoadMore is
                // empty. The return keeps the dialog below from opening before permission is
                // granted.
                PermissionUtils.requestPermissions(object : OnRefreshListener {
                    override fun onRefresh() {
                        XXPermissions.with(AppContext.topActivity).permission(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).request(
                            object : OnPermission {
                                override fun hasPermission(permissions: List<String>, all: Boolean) {
                                    if (all) {
                                        mBinding.tvCache.text =
                                            CacheUtil.getCacheSize(AppContext.topActivity)
                                        val dialog = MaterialDialog(context!!)
                                        dialog.title(null, "提示")
                                        dialog.message(
                                            null,
                                            TextStyleUtil.colorRange(
                                                "您确定要删除缓存数据吗？",
                                                context!!.resources.getColor(
                                                    R.color.gray_6
                                                ),
                                                0,
                                                12
                                            )
                                        )
                                        dialog.negativeButton(
                                            null,
                                            TextStyleUtil.colorText(
                                                "取消",
                                                context!!.resources.getColor(
                                                    R.color.blue_3a75f3
                                                )
                                            )
                                        )
                                        dialog.positiveButton(
                                            null,
                                            TextStyleUtil.colorText(
                                                "确定",
                                                context!!.resources.getColor(
                                                    R.color.red_fa7268
                                                )
                                            )
                                        )
                                        {
                                            CacheUtil.clearCache(AppContext.topActivity)
                                            mBinding.tvCache.text =
                                                CacheUtil.getCacheSize(
                                                    AppContext.topActivity
                                                )
                                            ToastHelper
                                                .showShort("缓存清理完成")
                                        }
                                        // The qualified this is needed because a plain this inside
                                        // the OnPermission object would refer to that object, not
                                        // the fragment.
                                        dialog.lifecycleOwner(this@PersonalFragment)
                                        dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                                        dialog.cancelable(false)
                                        dialog.show()
                                    }
                                }

                                override fun noPermission(
                                    permissions: List<String>,
                                    never: Boolean
                                ) {
                                }
                            })
                    }

                    override fun onLoadMore() {
                    }

                },
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                return
            }

        }

        val dialog = MaterialDialog(context!!)
        dialog.title(null, "提示")
        // The message is twelve characters long, ending in a full-width question mark, so range
        // 0..12 paints the whole text gray.
        dialog.message(
            null,
            TextStyleUtil.colorRange(
                "您确定要删除缓存数据吗？",
                context!!.resources.getColor(R.color.gray_6),
                0,
                12
            )
        )
        dialog.negativeButton(
            null,
            TextStyleUtil.colorText(
                "取消",
                context!!.resources.getColor(R.color.blue_3a75f3)
            )
        )
        dialog.positiveButton(
            null,
            TextStyleUtil.colorText(
                "确定",
                context!!.resources.getColor(R.color.red_fa7268)
            )
        )
        {
            // Confirming clears the cache, reads the new size back into the label and shows a
            // toast. Cancel leaves the cache as it was.
            CacheUtil.clearCache(AppContext.topActivity)
            mBinding.tvCache.text = CacheUtil.getCacheSize(AppContext.topActivity)
            ToastHelper
                .showShort("缓存清理完成")
        }
        dialog.lifecycleOwner(this)
        dialog.cornerRadius(DimenUtil.dpToPx(2), null)
        dialog.cancelable(false)
        dialog.show()
    }
}
