/*
 * Requests fee information as a raw JsonObject and hands it to a SimpleJsonCallback view while a
 * LoadingDialog is on screen. loadFeeInfo passes RequestHelper an ApiCallback whose onFinish
 * dismisses the dialog and a LoadingDialogDismissCallback that also dismisses it, whatever isOn
 * is. Error text is shown as a toast only when it is non-empty. The held view must be a
 * BaseFragment, or the cast throws before the request is made.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.SimpleJsonCallback
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import retrofit2.Response
import ui.toast.ToastHelper

class LoadingFeePresenter(view: SimpleJsonCallback) {

    var view: SimpleJsonCallback? = view

    fun loadFeeInfo(params: Map<String, String>, dialog: LoadingDialog) {
        val fragment = view as BaseFragment<*, *>
        val call = ApiClient.service.queryFeeInfo(params)
        RequestHelper.request(call, object : ApiCallback<JsonObject, Response<JsonObject>>() {
            override fun showMessage(errMessage: String?) {
                if (!TextUtils.isEmpty(errMessage)) {
                    ToastHelper.showShort(errMessage!!)
                }
            }

            override fun onFinish() {
                dialog.dismiss()
            }

            override fun onSuccess(model: JsonObject) {
                view!!.showJsonResult(model)
            }

        }, fragment, LoadingDialogDismissCallback(dialog))
    }

    class LoadingDialogDismissCallback(private val dialog: LoadingDialog) : OnToggleListener {

        override fun onToggle(isOn: Boolean) {
            dialog.dismiss()
        }

    }

}
