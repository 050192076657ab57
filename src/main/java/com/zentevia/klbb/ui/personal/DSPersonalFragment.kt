/*
 * Shows the signed-in user's personal page: balance, push switch, bank binding label, cache size,
 * unread-message icon and a server-driven menu list, plus rows that open other screens. A
 * pull-to-refresh on swipeLayout fans out to UserPresenter2, which answers through the
 * MainCallback overrides here. Those overrides copy results into the view model and UserSession,
 * then redraw the views. refreshCount counts the finishing callbacks still owed before the spinner
 * stops. UserSession is the shared state: its fields set the initial view state, drive the
 * two-minute reload in onSupportVisible and gate several clicks behind an auth check. The push
 * switch listener is attached only after the first showUserInfo has synced the switch, and
 * showMessage swaps it out to flip the switch back.
 */
package com.zentevia.klbb.ui.personal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callback.OnAuthStateListener
import app.callback.OnRefreshListener
import app.common.AmountUtil
import app.databinding2.PersonalLayoutBinding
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
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.model.resp.MenuBean
import com.zentevia.klbb.model.resp.NoticeInfoUnReadBean
import com.zentevia.klbb.model.resp.PersonalDetailBean
import com.zentevia.klbb.model.resp.PushBean
import com.zentevia.klbb.ui.DSMainFragment
import com.zentevia.klbb.ui.IDFragment
import com.zentevia.klbb.ui.MessageFragment
import com.zentevia.klbb.ui.login.WelcomeActivity
import com.zentevia.klbb.ui.personal.safe.SafeSettingFragment
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment
import rx.Subscription
import ui.toast.ToastHelper

/**
 * Hosts the personal page inside a parent fragment; every navigation here starts from
 * parentFragment cast to SupportFragment, so that parent type is required.
 */
class DSPersonalFragment : BaseFragment<PersonalLayoutBinding, UserProfileModel>(), MainCallback {

    /**
     * Number of finishing callbacks (showProgress, onLogout, showEmpty) still expected before the
     * pull-to-refresh spinner is stopped; each callback decrements it and the spinner closes once
     * it reaches zero or below.
     */
    private var refreshCount = 0
    /**
     * Created in onViewCreated; the non-null assertions in the refresh, visibility and switch code
     * rely on that having run first.
     */
    private var presenter: UserPresenter2? = null

    // --- RxBus 订阅管理 ---
    private val subscriptions = ArrayList<Subscription>()
    // 推送开关监听是否已绑定
    private var pushListenerBound = false

    override fun isStatusBarPaddingEnabled(): Boolean {
        return false
    }

    override fun getStatusBarColor(): Int {//这个是背景色
        return R.color.transparent
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ds_personal
    }

    override fun initData() {
    }

