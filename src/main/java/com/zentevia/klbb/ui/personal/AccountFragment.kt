/*
 * Shows account balances for two business codes, "TPAD" and "CREDIT_CARD", and lets the user
 * switch between them with two tabs. A pull-to-refresh asks AccountPresenter to load both
 * accounts. Results come back through the AccountCallback methods: showAccount caches each bean by
 * code and draws it only if it matches the selected tab, and clearAccount counts finished loads so
 * the refresh indicator stops after both. A Defaults event on RxBus or a RESULT_OK fragment result
 * starts a new refresh. When the arguments carry the "DSBX" app type, most widgets are hidden and
 * only the total income from the user session is shown.
 */
package com.zentevia.klbb.ui.personal

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.util.AppContext
import app.util.DimenUtil
import app.util.RxBus
import app.util.TextStyleUtil
import app.util.UserSession
import app.common.AmountUtil
import app.model2.Defaults
import app.ui.callback.AccountCallback
import app.config2.ApiService
import app.databinding2.BalanceFragmentBinding
import app.model3.AgentModel
import app.presenter.AccountPresenter
import app.picker.HeaderStyler
import com.velrorio.base.BaseFragment
import com.velrorio.base.basic.WebFragment
import com.zentevia.klbb.model.resp.AccountBean
import com.zentevia.klbb.ui.IDFragment
import com.zentevia.klbb.ui.WithdrawFragment
import com.zentevia.klbb.ui.withdraw.IncomeFragment
import com.zentevia.klbb.ui.withdraw.IncomeMonthFragment
import com.zentevia.klbb.ui.withdraw.IncomeWaitingFragment
import com.zentevia.letk.R
import com.afollestad.materialdialogs.MaterialDialog
import me.yokeyword.fragmentation.SupportFragment
import rx.Subscription

/**
 * 账户余额
 */
