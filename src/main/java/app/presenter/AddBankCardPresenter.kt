/*
 * Sends the add-bank-card request for an AddBankCallback view and passes a successful AddBankBean
 * to showAddBankResult. addBankCard gives RequestHelper.request the service call, an anonymous
 * ApiCallback, the view cast to BaseFragment and an AddBankCardDismissListener. The loading dialog
 * is dismissed in onFinish and also in that listener's onToggle. Non-empty error messages are
 * shown as short toasts.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.AddBankCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.AddBankBean
import retrofit2.Response
import ui.toast.ToastHelper

class AddBankCardPresenter(view: AddBankCallback) {

    var view: AddBankCallback? = view

    fun addBankCard(params: Map<String, String>, loadingDialog: LoadingDialog) {
        // The cast throws ClassCastException unless the view is a BaseFragment.
        val v = (view as BaseFragment<*, *>)
        RequestHelper.request(
            ApiClient.service.addBankCard(params),
            object : ApiCallback<AddBankBean, Response<AddBankBean>>() {
                override fun onSuccess(model: AddBankBean) {
                    view!!.showAddBankResult(model)
                }

                override fun showMessage(string: String?) {
                    if (!TextUtils.isEmpty(string)) {
                        ToastHelper.showShort(string!!)
                    }
                }

                override fun onFinish() {
                    loadingDialog.dismiss()
                }

            },
            v, AddBankCardDismissListener(loadingDialog)
        )
    }

}
