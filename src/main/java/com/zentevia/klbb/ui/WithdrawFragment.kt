/*
 * Withdrawal screen where the user picks the TPAD or CREDIT_CARD balance, enters an amount and
 * submits it through AccountPresenter3, which reports back through the AccountPayCallback methods
 * below. A pull-to-refresh loads the selected account and the bank card, and pendingCount tracks
 * both requests so the refresh indicator stops after the second one reports. Submission runs in
 * stages: onClick validates and calls loadDetailJson, showPayResult either sends the user to
 * CheckWebFragment or requests the fee, showWithdrawFee asks for confirmation and calls
 * loadConfig, and showPayJson shows the server message and pops with RESULT_OK. Loaded accounts
 * are cached in the view model per business code, so switching tabs can redraw without reloading.
 */
package com.zentevia.klbb.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.AccountBean
import com.zentevia.klbb.model.resp.BankCardInfoBean
import com.zentevia.klbb.model.resp.WithdrawFeeBean
import com.zentevia.klbb.ui.personal.BankModifyFragment
import com.zentevia.klbb.ui.withdraw.CheckWebFragment
import com.zentevia.letk.R
import app.common.AmountUtil
import app.databinding2.SearchHeaderBinding
import app.model2.Defaults
import app.model3.AccountModel
import app.picker.HeaderStyler
import app.presenter.AccountPresenter3
import app.ui.callback.AccountPayCallback
import app.util.DecimalInputWatcher
import app.util.LoadingDialogHelper
import app.util.DimenUtil
import app.util.RxBus
import app.util.TextStyleUtil
import app.util.UserSession
import ui.toast.ToastHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import me.yokeyword.fragmentation.SupportFragment
import java.util.TreeMap

/**
 * The fragment is its own AccountPayCallback, so the presenter created in initData delivers every
 * result straight into these overrides.
 */
class WithdrawFragment : BaseFragment<SearchHeaderBinding, AccountModel>(), AccountPayCallback {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 下拉刷新时尚未返回的请求数
    var pendingCount = 0

    /**
     * Created in initData; the callbacks and click handlers dereference it with !!, so they rely
     * on initData having run first.
     */
    var presenter: AccountPresenter3? = null

    /**
     * Both bounds are inclusive in the withdraw click: 10.0 and 98000.0 pass, while 9.99 or
     * 98000.01 are rejected with the matching toast.
     */
    private var minAmount = 10.0
    private var maxAmount = 98000.0

    /**
     * Selects which balance is shown and submitted; the tab handlers only ever assign "TPAD" or
     * "CREDIT_CARD", and showAccount drops responses whose code no longer matches it.
     */
    var businessCode = "TPAD"