    /**
     * Subscriptions are released here rather than in onDestroyView, so a Defaults event can still
     * trigger a refresh for as long as the fragment object exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (subscription in subscriptions) {
            subscription.unsubscribe()
        }
        subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        HeaderStyler.applyHeaderStyle(mBinding.header)
        // Only pull-to-refresh is used; loading more is turned off.
        mBinding.swipeLayout.setEnableLoadMore(false)

        // --- RxBus 绑定 ---
        subscriptions.add(RxBus.getDefault().observe(Defaults::class.java).subscribe {
            // Any Defaults event posted on the bus re-runs the full refresh below through
            // autoRefresh.
            mBinding.swipeLayout.autoRefresh(0)
        })

        // The presenter reports back through this fragment's MainCallback overrides.
        presenter = UserPresenter2(this)
        mBinding.swipeLayout.setOnRefreshListener {
            // Starts from two pending completions; the branch below adds one more when personal
            // detail is also requested, so a user with an empty ID number or name waits for three
            // callbacks before the spinner stops.
            refreshCount = 2
            // ID 或 姓名 为空，都要刷新一遍信息
            if (TextUtils.isEmpty(UserSession.getUserInfo().USER_ID_NUM) ||
                TextUtils.isEmpty(UserSession.getUserInfo().USER_NAME)) {
                refreshCount++
                presenter!!.loadPersonalDetail(mBinding.swipeLayout)
            }
            presenter!!.loadMenus()
            presenter!!.loadNoticeUnread(mBinding.swipeLayout)
            presenter!!.loadUserInfo(mBinding.swipeLayout)
            // Cache size is re-read on every refresh, not only after clearing.
            mBinding.tvCache.text = CacheUtil.getCacheSize(AppContext.topActivity)
        }
        // Fires the listener above at once, so the first load happens as soon as the view exists.
        mBinding.swipeLayout.autoRefresh(0)

        // Push switch mapping: YES checks it, NO unchecks it, and any other value, null included,
        // leaves it checked; nothing changes until a user info model is cached. No listener is
        // attached yet, so this sync does not call updatePushType.
        if (UserSession.getUserInfo().userInfoModel != null) {
            if ("YES" == UserSession.getUserInfo().IS_PUSH) {
                mBinding.swPush.isChecked = true
            } else {
                mBinding.swPush.isChecked = "NO" != UserSession.getUserInfo().IS_PUSH
            }
        }

        // USER_SETTLE_STATUS holds the bound label itself; only an exact match shows the bound
        // text, anything else shows the invitation to bind.
        if ("已绑定" == UserSession.getUserInfo().USER_SETTLE_STATUS) {
            mBinding.tvBankBind.text = "已绑定>"
        } else {
            mBinding.tvBankBind.text = "去绑定>"
        }

        // 设置当前 APP 版本号
        val versionInfo = "1.0.0"
        mBinding.tvVersion.setText(versionInfo)

        // Every row below routes to onClick through this fragment as the listener.
        mBinding.llOnline.setOnClickListener(this)
        mBinding.llLogout.setOnClickListener(this)
        mBinding.llReset.setOnClickListener(this)
        mBinding.rlBalance.setOnClickListener(this) // 点击余额
        mBinding.rlPersonal.setOnClickListener(this)
        mBinding.llAboutUs.setOnClickListener(this)
        mBinding.llCache.setOnClickListener(this)
        mBinding.ivMsg.setOnClickListener(this)
        mBinding.llBank.setOnClickListener(this)
        mBinding.llFeedback.setOnClickListener(this)
        mBinding.llSafe.setOnClickListener(this)
        mBinding.llUpdate.setOnClickListener(this)
    }
	
	    /**
	     * Runs each time the page becomes visible to the user.
	     */
	    override fun onSupportVisible() {
        super.onSupportVisible()

        // Balance comes from the cached model; when no model is cached, the null income becomes
        // the text "null" before it reaches AmountUtil.format.
        if (isBindingInitialized) {
            mBinding.tvBalance.setText(AmountUtil.format(UserSession.getUserInfo().userInfoModel?.dsTotalIncome.toString()))
        }

        // Reloads only when the last showUserInfo was more than 2 * 60 * 1000 = 120000 ms ago; 90
        // seconds after a load nothing runs, while after 3 minutes detail, cache size and unread
        // count are fetched again.
        if (System.currentTimeMillis() - UserSession.getUserInfo().LAST_REFRESH_TIME > 2 * 60 * 1000) {
            // Counts the personal detail request as one more completion to wait for.
            refreshCount++
            presenter!!.loadPersonalDetail(mBinding.swipeLayout)
            mBinding.tvCache.text = CacheUtil.getCacheSize(AppContext.topActivity)
            // Unlike the pull-to-refresh path, no refresh layout is passed for the unread count.
            presenter!!.loadNoticeUnread(null)
        }
    }

