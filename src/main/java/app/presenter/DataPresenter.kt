/*
 * Runs four requests for an ActionResultCallback view and passes each JsonObject reply to a
 * different view callback. Every method casts the view to BaseFragment and gives
 * RequestHelper.request the service call, an ApiCallback and a toggle listener. The three methods
 * that take a dialog dismiss it in onFinish and again in their listener. loadSummary passes null
 * instead of a listener and does nothing in onFinish. Non-empty error messages are shown as short
 * toasts.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.ActionResultCallback
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import retrofit2.Response
import ui.toast.ToastHelper

class DataPresenter(view: ActionResultCallback) {

    /**
     * This is public and nullable, and the callbacks read it with !!, so clearing it while a
     * request is in flight makes the reply throw.
     */
    var view: ActionResultCallback? = view

    fun loadInfo(dialog: LoadingDialog) {
        val v = (view as BaseFragment<*, *>)
        RequestHelper.request(
            ApiClient.service.submitRewardChangeCount(),
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun onSuccess(model: JsonObject) {
                    // The submitRewardChangeCount reply goes to onDeleteDone.
                    view!!.onDeleteDone(model)
                }

                override fun showMessage(string: String?) {
                    if (!TextUtils.isEmpty(string)) {
                        ToastHelper.showShort(string!!)
                    }
                }

                override fun onFinish() {
                    dialog.dismiss()
                }
            },
            v, LoadingDismissListener(dialog)

        )
    }

    fun loadRange(start: String, end: String, dialog: LoadingDialog) {
        val v = (view as BaseFragment<*, *>)
        RequestHelper.request(
            ApiClient.service.getRange(start, end),
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun onSuccess(model: JsonObject) {
                    // The getRange reply goes to onUpdateDone.
                    view!!.onUpdateDone(model)
                }

                override fun showMessage(string: String?) {
                    if (!TextUtils.isEmpty(string)) {
                        ToastHelper.showShort(string!!)
                    }
                }

                override fun onFinish() {
                    dialog.dismiss()
                }
            },
            v, RangeDismissListener(dialog)

        )

    }

    fun submit(params: JsonObject, dialog: LoadingDialog) {
        val v = (view as BaseFragment<*, *>)
        RequestHelper.request(
            ApiClient.service.submit(params),
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun onSuccess(model: JsonObject) {
                    // The submit reply goes to onQueryDone.
                    view!!.onQueryDone(model)
                }

                override fun showMessage(string: String?) {
                    if (!TextUtils.isEmpty(string)) {
                        ToastHelper.showShort(string!!)
                    }
                }

                override fun onFinish() {
                    dialog.dismiss()
                }

            },
            v, SubmitDismissListener(dialog)
        )
    }

    /**
     * This takes no dialog: onFinish is empty and null replaces the toggle listener, so no UI
     * state is reset after this request.
     */
    fun loadSummary() {
        val v = (view as BaseFragment<*, *>)
        RequestHelper.request(
            ApiClient.service.getRewardChangeTotal(),
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun onSuccess(model: JsonObject) {
                    // The total reply goes to onSaveDone.
                    view!!.onSaveDone(model)
                }

                override fun showMessage(string: String?) {
                    if (!TextUtils.isEmpty(string)) {
                        ToastHelper.showShort(string!!)
                    }
                }

                override fun onFinish() {
                }
            }, v, null
        )
    }

}