    companion object {
        /**
         * Uses startForResult so the caller receives the RESULT_OK that showPayJson sets before
         * popping.
         */
        fun start(fragment: SupportFragment, bundle: Bundle?) {
            val withdrawFragment = WithdrawFragment()
            withdrawFragment.arguments = bundle
            fragment.startForResult(withdrawFragment, 100)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_withdraw
    }

    override fun getVariableId(): Int {
        return 61
    }

    override fun initData() {
            presenter = AccountPresenter3(this@WithdrawFragment)

            HeaderStyler.applyHeaderStyle(mBinding.header)

            mBinding.swipeLayout.setEnableLoadMore(false)
            // Load-more is off, so this listener is the only loader; autoRefresh(0) below fires it
            // at once so the first data arrives without a pull gesture.
            mBinding.swipeLayout.setOnRefreshListener {
                // Two requests start below, so the counter is reset to match before either can
                // report back.
                pendingCount = 2
                presenter!!.loadAccount(businessCode, mBinding.swipeLayout, null)
                presenter!!.loadBankCard(mBinding.swipeLayout)
            }
            mBinding.swipeLayout.autoRefresh(0)

            mBinding.etWithdraw.addTextChangedListener(DecimalInputWatcher(mBinding.etWithdraw, 2))
            // These three buttons are handled in onClick, dispatched by view id.
            mBinding.tvWithdraw.setOnClickListener(this)
            mBinding.tvAll.setOnClickListener(this)
            mBinding.tvModify.setOnClickListener(this)

            // Restyles both tabs, clears the amount only when the code actually changes, then
            // shows the cached TPAD balance or, if none is cached yet, loads it behind a loading
            // dialog.
            mBinding.tvTpad.setOnClickListener {
                mBinding.tvTpad.setBackgroundResource(R.drawable.shape_r12_cb)
                mBinding.tvTpad.setTextColor(resources.getColor(R.color.white_1))
                mBinding.tvCredit.setBackgroundResource(R.drawable.shape_r12_cececec)
                mBinding.tvCredit.setTextColor(resources.getColor(R.color.gray_6))

                if (businessCode != "TPAD") {
                    mBinding.etWithdraw.setText("")
                }
                businessCode = "TPAD"

                val  model =  viewModel!!
                if (model.account != null) {
                    mBinding.tvAvailable.text = ("可提现金额: ${AmountUtil.formatAmount(model.account!!.withdraw)}元")
                    mBinding.tvReward.text = ("返现收益: ${AmountUtil.formatAmount(model.account!!.rebateWithdraw)}元")
                    mBinding.tvIncome.text = ("交易收益: ${AmountUtil.formatAmount(model.account!!.profitWithdraw)}元")
                }
                else {
                    presenter!!.loadAccount(businessCode, mBinding.swipeLayout, LoadingDialogHelper.showLoadingDialog(fragmentManager))
                }
            }

            // Mirror of the TPAD tab; for this balance the available and reward lines show the
            // same withdraw figure and the income line is blanked.
            mBinding.tvCredit.setOnClickListener {
                mBinding.tvCredit.setBackgroundResource(R.drawable.shape_r12_cb)
                mBinding.tvCredit.setTextColor(resources.getColor(R.color.white_1))
                mBinding.tvTpad.setBackgroundResource(R.drawable.shape_r12_cececec)
                mBinding.tvTpad.setTextColor(resources.getColor(R.color.gray_6))

                if (businessCode != "CREDIT_CARD") {
                    mBinding.etWithdraw.setText("")
                }
                businessCode = "CREDIT_CARD"

                val  model =  viewModel!!
                if (model.secondaryAccount != null) {
                    mBinding.tvAvailable.text = ("可提现金额: ${AmountUtil.formatAmount(model.secondaryAccount!!.withdraw)}元")
                    mBinding.tvReward.text = ("趣伴卡: ${AmountUtil.formatAmount(model.secondaryAccount!!.withdraw)}元")
                    mBinding.tvIncome.text = ("")
                } else {
                    presenter!!.loadAccount(businessCode, mBinding.swipeLayout, LoadingDialogHelper.showLoadingDialog(fragmentManager))
                }
            }
    }

    /**
     * A RESULT_OK from a fragment started for result reloads both account and bank card through
     * the refresh listener.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            mBinding.swipeLayout.autoRefresh(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("提现")

        // Both !! calls require a session whose user info lists business codes; the credit-card
        // container is shown only when that list contains CREDIT_CARD.
        val userInfoModel = UserSession.getUserInfo().userInfoModel!!
        val businessCodes = userInfoModel.businessCode!!
        if (businessCodes.contains("CREDIT_CARD")) {
            mBinding.llOpenCard.visibility = View.VISIBLE
        } else {
            mBinding.llOpenCard.visibility = View.GONE
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    /**
     * Only caches the card; onClick uses it as the gate for withdrawing and as the Parcelable
     * handed to BankModifyFragment.
     */
    override fun showBankCard(bankCardInfoBean: BankCardInfoBean) {
        val model = viewModel!!
        model.bankCard = bankCardInfoBean
    }

    @SuppressLint("SetTextI18n")
    override fun showAccount(accountBean: AccountBean, businessCode: String) {
        // A reply for a tab the user has since left is discarded, so a slow TPAD reply cannot
        // overwrite CREDIT_CARD figures; nothing is cached either, so reselecting that tab loads
        // it again.
        if (this.businessCode != businessCode) {
            return
        }

        if (businessCode == "TPAD") {
            val model = viewModel!!
            model.account = accountBean
            mBinding.tvAvailable.text= ("可提现金额: ${AmountUtil.formatAmount(accountBean.withdraw)}元")

            mBinding.tvReward.text = ("返现收益: ${AmountUtil.formatAmount(accountBean.rebateWithdraw)}元")
            mBinding.tvIncome.text= ("交易收益: ${AmountUtil.formatAmount(accountBean.profitWithdraw)}元")
        }
        else if (businessCode == "CREDIT_CARD") {
            val model = viewModel!!
            model.secondaryAccount = accountBean
            mBinding.tvAvailable.text= ("可提现金额: ${AmountUtil.formatAmount(accountBean.withdraw)}元")

            mBinding.tvReward.text = ("趣伴卡: ${AmountUtil.formatAmount(accountBean.withdraw)}元")
            mBinding.tvIncome.text= ("")
        }
    }

    override fun showPayJson(jsonObject: JsonObject) {
        val message = jsonObject.get("message").asString
        ToastHelper.showLong(message)
        setFragmentResult(Activity.RESULT_OK, null)
        RxBus.getDefault().post(Defaults())

        pop()
    }

    /**
     * Branches on the sign flag: false sends the user to an external page first, true continues to
     * the fee quote with the same params and dialog.
     */
    override fun showPayResult(jsonObject: JsonObject, params: Map<String, String>, loadingDialog: LoadingDialog) {

        // 未签约时提示前往代征平台补充报税信息
        if (!jsonObject.get("sign").asBoolean) {
            // The loading dialog is closed here because no request follows on this branch; on the
            // other branch it is handed on to loadWithdrawFee.
            loadingDialog.dismiss()
            val dialog = MaterialDialog(context!!)
            dialog.title(null, "提示")
            dialog.message(null, "您将跳转到“示例代征平台”补充个人所得税报税相关信息")
            dialog.negativeButton(null, TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.gray_6)))
            dialog.positiveButton(null, TextStyleUtil.colorText("前往", context!!.resources.getColor(R.color.blue_3A75F3))) {
                // Every entry of data is converted to a string and collected into a HashMap,
                // passed with the url to CheckWebFragment as bundle extras.
                val data: JsonObject = jsonObject.get("data").asJsonObject
                val hashMap = HashMap<String, String>()
                for ((key, value) in data.entrySet()) {
                    val stringValue = value.asString
                    hashMap[key] = stringValue
                }
                val  bundle  =  Bundle()
                bundle.putString("keyWebUrl", jsonObject.get("url").asString)
                bundle.putString("key_web_title", "")
                bundle.putSerializable("data", hashMap)
                CheckWebFragment.start(this@WithdrawFragment, bundle)
            }

            dialog.lifecycleOwner(activity)
            dialog.cornerRadius(DimenUtil.dpToPx(2), null)
            dialog.cancelable(true)
            dialog.show()
        } else {
            presenter!!.loadWithdrawFee(params, loadingDialog)
        }
    }

    /**
     * Lists requested amount, service fee and net income from the server; confirming re-reads the
     * amount field and sends it with the current business code to loadConfig.
     */
    override fun showWithdrawFee(withdrawFeeBean: WithdrawFeeBean) {
        val dialog = MaterialDialog(context!!)
        dialog.title(null, "提示")
        dialog.message(null, "申请提现金额： ¥${withdrawFeeBean.withdraw}\n" +
                "服务费： ¥${withdrawFeeBean.serviceFee}\n" +
                "实际到账金额： ¥${withdrawFeeBean.income}")
        dialog.positiveButton(null, TextStyleUtil.colorText("确认", context!!.resources.getColor(R.color.blue_3A75F3))) {
            val params = TreeMap<String, String>()
            // The raw field text is sent here, whereas loadDetailJson received amount.toString(),
            // so typing 10 sends "10" here but "10.0" there.
            params["amount"] = mBinding.etWithdraw.text.toString()
            params["businessCode"] = businessCode
            presenter!!.loadConfig(params, LoadingDialogHelper.showLoadingDialog(fragmentManager))
        }
        dialog.negativeButton(null, TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.gray_9)), null)

        dialog.lifecycleOwner(activity)
        dialog.cornerRadius(DimenUtil.dpToPx(2), null)
        dialog.cancelable(true)
        dialog.show()
    }

    /**
     * Called once per finished refresh request; finishRefresh runs only when the last outstanding
     * request reports.
     */
    override fun showPayProgress() {
        pendingCount--
        if (pendingCount <= 0) {
            mBinding.swipeLayout.finishRefresh(0)
        }
    }

    /**
     * Decrements exactly like showPayProgress, so either callback settles one of the two
     * outstanding requests.
     */
    override fun onPayCancel() {
        pendingCount--
        if (pendingCount <= 0) {
            mBinding.swipeLayout.finishRefresh(0)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v!!.id){
            R.id.tv_all -> {   //全部提现
                // Copies the raw withdraw string of the cached account for the active tab; nothing
                // happens if that account has not loaded yet.
                val model = viewModel!!
                if (businessCode == "TPAD") {
                    if (model.account != null) {
                        mBinding.etWithdraw.setText(model.account?.withdraw)
                    }
                }
                else {
                    if (model.secondaryAccount != null) {
                        mBinding.etWithdraw.setText(model.secondaryAccount?.withdraw)
                    }
                }
            }
            R.id.tv_modify -> { //修改银行卡
                val model = viewModel!!
                // Without a loaded card there is nothing to edit, so the click is ignored.
                if (model.bankCard == null) {
                    return
                }
                val bundle = Bundle()
                bundle.putParcelable("model", model.bankCard)
                BankModifyFragment.start(this, bundle)
            }
            R.id.tv_withdraw -> {   //立即提现
                val model = viewModel!!
                // Ignored without a message until the card is loaded and the available line has
                // been filled by showAccount or a tab switch.
                if (model.bankCard == null || TextUtils.isEmpty(mBinding.tvAvailable.text)) return
                if (mBinding.etWithdraw.text!!.isEmpty()) {
                    ToastHelper.showError("提现金额不能为空")
                    return
                }
                try {
                    val amount = mBinding.etWithdraw.text.toString().toDouble()
                    if (amount < minAmount) {
                        ToastHelper.showError("单笔提现不得低于10元")
                        return
                    }

                    if (amount > maxAmount) {
                        ToastHelper.showError("单笔提现上限为98000元")
                        return
                    }

                    // TreeMap keeps keys sorted, so amount precedes businessCode when the params
                    // are iterated.
                    val params = TreeMap<String, String>()
                    params["businessCode"] = this.businessCode
                    params["amount"] = amount.toString()

                    // Starts the submit chain; the dialog created here travels to showPayResult,
                    // which dismisses it or passes it on to loadWithdrawFee.
                    presenter!!.loadDetailJson(params, LoadingDialogHelper.showLoadingDialog(fragmentManager))
                }
                catch (e: Exception) {
                    ToastHelper.showError(e.message!!)
                    return
                }


            }

        }
    }
}
