/*
 * Fetches the bill update record for the logged-in agent and shows it on a BillUpdateCallback
 * screen. loadBillUpdate builds the request from UserSession and sends it through RequestHelper
 * with an ApiCallback and a BillRefreshCallback tied to the same refresh layout. The view must be
 * a BaseFragment, or the cast throws before the call is made.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.BillUpdateCallback
import app.util.UserSession
import com.velrorio.base.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.PosBillUpdateBean
import retrofit2.Response
import ui.toast.ToastHelper
import java.util.TreeMap

class BillUpdatePresenter(view: BillUpdateCallback) {

    var view: BillUpdateCallback? = view

    fun loadBillUpdate(refreshLayout: SmartRefreshLayout) {
        val fragment = view as BaseFragment<*, *>
        // The only parameter is agentNo, read from UserSession.userInfo, so the caller supplies no
        // filters; the TreeMap keeps its keys in sorted order.
        val params = TreeMap<String, Any>().apply {
            put("agentNo", UserSession.userInfo.AGENT_NO)
        }
        val call = ApiClient.service.getPosBillUpdate(params)
        RequestHelper.request(call, object : ApiCallback<PosBillUpdateBean, Response<PosBillUpdateBean>>() {
            override fun showMessage(errMessage: String?) {
                if (!TextUtils.isEmpty(errMessage)) {
                    ToastHelper.showShort(errMessage!!)
                }
                // layout.finishRefresh(0) runs here as well as in onFinish and BillRefreshCallback, so every
                // exit path calls it.
                refreshLayout.finishRefresh(0)
            }

            override fun onFinish() {
                refreshLayout.finishRefresh(0)
            }

            override fun onSuccess(model: PosBillUpdateBean) {
                view!!.showBillUpdate(model)
            }

        }, fragment, BillRefreshCallback(refreshLayout))
    }

    /**
     * Wraps the refresh layout as an OnToggleListener for RequestHelper; its only effect is
     * closing the header with no delay.
     */
    class BillRefreshCallback(private val layout: SmartRefreshLayout) : OnToggleListener {

        /**
         * isOn is ignored and both states call layout.finishRefresh(0).
         */
        override fun onToggle(isOn: Boolean) {
            layout.finishRefresh(0)
        }

    }

}
