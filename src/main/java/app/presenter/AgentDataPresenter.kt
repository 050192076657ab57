/*
 * Presenter for agent data. loadAgentData fetches agent detail for the given params, and
 * loadCsList fetches a list of CSBean. Both go through RequestHelper.request with an ApiCallback
 * whose results are sent to the AgentDataCallback view. Non-empty messages become short toasts.
 * The view must also be a BaseFragment, because each request casts it.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.AgentDataCallback
import com.velrorio.base.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.AgentDataDetaiBean
import com.zentevia.klbb.model.resp.CSBean
import retrofit2.Response
import ui.toast.ToastHelper
import java.util.TreeMap

class AgentDataPresenter(view: AgentDataCallback) {
    /**
     * A val taken from a non-null constructor argument, so the view!! calls below never throw.
     */
    val view: AgentDataCallback? = view

    fun loadAgentData(
        params: TreeMap<String?, Any?>,
        smartRefreshLayout: SmartRefreshLayout
    ) {
        RequestHelper.request(
            ApiClient.service.agentData(params),
            object :
                ApiCallback<AgentDataDetaiBean, Response<AgentDataDetaiBean>>() {
                override fun showMessage(msg: String?) {
                    // The !! is safe here because TextUtils.isEmpty has already ruled out null and
                    // "".
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onFinish() {
                    // The refresh is ended here in onFinish and also by AgentRefreshListener
                    // through onToggle. A delay of 0 closes it at once.
                    smartRefreshLayout.finishRefresh(0)
                }

                override fun onSuccess(model: AgentDataDetaiBean) {
                    view!!.showAgentData(model)
                }
            },
            view as BaseFragment<*, *>, AgentRefreshListener(smartRefreshLayout)
        )
    }

    /**
     * isRefresh does not shape the request; it is only passed through to showCsList along with the
     * list.
     */
    fun loadCsList(isRefresh: Boolean) {
        RequestHelper.request(
            ApiClient.service.getAgentDataDetailStatus(),
            object : ApiCallback<List<CSBean>, Response<List<CSBean>>>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onFinish() {}

                override fun onSuccess(model: List<CSBean>) {
                    view!!.showCsList(model, isRefresh)
                }
            },
            view as BaseFragment<*, *>, null
        )
    }
}
