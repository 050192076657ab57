/*
 * Loads a list of cost alliances and submits a cost alliance for the alliance view. Both methods
 * get the service from ApiClient, then pass the request, an ApiCallback, the view cast to
 * BaseFragment and a toggle listener to RequestHelper.request. The list load stops a
 * pull-to-refresh layout and sets a load-more list's error state. The submit sends a JSON body and
 * closes a loading dialog. Neither callback overrides onError, so each indicator is closed only
 * through onFinish or its toggle listener.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.AllianceCallback
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.CostAllianceBean
import retrofit2.Response
import ui.toast.ToastHelper

class CostAlliancePresenter(view: AllianceCallback) {
    val view: AllianceCallback? = view

    /**
     * params is sent to getCostAlliances unchanged. The refresh layout and load-more list stay
     * owned by the caller, and only their refresh and error state are touched.
     */
    fun loadCostAlliances(
        params: Map<String, String>,
        smartRefreshLayout: SmartRefreshLayout,
        loadMoreRecyclerView: LoadMoreRecyclerView
    ) {
        val service = ApiClient.getService()
        val observable = service.getCostAlliances(params)
        RequestHelper.request(
            observable,
            object :
                ApiCallback<List<CostAllianceBean>, Response<List<CostAllianceBean>>>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                    // Every message marks the list as failed, even a null or empty one that raises
                    // no toast. Only onSuccess clears the flag again.
                    loadMoreRecyclerView.setError(true)
                }

                override fun onSuccess(model: List<CostAllianceBean>) {
                    loadMoreRecyclerView.setError(false)
                    // The error flag is reset before the list reaches showAllianceList, so a new
                    // successful page lifts an earlier failure.
                    view!!.showAllianceList(model)
                }

                override fun onFinish() {
                    smartRefreshLayout.finishRefresh(0)
                }
            },
            view as BaseFragment<*, *>,
            CostRefreshCallback(smartRefreshLayout)
        )
    }

    /**
     * Unlike the list load, this call takes a JsonObject body rather than a string map. The
     * server's reply goes to the view raw, through showAllianceJson.
     */
    fun submitCostAlliance(params: JsonObject, dialog: LoadingDialog) {
        val service = ApiClient.getService()
        val observable = service.submitCostAlliance(params)
        RequestHelper.request(
            observable,
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun onSuccess(model: JsonObject) {
                    view!!.showAllianceJson(model)
                }

                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onFinish() {
                    // This is the only place in the callback that closes the dialog; a message
                    // alone leaves it open.
                    dialog.dismiss()
                }
            },
            view as BaseFragment<*, *>,
            CostDialogCallback(dialog)
        )
    }

    /**
     * Toggle listener for the list load. It ends the refresh at once, whatever the toggled value.
     */
    internal class CostRefreshCallback(private val smartRefreshLayout: SmartRefreshLayout) :
        OnToggleListener {
        override fun onToggle(toggled: Boolean) {
            smartRefreshLayout.finishRefresh(0)
        }
    }

    /**
     * Toggle listener for the submit. It dismisses the dialog whatever the toggled value.
     */
    internal class CostDialogCallback(private val dialog: LoadingDialog) : OnToggleListener {
        override fun onToggle(toggled: Boolean) {
            dialog.dismiss()
        }
    }
}
