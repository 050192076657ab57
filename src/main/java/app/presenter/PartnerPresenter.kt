/*
 * Fetches the partner's base information and passes it to the partner view. loadPartnerInfo always
 * sends a fixed platform parameter to the service from ApiClient. It passes the request, an
 * ApiCallback, the view cast to BaseFragment and a refresh toggle listener to
 * RequestHelper.request. Messages become toasts when they have text, and the refresh animation is
 * ended both from onFinish and from the listener.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.PartnerCallback
import com.velrorio.base.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.PartnerBaseInfoBean
import retrofit2.Response
import ui.toast.ToastHelper
import java.util.TreeMap

class PartnerPresenter(view: PartnerCallback) {
    val view: PartnerCallback? = view

    fun loadPartnerInfo(smartRefreshLayout: SmartRefreshLayout) {
        val params: MutableMap<String, String> = TreeMap<String, String>()
        // The platform value is fixed, so every call sends the same single-entry map and the
        // caller has no way to change it.
        params.put("platform", "LKL")
        val service = ApiClient.getService()
        val observable = service.getPartnerInfo(params)
        RequestHelper.request(
            observable,
            object :
                ApiCallback<PartnerBaseInfoBean, Response<PartnerBaseInfoBean>>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onSuccess(model: PartnerBaseInfoBean) {
                    view!!.showPartnerInfo(model)
                }

                // There is no onError override, so the refresh stops only through onFinish or the
                // toggle listener.
                override fun onFinish() {
                    smartRefreshLayout.finishRefresh(0)
                }
            },
            view as BaseFragment<*, *>,
            PartnerRefreshCallback(smartRefreshLayout)
        )
    }

    /**
     * Ends the refresh with zero delay whatever value the toggle reports.
     */
    internal class PartnerRefreshCallback(private val smartRefreshLayout: SmartRefreshLayout) :
        OnToggleListener {
        override fun onToggle(toggled: Boolean) {
            smartRefreshLayout.finishRefresh(0)
        }
    }
}
