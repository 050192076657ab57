/*
 * Presenter for an account screen. Each load method takes a request from ApiClient.service and
 * passes it to RequestHelper.request, together with an ApiCallback and an OnToggleListener.
 * Results go to the AccountPayCallback view. Each callback toasts non-empty messages and forwards
 * the parsed model from onSuccess. Cleanup of the refresh layout or loading dialog happens in
 * onFinish, in the listener's onToggle, or in both. The view must also be a BaseFragment, because
 * every request casts it to one.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.AccountPayCallback
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.AccountBean
import com.zentevia.klbb.model.resp.BankCardInfoBean
import com.zentevia.klbb.model.resp.WithdrawFeeBean
import retrofit2.Response
import ui.toast.ToastHelper
import java.util.TreeMap

class AccountPresenter3(view: AccountPayCallback) {
    /**
     * A val set from a non-null constructor argument, so the view!! calls below never throw.
     */
    val view: AccountPayCallback? = view

    fun loadAccount(
        businessCode: String, smartRefreshLayout: SmartRefreshLayout,
        loadingDialog: LoadingDialog?
    ) {
        // TreeMap keeps its keys sorted; here it holds only businessCode, which is also passed
        // back to showAccount with the summary.
        val map =
            TreeMap<String, String>()
        map["businessCode"] = businessCode

        RequestHelper.request(
            ApiClient.service.getAccountSummary(map),
            object :
                ApiCallback<AccountBean, Response<AccountBean>>() {
                override fun showMessage(msg: String?) {
                    // TextUtils.isEmpty is true for both null and "", so only real text is toasted
                    // and the !! cannot fail.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onSuccess(model: AccountBean) {
                    view!!.showAccount(model, businessCode)
                }

                override fun onFinish() {
                    view!!.showPayProgress()
                    // The loading dialog is optional for this request; when it is null the dismiss
                    // is skipped.
                    loadingDialog?.dismiss()
                }
            },
            view as BaseFragment<*, *>, AccountRefreshDismissListener(smartRefreshLayout, loadingDialog)
        )
    }

    fun loadBankCard(smartRefreshLayout: SmartRefreshLayout) {
        RequestHelper.request(
            ApiClient.service.getSettleCard(),
            object : ApiCallback<BankCardInfoBean, Response<BankCardInfoBean>>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onFinish() {
                    view!!.onPayCancel()
                }

                override fun onSuccess(model: BankCardInfoBean) {
                    view!!.showBankCard(model)
                }
            },
            view as BaseFragment<*, *>, AccountRefreshListener(smartRefreshLayout)
        )
    }

    fun loadConfig(
        params: Map<String, String>, loadingDialog: LoadingDialog
    ) {
        RequestHelper.request(
            ApiClient.service.config(params),
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onFinish() {
                    loadingDialog.dismiss()
                }

                override fun onSuccess(model: JsonObject) {
                    // The raw JsonObject goes to showPayJson unparsed, and the dialog is closed
                    // here as well as in onFinish and by JsonLoadingDismissListener.
                    view!!.showPayJson(model)
                    loadingDialog.dismiss()
                }
            }, view as BaseFragment<*, *>, JsonLoadingDismissListener(loadingDialog)
        )
    }

    fun loadDetailJson(params: Map<String, String>, loadingDialog: LoadingDialog) {
        RequestHelper.request(
            ApiClient.service.detail(params),
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                    // In this request the dialog is closed from showMessage and onSuccess, and
                    // onFinish is left empty.
                    loadingDialog.dismiss()
                }

                override fun onFinish() {
                }

                override fun onSuccess(model: JsonObject) {
                    // The params and the still-open dialog are handed to showPayResult before the
                    // dismiss on the next line.
                    view!!.showPayResult(model, params, loadingDialog)
                    loadingDialog.dismiss()
                }
            },
            view as BaseFragment<*, *>, ParamsLoadingDismissListener(loadingDialog)
        )
    }

    fun loadWithdrawFee(
        params: Map<String, String>, loadingDialog: LoadingDialog
    ) {
        RequestHelper.request(
            ApiClient.service.withdrawFee(params),
            object :
                ApiCallback<WithdrawFeeBean, Response<WithdrawFeeBean>>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onFinish() {
                    loadingDialog.dismiss()
                }

                override fun onSuccess(model: WithdrawFeeBean) {
                    // The fee bean is forwarded unchanged; the dialog is closed in onFinish and by
                    // FeeLoadingDismissListener.
                    view!!.showWithdrawFee(model)
                }
            }, view as BaseFragment<*, *>, FeeLoadingDismissListener(loadingDialog)
        )
    }
}
