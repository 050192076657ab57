/*
 * Fetches union detail without parameters and shows it in a UnionDetailCallback view, then ends
 * the given SmartRefreshLayout's refresh. The request goes through RequestHelper.request with the
 * view cast to BaseFragment and a UnionRefreshListener for the same layout.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.UnionDetailCallback
import com.velrorio.base.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.UnionDetailBean
import retrofit2.Response
import ui.toast.ToastHelper

class UnionDetailPresenter(view: UnionDetailCallback) {

    /**
     * Dereferenced with !! on success, so it must still be set when the response arrives.
     */
    var view: UnionDetailCallback? = view

    fun loadUnionDetail(smartRefreshLayout: SmartRefreshLayout) {
        val cutsomer =
            (view as BaseFragment<*, *>)
        val call =
            ApiClient.getService().getUnionDetail()
        RequestHelper.request<UnionDetailBean>(
            call,
            object : ApiCallback<UnionDetailBean, Response<UnionDetailBean>?>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onFinish() {
                    // finishRefresh(0) ends the refresh with no delay; UnionRefreshListener makes
                    // the same call.
                    smartRefreshLayout.finishRefresh(0)
                }

                public override fun onSuccess(model: UnionDetailBean) {
                    view!!.showUnionDetail(model)

                }
            }, cutsomer,
            UnionRefreshListener(smartRefreshLayout)
        )
    }
}
