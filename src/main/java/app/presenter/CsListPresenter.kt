/*
 * Fetches the customer-service list for a query map and passes it to the CsListCallback view,
 * which must also be a BaseFragment for the cast to succeed. The refresh layout is finished with
 * zero delay from showMessage, onFinish and onToggle, so it is stopped on the message path as well
 * as on the other two.
 */
package app.presenter

import android.text.TextUtils
import com.velrorio.base.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.CSBean
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.CsListCallback
import retrofit2.Response
import ui.toast.ToastHelper

class CsListPresenter(view: CsListCallback) {

    val view: CsListCallback? = view

    /**
     * The map goes straight to queryCsList without checks, and an empty map is forwarded as it is.
     */
    fun loadCsList(map: Map<String, String>, smartRefreshLayout: SmartRefreshLayout) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().queryCsList(map),
            object : ApiCallback<List<CSBean>, Response<List<CSBean>>>() {
                override fun showMessage(str: String?) {
                    if (!TextUtils.isEmpty(str)) {
                        ToastHelper.showShort(str!!)
                    }
                    smartRefreshLayout.finishRefresh(0)
                }

                override fun onFinish() {
                    smartRefreshLayout.finishRefresh(0)
                }

                override fun onSuccess(model: List<CSBean>) {
                    view!!.showCsList(model)
                }
            }, fragment,
            object : OnToggleListener {
                override fun onToggle(on: Boolean) {
                    smartRefreshLayout.finishRefresh(0)
                }
            })
    }
}