class AccountFragment :
    BaseFragment<BalanceFragmentBinding, AgentModel>(), AccountCallback{

    companion object {

        /**
         * Attaches args before pushing the new fragment, so the "keyAppType" check in
         * onViewCreated can read them.
         */
        fun start(parent: SupportFragment, args: Bundle?) {
            val child = AccountFragment()
            child.arguments = args
            parent.start(child)
        }
    }

    /**
     * Last "TPAD" account received; it stays null until the first load and is reused when that tab
     * is picked again.
     */
    var tpadAccount: AccountBean? = null
    var creditCardAccount: AccountBean? = null
    /**
     * Code of the selected tab. showAccount draws only results whose code equals it.
     */
    var businessType = "TPAD"

    var presenter: AccountPresenter? = null
    /**
     * Bus subscriptions opened in initData are released in onDestroy, not onDestroyView, so they
     * last as long as the fragment.
     */
    private val subscriptions: ArrayList<Subscription> = ArrayList()

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_account
    }

    override fun initData() {
        // Any Defaults event posted on the bus triggers the refresh listener below without delay.
        subscriptions.add(RxBus.getDefault().observe(Defaults::class.java).subscribe {
            mBinding.swipeLayout.autoRefresh(0)
        })
        //设置刷新header样式
        HeaderStyler.applyHeaderStyle(mBinding.header)
        mBinding.swipeLayout.setEnableLoadMore(false)

        // The presenter is created before the listener is set and before autoRefresh fires it, so
        // presenter!! inside the listener has a value.
        presenter = AccountPresenter(this)
        mBinding.swipeLayout.setOnRefreshListener {
            // The counter is reset to 2 before the two loads start, one per code. clearAccount
            // lowers it to 1 and then to 0, and the indicator finishes on the second call.
            pendingRefreshCount = 2
            presenter!!.loadAccount(mBinding.swipeLayout, "TPAD")
            presenter!!.loadAccount(mBinding.swipeLayout, "CREDIT_CARD")
        }
        mBinding.swipeLayout.autoRefresh(0)

        mBinding.tmWithdraw.setOnClickListener(this)
        mBinding.tmIncome.setOnClickListener(this)
        mBinding.tmIncomeMonth.setOnClickListener(this)
        mBinding.tmIncomeWaiting.setOnClickListener(this)
    }

    override fun getVariableId(): Int {
        return 1
    }

    /**
     * The starting value of 2 matches the two loads started by each refresh.
     */
    private var pendingRefreshCount = 2

    /**
     * 获取账户余额
     */
    override fun showAccount(bean: AccountBean, businessCode: String) {
        // Missing amounts become "0" so that display and formatting always get a string. Because
        // this edits the bean in place, the cached copies keep the zeros too.
        if (bean.freeze == null) {
            bean.freeze = "0"
        }
        if (bean.debt == null) {
            bean.debt = "0"
        }
        if (bean.withdraw == null) {
            bean.withdraw = "0"
        }
        if (bean.balance == null) {
            bean.balance = "0"
        }
        // Only these two codes are cached.
        if (businessCode == "TPAD") {
            tpadAccount = bean
        } else if (businessCode == "CREDIT_CARD") {
            creditCardAccount = bean
        }
        if (creditCardAccount == null) {
        }
        // A result for the other tab is cached but not drawn. For example, with "TPAD" selected, a
        // "CREDIT_CARD" result only fills creditCardAccount.
        if (businessType != businessCode) return
        showAmounts(bean)
    }

    /** The overview widgets and the text fields both show the selected tab's account. */
    private fun showAmounts(bean: AccountBean) {
        // The terminal widgets get the raw amount strings, while the text views below get
        // AmountUtil-formatted amounts with the 元 unit appended.
        mBinding.allTerminal.setmNumText(bean.balance)
        mBinding.availableTerminal.setmNumText(bean.withdraw)
        mBinding.freezingTerminal.setmNumText(bean.freeze)
        mBinding.waitingTerminal.setmNumText(bean.debt)
        mBinding.tvAll.text = "${AmountUtil.formatAmountText(bean.balance)}元"
        mBinding.tvReady.text = "${AmountUtil.formatAmountText(bean.withdraw)}元"
        mBinding.tvFreezing.text = "${AmountUtil.formatAmountText(bean.freeze)}元"
        mBinding.tvWaiting.text = "${AmountUtil.formatAmountText(bean.debt)}元"
    }

    override fun clearAccount() {
        // Using <= rather than == means callbacks from tab-switch loads, which don't reset the
        // counter, still finish the refresh.
        pendingRefreshCount--
        if (pendingRefreshCount <= 0) mBinding.swipeLayout.finishRefresh(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("账户余额")

        // The open-card row is shown only when the user's businessCode contains "CREDIT_CARD". If
        // businessCode is null, the row keeps its layout visibility.
        if (UserSession.userInfo.userInfoModel?.businessCode != null) {
            if (UserSession.userInfo.userInfoModel?.businessCode!!.contains("CREDIT_CARD")) {
                mBinding.llOpenCard.visibility = View.VISIBLE
            } else {
                mBinding.llOpenCard.visibility = View.GONE
            }
        }

        if (arguments != null && arguments!!.getString("keyAppType", "") == "DSBX") {
            mBinding.llBalance.visibility = View.GONE
            mBinding.llAvailable.visibility = View.GONE
            mBinding.llWaiting.visibility = View.GONE

            mBinding.tmWithdraw.visibility = View.GONE
            mBinding.tmIncomeMonth.visibility = View.GONE
            mBinding.tmIncomeWaiting.visibility = View.GONE
            mBinding.vDivider.visibility = View.GONE
            // Refresh is switched off in this mode, so pull-down no longer loads the two accounts.
            mBinding.swipeLayout.setEnableRefresh(false)

            //只显示总收益
            mBinding.allTerminal.setmNumText(AmountUtil.formatAmount(UserSession.userInfo.userInfoModel!!.dsTotalIncome.toString()))
        }

        mBinding.tvSd.setOnClickListener {
            // The selected tab gets the rounded background and blue text, and the other tab is
            // cleared back to white text.
            mBinding.tvSd.setBackgroundResource(R.drawable.shape_r10_cw)
            mBinding.tvSd.setTextColor(resources.getColor(R.color.blue_018dfc))
            mBinding.tvBk.setBackgroundResource(0)
            mBinding.tvBk.alpha = 1f
            mBinding.tvBk.setTextColor(resources.getColor(R.color.white_1))

            // The selected code is changed first so that a load started here gets drawn by
            // showAccount when it arrives.
            businessType = "TPAD"

            // A cached account is drawn at once. Otherwise only this code is loaded, and
            // pendingRefreshCount is left as it is.
            if (tpadAccount != null) {
                showAmounts(tpadAccount!!)
            } else {
                presenter!!.loadAccount(mBinding.swipeLayout, businessType)
            }
        }

        mBinding.tvBk.setOnClickListener {
            mBinding.tvBk.setBackgroundResource(R.drawable.shape_r10_cw)
            mBinding.tvBk.setTextColor(resources.getColor(R.color.blue_018dfc))
            mBinding.tvSd.setBackgroundResource(0)
            mBinding.tvSd.alpha = 1f
            mBinding.tvSd.setTextColor(resources.getColor(R.color.white_1))

            // Same as the TPAD handler, with the two tabs and codes swapped.
            businessType = "CREDIT_CARD"

            if (creditCardAccount != null) {
                showAmounts(creditCardAccount!!)
            } else {
                presenter!!.loadAccount(mBinding.swipeLayout, businessType)
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // A RESULT_OK from a child fragment reloads both accounts through the refresh listener.
        if (resultCode == Activity.RESULT_OK) {
            mBinding.swipeLayout.autoRefresh(0)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.tm_withdraw -> {//提现
                // Withdrawal opens only when the settle status equals this exact string. In any
                // other case, a dialog offers to open IDFragment instead.
                if (UserSession.userInfo.USER_SETTLE_STATUS == "已绑定") {
                    WithdrawFragment.start(this, null)
                } else {
                    context!!.let { c ->
                        val dialog = MaterialDialog(c)
                        dialog.title(null, "提示")
                        dialog.message(null, "您还未绑定银行卡,前往绑卡？")
                        dialog.negativeButton(null, TextStyleUtil.colorText("取消", AppContext.topActivity!!.resources.getColor(R.color.blue_3A75F3)))
                        dialog.positiveButton(null, TextStyleUtil.colorText("前往", AppContext.topActivity!!.resources.getColor(R.color.blue_3A75F3))) {
                            IDFragment.launch(this, null)
                        }
                        dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                        // The dialog can't be dismissed by tapping outside, so the user must
                        // choose one of its two buttons.
                        dialog.cancelable(false)
                        dialog.show()
                    }
                }
            }
            R.id.tm_income -> {//收入查询
                // In "DSBX" mode, income opens a web page at the environment's dsbxUrl plus a
                // fixed path. Otherwise it opens the native IncomeFragment.
                if (arguments != null && arguments!!.getString("keyAppType", "") == "DSBX") {
                    val bundle = Bundle()
                    bundle.putString("keyWebUrl", ApiService.getEnvironment().dsbxUrl + "standingbook/income")
                    bundle.putString("key_web_title","收入查询")
                    WebFragment.start(this, bundle)
                } else {
                    IncomeFragment.start(this, null)
                }
            }
            R.id.tm_income_month -> {//月收入查询
                IncomeMonthFragment.start(this, null)
            }
            R.id.tm_income_waiting -> {//待入账金额查询
                IncomeWaitingFragment.start(this, null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each bus subscription is ended and the list cleared, so later Defaults events no longer
        // trigger a refresh.
        subscriptions.forEach(Subscription::unsubscribe)
        subscriptions.clear()
    }
}