    /**
     * Kept so showUserInfo can copy its phone number into the cached user model.
     */
    override fun showPersonalDetail(personalDetailBean: PersonalDetailBean) {
        viewModel!!.personalDetail = personalDetailBean
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // Each case opens a screen from the parent fragment or shows a dialog; other ids fall
        // through to the empty else.
        when (view!!.id) {
            R.id.ll_about_us -> {
                AboutUsFragment.start(parentFragment as SupportFragment, null)
            }
            // Logout asks for confirmation in a dialog that cannot be dismissed from outside. On
            // confirm the stored phone number is saved first, because the session holding it is
            // cleared two steps later, and the push alias is removed before the clear as well.
            R.id.ll_logout -> {
                // context!! requires the fragment to be attached when the row is clicked.
                MaterialDialog(context!!)
                    .title(null, "提示")
                    .message(null, "确定退出账号吗?")
                    .negativeButton(null, TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.blue_3a75f3)))
                    .positiveButton(null, TextStyleUtil.colorText("退出登录", context!!.resources.getColor(R.color.blue_3a75f3))) {
                        // 存储登录的手机号
                        AppContext.saveSettings(
                            UserSession.getUserInfo().telePhone!!
                        )
                        // 删除别名
                        UserSession.getUserInfo().delAlias()
                        // 清除存储的登录数据
                        UserSession.getUserInfo().clear()

                        // Tells bus subscribers about the logout, then popTo with false keeps
                        // DSMainFragment itself while removing the screens above it.
                        RxBus.getDefault().post(Messages(), 500)
                        // 回到主页面
                        popTo(DSMainFragment::class.java, false)

                        // 延迟跳转到欢迎页
                        mBinding.llLogout.postDelayed(object : Runnable {
                            // Runs 500 ms later, after the pop, to open WelcomeActivity with login
                            // set to true and finish the current activity so this page is not
                            // returned to.
                            override fun run() {
                                val intent = Intent(getActivity(), WelcomeActivity::class.java)
                                intent.putExtra("login", true)
                                startActivity(intent)
                                getActivity()!!.finish()
                            }
                        }, 500)
                    }
                    .lifecycleOwner(activity)
                    .cornerRadius(DimenUtil.dpToPx(2), null)
                    .cancelable(false)
                    .show()
            }
            R.id.ll_reset -> {
                ResetPwdFragment.launch(parentFragment as SupportFragment, null)
            }
            R.id.ll_feedback -> {
                FeedbackFragment.launch(parentFragment as SupportFragment, null)
            }
            // Balance requires a real-name check: authenticated users get AccountFragment with
            // keyAppType DSBX, everyone else is sent to IDFragment.
            R.id.rl_balance -> {
                UserSession.getUserInfo().checkAuth(object : OnAuthStateListener {
                    override fun onAuthStateChanged(authStatus: OnAuthStateListener.AuthState) {
                        if (authStatus == OnAuthStateListener.AuthState.AUTHED) {
                            // 跳转到账户页面
                            val args = Bundle()
                            args.putString("keyAppType", "DSBX")
                            AccountFragment.start(parentFragment as SupportFragment, args)
                        } else {
                            IDFragment.launch(parentFragment as SupportFragment, null)
                        }
                    }
                })
            }
            // The bank screen opens only when the user is authenticated and the settle status
            // equals the bound label; both other cases go to IDFragment.
            R.id.ll_bank -> {
                UserSession.getUserInfo().checkAuth(object : OnAuthStateListener {
                    override fun onAuthStateChanged(authStatus: OnAuthStateListener.AuthState) {
                        if (authStatus == OnAuthStateListener.AuthState.AUTHED) {
                            if ("已绑定" == UserSession.getUserInfo().USER_SETTLE_STATUS) {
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
            }
            R.id.iv_msg -> {
                MessageFragment.start(parentFragment as SupportFragment, null)
            }
            // Personal info also requires authentication, falling back to IDFragment.
            R.id.rl_personal -> {
                UserSession.getUserInfo().checkAuth(object : OnAuthStateListener {
                    override fun onAuthStateChanged(authStatus: OnAuthStateListener.AuthState) {
                        if (authStatus == OnAuthStateListener.AuthState.AUTHED) {
                            DSPersonalInfoFragment.launch(
                                parentFragment as SupportFragment,
                                null
                            )
                        } else {
                            IDFragment.launch(parentFragment as SupportFragment, null)
                        }
                    }
                })
            }
            R.id.ll_update -> {
                // Asks the Bugly upgrade SDK to check for a newer version.
                Beta.checkUpgrade()
            }
            R.id.ll_cache -> {
                clearCache()
            }
            R.id.ll_safe -> {
                SafeSettingFragment.launch(parentFragment as SupportFragment, null)
            }
            // Customer service dialog; colorRange gets start 6 and end 11, the positions of the
            // five digits after the six-character prefix, and the positive button passes the same
            // number to dialPhone.
            R.id.ll_online -> {
                MaterialDialog(context!!)
                    .title(null, "提示")
                    .message(null, TextStyleUtil.colorRange(
                        "拨打客服电话00000",
                        context!!.resources.getColor(R.color.red_f94945),
                        6, 11))
                    .negativeButton(null, TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.blue_3a75f3)))
                    .positiveButton(null, TextStyleUtil.colorText("拨打", context!!.resources.getColor(R.color.blue_3a75f3))) { dialPhone("00000") }
                    .lifecycleOwner(this)
                    .cornerRadius(DimenUtil.dpToPx(2), null)
                    .cancelable(false)
                    .show()
            }
            else -> {
            }
        }
    }

    /**
     * Shows a confirm dialog and, on yes, clears the cache, re-reads its size into tvCache and
     * shows a toast. When the label reads 0.00KB and either storage permission is missing,
     * permissions are requested first; after a full grant the size is re-read before the same
     * dialog appears, and any denial does nothing.
     */
    private fun clearCache() {

        // 缓存为 0.00KB 且缺少存储权限时，先申请权限
        if ("0.00KB" == mBinding.tvCache.text.toString() &&
            (ContextCompat.checkSelfPermission(
                context!!,
                "android.permission.READ_EXTERNAL_STORAGE"
            ) == -1 // 是否赋权
            || ContextCompat.checkSelfPermission(
                context!!,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == -1) // 是否赋权
        ) {
            // checkSelfPermission returns -1, PackageManager.PERMISSION_DENIED, for a missing
            // permission; the onRefresh of the listener passed here holds the actual XXPermissions
            // runtime request for the same two permissions.
            PermissionUtils.requestPermissions(object : OnRefreshListener {
                override fun onRefresh() {
                    // 运行时权限申请
                    XXPermissions.with(AppContext.topActivity)
                        .permission(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) // 申请的权限
                        .request(object : OnPermission {
                            override fun hasPermission(granted: List<String>, all: Boolean) {
                                // all is true only when both permissions were granted; a partial
                                // grant shows nothing.
                                if (all) { // 判断是否都赋权
                                    mBinding.tvCache.text = CacheUtil.getCacheSize(AppContext.topActivity)
                                    // Same dialog as the direct branch; colorRange from 0 to 12
                                    // spans the whole twelve-character question.
                                    MaterialDialog(context!!)
                                        .title(null, "提示")
                                        .message(null, TextStyleUtil.colorRange("您确定要删除缓存数据吗？",
                                            context!!.resources.getColor(R.color.gray_6),
                                            0, 12))
                                        .negativeButton(null, TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.blue_3a75f3)))
                                        .positiveButton(null, TextStyleUtil.colorText("确定", context!!.resources.getColor(R.color.red_fa7268))) {
                                            CacheUtil.clearCache(AppContext.topActivity)
                                            mBinding.tvCache.text = CacheUtil.getCacheSize(AppContext.topActivity)
                                            ToastHelper.showShort("缓存清理完成")
                                        }
                                        .lifecycleOwner(this@DSPersonalFragment)
                                        .cornerRadius(DimenUtil.dpToPx(2), null)
                                        .cancelable(false)
                                        .show()
                                }
                            }

                            // Denial is ignored, leaving the label unchanged.
                            override fun noPermission(denied: List<String>, quick: Boolean) {

                            }
                        })
                }

                override fun onLoadMore() {
                }
            }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        } else {

            // Permissions already present or a non-zero size label: confirm directly.
            MaterialDialog(context!!)
                .title(null, "提示")
                .message(null, TextStyleUtil.colorRange("您确定要删除缓存数据吗？",
                    context!!.resources.getColor(R.color.gray_6),
                    0, 12))
                .negativeButton(null, TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.blue_3a75f3)))
                .positiveButton(null, TextStyleUtil.colorText("确定", context!!.resources.getColor(R.color.red_fa7268))) {
                    // Size is re-read after clearing so the label shows what remains.
                    CacheUtil.clearCache(AppContext.topActivity)
                    mBinding.tvCache.text = CacheUtil.getCacheSize(AppContext.topActivity)
                    ToastHelper.showShort("缓存清理完成")
                }
                .lifecycleOwner(this@DSPersonalFragment)
                .cornerRadius(DimenUtil.dpToPx(2), null)
                .cancelable(false)
                .show()
        }

    }

    /**
     * 拨打电话
     */
    private fun dialPhone(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is involved.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phone")

        intent.data = data
        startActivity(intent)
    }

	/**
     * 微信是否已安装
     *
     * @return 已安装或查询出错时为 true
     */
    private fun queryWeChatInstalled(): Boolean {
        // Scans installed packages for the WeChat package name; any exception counts as installed,
        // so a failed lookup still lets the mini-program launch be attempted.
        try {
            // Flag 0 requests only basic package info, which is enough to compare names.
            val packageInfoList = getContext()!!.packageManager.getInstalledPackages(0)
            for (pi in packageInfoList) {
                val packageName = pi.packageName
                if ("com.tencent.mm" == packageName) {
                    return true
                }
            }

            return false
        } catch (ignore: Exception) {
            return true
        }
    }

    /**
     * Sync point after loadUserInfo: sends analytics events, updates the view model and
     * UserSession, then redraws the push switch and bank label from the new values.
     */
    override fun showUserInfo(it: UserInfoBean) {
        // Runs once per login: an empty AGENT_NO while isLoginStatus is still set triggers the
        // Umeng login and registration events, and resetting the flag stops repeats on later
        // refreshes.
        if (TextUtils.isEmpty(UserSession.getUserInfo().AGENT_NO) && UserSession.getUserInfo().isLoginStatus) {
            UserSession.getUserInfo().isLoginStatus = false
            // 存储代理订
            UserSession.getUserInfo().AGENT_NO = it.agentNo
            // 友盟统计
            val kv = LinkedHashMap<String, String?>()
            kv.put("htkLoginName", it.agentNo) // 登录名
            MobclickAgent.onEvent(context, "htkLogin", kv)

            // 注册成功
            MobclickAgent.onEvent(context, "User_Register_Success")
        }

        // The cold-start event is sent at most once, guarded by hasSendColdStartInfo.
        if (UserSession.getUserInfo().coldStartWithToken && !UserSession.getUserInfo().hasSendColdStartInfo) {
            UserSession.getUserInfo().hasSendColdStartInfo = true
            val kv = LinkedHashMap<String, String?>()
            kv.put("htkLoginName", it.agentNo) // 登录名
            MobclickAgent.onEvent(context, "htkColdLogin", kv)
        }

        // Null lists become empty ones so readers of businessCode and businessCodeSign on the
        // cached model can iterate without null checks.
        if (it.businessCode == null) {
            it.businessCode = ArrayList()
        }

        if (it.businessCodeSign == null) {
            it.businessCodeSign = ArrayList()
        }

        viewModel!!.userInfo = it

        // Timestamp read by onSupportVisible for its two-minute reload check.
        UserSession.getUserInfo().LAST_REFRESH_TIME = System.currentTimeMillis()

        val userInfoSave = UserSession.getUserInfo()
        userInfoSave.userInfoModel = it // 用户详情保存数据

        // Copies server fields into the session; the settle status and push checks below and the
        // bank check in onClick read these copies, not the bean.
        UserSession.getUserInfo().USER_IS_AUTH = it.realNameStatus
        UserSession.getUserInfo().USER_SETTLE_STATUS = it.settleStatus
        UserSession.getUserInfo().IS_PUSH = it.isPush
        UserSession.getUserInfo().HOT_LINE = it.hotLine
        UserSession.getUserInfo().ROLE = it.role
        UserSession.getUserInfo().AGENT_NO = it.agentNo
        UserSession.getUserInfo().LEVEL = it.level
        UserSession.getUserInfo().INVOICE = it.invoice
        UserSession.getUserInfo().AGENCY_NO = it.agencyNo
        UserSession.getUserInfo().PARENT_AGENT_NO = it.parentAgentNo

        // userInfoModel was assigned just above, so it is non-null here; the phone number is
        // copied only once the personal detail request has answered.
        if (viewModel!!.personalDetail != null) {
            UserSession.getUserInfo().userInfoModel!!.phoneNo = viewModel!!.personalDetail!!.phoneNo
        }


        // Same push mapping as in onViewCreated; on the first call the listener is not bound yet,
        // so this sync does not send an update.
        if (UserSession.getUserInfo().userInfoModel != null) {
            if ("YES" == UserSession.getUserInfo().IS_PUSH) {
                mBinding.swPush.isChecked = true
            } else {
                mBinding.swPush.isChecked = "NO" != UserSession.getUserInfo().IS_PUSH
            }
        }

        // Attached after the sync so that user toggles, not the initial state, reach
        // updatePushType.
        setupPushSwitchListener()

        if ("已绑定" == UserSession.getUserInfo().USER_SETTLE_STATUS) {
            mBinding.tvBankBind.text = "已绑定>"
        } else {
            mBinding.tvBankBind.text = "去绑定>"
        }

    }

    // 推送开关监听只绑定一次
    private fun setupPushSwitchListener() {
        // pushListenerBound stays true for the fragment's life; showMessage replaces the listener
        // directly without touching the flag.
        if (!pushListenerBound) {
            pushListenerBound = true
            // Each toggle sends YES or NO through the presenter.
            mBinding.swPush.setOnCheckedChangeListener { _, isChecked ->
                presenter!!.updatePushType(if (isChecked) "YES" else "NO")
            }
        }
    }

    /**
     * An unread count above zero shows icon_message_read, zero or less shows icon_message.
     */
    override fun showUnreadNotices(noticeInfoUnReadBean: NoticeInfoUnReadBean) {
        if (noticeInfoUnReadBean.unRead.toInt() > 0) {
            mBinding.ivMsg.setImageResource(R.mipmap.icon_message_read)
        } else {
            mBinding.ivMsg.setImageResource(R.mipmap.icon_message)
        }
    }

    override fun showError(msg: String) {
    }

    /**
     * Flips the switch back, for example from checked to unchecked. The listener is removed first
     * because setting isChecked fires it, which would send another updatePushType; the same
     * listener is then reattached.
     */
    override fun showMessage(msg: String) {
        // 恢复推送开关状态，先移除监听以免再次触发
        binding.swPush.setOnCheckedChangeListener(null)
        mBinding.swPush.isChecked = !mBinding.swPush.isChecked
        // 然后再设置监听点击事件
        mBinding.swPush.setOnCheckedChangeListener { _, isChecked -> presenter!!.updatePushType(if (isChecked) "YES" else "NO") }
    }

    override fun showPush(pushType: String, pushBean: PushBean) {
        pushType == "YES"
        // Shows the server message from the push update response.
        ToastHelper.showShort(pushBean.message)
    }

    /**
     * Shared countdown with onLogout and showEmpty: from 2, the first call leaves 1 and the second
     * reaches 0 and stops the spinner with no delay.
     */
    override fun showProgress() {
        if (--refreshCount <= 0) {
            mBinding.swipeLayout.finishRefresh(0)
        }
    }

    /**
     * Also counts down the refresh spinner.
     */
    override fun onLogout() {
        if (--refreshCount <= 0) {
            mBinding.swipeLayout.finishRefresh(0)
        }
    }

    /**
     * Rebuilds the server menu rows in llContainer while keeping its last child in place; an empty
     * list hides the whole section.
     */
    override fun showMenus(list: List<MenuBean>) {
        if (list.isNotEmpty()) {
            mBinding.llContainer.visibility = View.VISIBLE
            // Removes from index 0 until one child is left, so the last child survives every
            // rebuild.
            while (mBinding.llContainer.childCount > 1) {
                mBinding.llContainer.removeViewAt(0)
            }
            // Each shown menu is inserted at childCount - 1, just before the kept child, so rows
            // keep server order: with the kept child alone, the first row goes to index 0, the
            // second to 1, and the kept child ends at 2.
            for (menu in list) {
                // Menus with isShow false are skipped entirely.
                if (menu.isShow) {
                    // inflate
                    val container =
                        LayoutInflater.from(context).inflate(R.layout.item_personal, null)
                    val headerView = container.findViewById<ImageView>(R.id.iv_header)
                    val titleView = container.findViewById<TextView>(R.id.tv_title)
                    val descView = container.findViewById<TextView>(R.id.tv_desc)

                    // load image
                    Glide.with(context!!).load(menu.iconUrl).into(headerView)

                    // set data
                    titleView.text = menu.menuName
                    // Descriptions are HTML; an empty one leaves the layout's default text.
                    if (!TextUtils.isEmpty(menu.menuDesc)) {
                        descView.text = Html.fromHtml(menu.menuDesc)
                    }

                    // set listener
                    container.setOnClickListener(object : View.OnClickListener {
                        // extJson of type XCX launches a WeChat mini program with its userName and
                        // path in release mode; another type opens h5Url in WebFragment only when
                        // it is non-empty, while a menu without extJson opens WebFragment even
                        // with an empty h5Url.
                        override fun onClick(v: View) {
                            // 先检查扩展参数
                            if (menu.extJson != null) {
                                val extJson = menu.extJson
                                if ("XCX" == extJson.type) {
                                    // 跳转的是小程序
                                    if (queryWeChatInstalled()) {
                                        // 微信是否安装
                                        // 初始化微信
                                        val wxApi = WXAPIFactory.createWXAPI(
                                            context,
                                            "YOUR_WECHAT_APP_ID"
                                        )
                                        // 创建请求
                                        val req = WXLaunchMiniProgram.Req()
                                        // 拿出userName与path
                                        req.userName = menu.extJson.userName
                                        req.path = menu.extJson.path
                                        //拉起小程序页面的类型
                                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                                        // 拉起小程序
                                        wxApi.sendReq(req)
                                    } else {
                                        // 请先安装微信
                                        ToastHelper.showShort("请先安装微信")
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(menu.h5Url)) {
                                        val bundle = Bundle()
                                        bundle.putString("key_web_title", menu.menuName)
                                        bundle.putString("keyWebUrl", menu.h5Url)
                                        WebFragment.start(parentFragment as SupportFragment, bundle)
                                    }
                                }
                            } else {
                                val bundle = Bundle()
                                bundle.putString("key_web_title", menu.menuName)
                                bundle.putString("keyWebUrl", menu.h5Url)
                                WebFragment.start(parentFragment as SupportFragment, bundle)
                            }
                        }
                    })

                    // add to parent
                    mBinding.llContainer.addView(
                        container,
                        mBinding.llContainer.childCount - 1
                    )
                }
            }
            // If every menu was hidden only the kept child remains, and the section is hidden as
            // for an empty list.
            if (mBinding.llContainer.childCount == 1) {
                mBinding.llContainer.visibility = View.GONE
            }
        } else {
            mBinding.llContainer.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getVariableId(): Int {
        return 26
    }

    /**
     * Also counts down the refresh spinner, like showProgress and onLogout.
     */
    override fun showEmpty() {
        if (--refreshCount <= 0) {
            mBinding.swipeLayout.finishRefresh(0)
        }
    }

}
