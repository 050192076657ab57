/*
 * Backs the reward screens by sending five service requests through RequestHelper and routing each
 * result to a different RewardPosCallback method. The view must be a BaseFragment for the casts to
 * succeed. Methods that take a LoadingDialog rely on the caller to show it, and they close it in
 * onFinish and onToggle. Methods that take refresh or load-more views end those in their own
 * callbacks, while loadRewardStatus changes no UI state beyond the view. Every method toasts
 * non-empty error messages.
 */
package app.presenter

import android.text.TextUtils
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.RewardPosBean
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.RewardPosCallback
import retrofit2.Response
import ui.toast.ToastHelper

class RewardPresenter(view: RewardPosCallback) {

    /**
     * Set from the non-null constructor argument, so view!! never throws.
     */
    val view: RewardPosCallback? = view

    fun loadRewardInfo(dialog: LoadingDialog) {
        val fragment = view as BaseFragment<*, *>
        // Calls submitRewardChangeCount and reports the response body through showPosStatus.
        RequestHelper.request(ApiClient.getService().submitRewardChangeCount(),
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun showMessage(str: String?) {
                    if (!TextUtils.isEmpty(str)) {
                        ToastHelper.showShort(str!!)
                    }
                }

                override fun onFinish() {
                    dialog.dismiss()
                }

                override fun onSuccess(model: JsonObject) {
                    view!!.showPosStatus(model)
                }
            }, fragment,
            object : OnToggleListener {
                override fun onToggle(on: Boolean) {
                    dialog.dismiss()
                }
            })
    }

    fun submitReward(jsonObject: JsonObject, dialog: LoadingDialog) {
        val fragment = view as BaseFragment<*, *>
        // The JsonObject is handed to submitReward as given, and the response goes to
        // showPosResult.
        RequestHelper.request(ApiClient.getService().submitReward(jsonObject),
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun showMessage(str: String?) {
                    if (!TextUtils.isEmpty(str)) {
                        ToastHelper.showShort(str!!)
                    }
                }

                override fun onFinish() {
                    dialog.dismiss()
                }

                override fun onSuccess(model: JsonObject) {
                    view!!.showPosResult(model)
                }
            }, fragment,
            object : OnToggleListener {
                override fun onToggle(on: Boolean) {
                    dialog.dismiss()
                }
            })
    }

    fun loadRewardPage(smartRefreshLayout: SmartRefreshLayout) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().queryRewardPage(),
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun onSuccess(model: JsonObject) {
                    view!!.showPosJson(model)
                }

                override fun showMessage(str: String?) {
                    if (!TextUtils.isEmpty(str)) {
                        ToastHelper.showShort(str!!)
                    }
                    // Unlike the other methods, this one also passes the message to the view, even
                    // when it is null or empty. The refresh is ended here because onFinish is
                    // empty.
                    view!!.showPosMessage(str)
                    smartRefreshLayout.finishRefresh(0)
                }

                // super.onError runs first so that ApiCallback's own handling is kept. The refresh
                // is then ended on this error path too.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    smartRefreshLayout.finishRefresh(0)
                }

                override fun onFinish() {}
            }, fragment,
            object : OnToggleListener {
                override fun onToggle(on: Boolean) {
                    smartRefreshLayout.finishRefresh(0)
                }
            })
    }

    fun loadRewardPositions(params: Map<String, String>, smartRefreshLayout: SmartRefreshLayout, loadMoreRecyclerView: LoadMoreRecyclerView) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().queryRewardPositions(params),
            object : ApiCallback<RewardPosBean, Response<RewardPosBean>>() {
                override fun showMessage(str: String?) {
                    if (!TextUtils.isEmpty(str)) {
                        ToastHelper.showShort(str!!)
                    }
                    // The error flag is set on the message path and cleared in onSuccess, so it
                    // reflects the last response.
                    loadMoreRecyclerView.setError(true)
                }

                // The pull-to-refresh and the paging load are both completed here and again in
                // onToggle, so either path releases them.
                override fun onFinish() {
                    smartRefreshLayout.finishRefresh(0)
                    loadMoreRecyclerView.loadMoreComplete()
                }

                override fun onSuccess(model: RewardPosBean) {
                    loadMoreRecyclerView.setError(false)
                    view!!.showRewardPos(model)
                }
            }, fragment, object : OnToggleListener {
                override fun onToggle(on: Boolean) {
                    smartRefreshLayout.finishRefresh(0)
                    loadMoreRecyclerView.loadMoreComplete()
                }
            })
    }

    fun loadRewardStatus() {
        val fragment = view as BaseFragment<*, *>
        // No toggle listener is passed and onFinish is empty, because this request owns no dialog
        // or refresh view.
        RequestHelper.request(ApiClient.getService().getRewardChangeTotal(),
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun showMessage(str: String?) {
                    if (!TextUtils.isEmpty(str)) {
                        ToastHelper.showShort(str!!)
                    }
                }

                override fun onFinish() {}
                override fun onSuccess(model: JsonObject) {
                    view!!.showPosDetail(model)
                }
            }, fragment, null)
    }
}
