/*
 * Requests a balance and hands the raw JSON result to a JSON result view. loadBalance sends params
 * unchanged to the service from ApiClient. It passes the request, an ApiCallback, the view cast to
 * BaseFragment and a dialog listener to RequestHelper.request. The loading dialog is dismissed
 * from onFinish and from the listener, and message text is shown as a toast only when it is not
 * empty.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.JsonResultCallback
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import retrofit2.Response
import ui.toast.ToastHelper

class ConfirmPresenter(view: JsonResultCallback) {
    val view: JsonResultCallback? = view

    /**
     * The dialog comes from the caller and is only dismissed here. The balance reaches the view
     * unparsed, through onJsonResult.
     */
    fun loadBalance(params: Map<String, String>, dialog: LoadingDialog) {
        val service = ApiClient.getService()
        val observable = service.getBalance(params)
        RequestHelper.request(
            observable,
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun onSuccess(model: JsonObject) {
                    view!!.onJsonResult(model)
                }

                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                // There is no onError override, so the dialog closes through onFinish or the
                // toggle listener.
                override fun onFinish() {
                    dialog.dismiss()
                }
            },
            view as BaseFragment<*, *>,
            ConfirmDialogCallback(dialog)
        )
    }

    /**
     * Dismisses the dialog whatever the toggled value.
     */
    internal class ConfirmDialogCallback(private val dialog: LoadingDialog) : OnToggleListener {
        override fun onToggle(toggled: Boolean) {
            dialog.dismiss()
        }
    }
}
