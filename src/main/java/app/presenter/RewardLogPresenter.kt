/*
 * Loads dictionary entries and reward transfer logs for a RewardLogCallback view. Both methods
 * cast the view to BaseFragment and give RequestHelper.request a service call, an ApiCallback and
 * a toggle listener that ends the SmartRefreshLayout refresh. loadRewardLog also drives the
 * LoadMoreRecyclerView: onSuccess clears its error flag, showMessage sets it, and onFinish ends
 * both the refresh and the load-more.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.RewardLogCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.DictionaryBean
import com.zentevia.klbb.model.resp.RewardTranferLogBean
import retrofit2.Response
import java.util.TreeMap
import ui.toast.ToastHelper

class RewardLogPresenter(view: RewardLogCallback) {

    var view: RewardLogCallback? = view

    fun loadDictionary(
        dictId: String,
        smartRefreshLayout: SmartRefreshLayout
    ) {
        // TreeMap keeps its keys sorted; here it holds only dictTypeId.
        val params = TreeMap<String, Any?>()
        params["dictTypeId"] = dictId
        val v = (view as BaseFragment<*, *>)

        RequestHelper.request(
            ApiClient.service.getDictionary(params),
            object : ApiCallback<List<DictionaryBean>, Response<List<DictionaryBean>>>() {
                override fun onSuccess(model: List<DictionaryBean>) {
                    // dictId is sent back to the view together with the entries.
                    view!!.showDictionary(dictId, model)
                }

                override fun showMessage(string: String?) {
                    if (!TextUtils.isEmpty(string)) {
                        ToastHelper.showShort(string!!)
                    }
                    // Unlike in the other presenters, the message also goes to the view even when
                    // it is null or empty, and the refresh is ended here.
                    view!!.showMessage(string)
                    smartRefreshLayout.finishRefresh(0)
                }

                override fun onFinish() {
                    // Here onFinish calls showEmpty instead of ending the refresh; showMessage and
                    // DictionaryRefreshListener end the refresh.
                    view!!.showEmpty()
                }

            },
            v, DictionaryRefreshListener(smartRefreshLayout)
        )
    }


    fun loadRewardLog(
        params: Map<String, String>, smartRefreshLayout: SmartRefreshLayout,
        loadMoreRecyclerView: LoadMoreRecyclerView
    ) {
        val v = (view as BaseFragment<*, *>)
        RequestHelper.request(
            ApiClient.service.getRewardLogs(params),
            object : ApiCallback<List<RewardTranferLogBean>, Response<List<RewardTranferLogBean>>>() {
                override fun onSuccess(model: List<RewardTranferLogBean>) {
                    // Resets the error flag that an earlier showMessage may have set.
                    loadMoreRecyclerView.setError(false)
                    view!!.showRewardLogs(model)
                }

                override fun showMessage(string: String?) {
                    if (!TextUtils.isEmpty(string)) {
                        ToastHelper.showShort(string!!)
                    }
                    loadMoreRecyclerView.setError(true)
                }

                override fun onFinish() {
                    smartRefreshLayout.finishRefresh(0)
                    loadMoreRecyclerView.loadMoreComplete()
                }
            }, v, RewardLogRefreshListener(smartRefreshLayout, loadMoreRecyclerView)
        )
    }

}
