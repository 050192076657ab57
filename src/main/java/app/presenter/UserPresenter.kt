/*
 * Loads invoice data, a JSON profile and user info, and routes each result to a different method
 * of the invoice view. Every method gets the service from ApiClient and calls
 * RequestHelper.request with the view cast to BaseFragment. All three pass null as the toggle
 * listener and leave onFinish empty, so no refresh layout or dialog is tied to these requests.
 * Non-empty messages are shown as toasts.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.InvoiceCallback
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.model.UserInfoBean
import com.zentevia.klbb.model.resp.InvoiceBean
import retrofit2.Response
import ui.toast.ToastHelper

class UserPresenter(view: InvoiceCallback) {
    val view: InvoiceCallback? = view

    /**
     * The request path is built by appending the business code directly to url, with no separator
     * added. For example, "a/" and "7" give "a/7". The same code is passed back to showInvoice
     * with the result.
     */
    fun loadInvoice(url: String, businessCode: String) {
        val service = ApiClient.getService()
        val observable = service.getInvoice(url + businessCode)
        RequestHelper.request(
            observable,
            object : ApiCallback<InvoiceBean, Response<InvoiceBean>>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onSuccess(model: InvoiceBean) {
                    view!!.showInvoice(model, businessCode)
                }

                // This onFinish is empty and the toggle listener is null, so nothing is cleaned up
                // when the request ends.
                override fun onFinish() {}
            },
            view as BaseFragment<*, *>,
            null
        )
    }

    /**
     * Takes no parameters, and the profile reaches the view as a raw JsonObject through
     * showInvoiceJson.
     */
    fun loadJsonProfile() {
        val service = ApiClient.getService()
        val observable = service.getJsonProfile()
        RequestHelper.request(
            observable,
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onSuccess(model: JsonObject) {
                    view!!.showInvoiceJson(model)
                }

                override fun onFinish() {}
            },
            view as BaseFragment<*, *>,
            null
        )
    }

    /**
     * The user info is typed as the base library's UserInfoBean and goes to showUserInfo. As with
     * the other two methods, there is no completion or toggle handling.
     */
    fun loadUserInfo() {
        val service = ApiClient.getService()
        val observable = service.getUserInfo()
        RequestHelper.request(
            observable,
            object : ApiCallback<UserInfoBean, Response<UserInfoBean>>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onSuccess(model: UserInfoBean) {
                    view!!.showUserInfo(model)
                }

                override fun onFinish() {}
            },
            view as BaseFragment<*, *>,
            null
        )
    }
}
