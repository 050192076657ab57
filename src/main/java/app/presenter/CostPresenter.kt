/*
 * Fetches cost data for an agent and template and pushes the results to a CostCallback view. Each
 * of the three methods builds a call from ApiClient.getService(). It hands that call to
 * RequestHelper.request along with an anonymous ApiCallback, the view cast to BaseFragment, and an
 * OnToggleListener that closes the matching refresh layout or dialog. The callbacks toast
 * non-empty messages and forward results to the view. The view must therefore be a BaseFragment
 * and stay non-null while requests are pending.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.CostCallback
import ui.toast.ToastHelper
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.CostBean
import retrofit2.Response

class CostPresenter(view: CostCallback) {

    /**
     * Nullable and mutable, but every callback dereferences it with !!, so setting it to null
     * while a request is pending makes that callback throw.
     */
    var view: CostCallback? = view

    fun loadCosts(agentNo: String, template: String, smartRefreshLayout: SmartRefreshLayout, loadMoreRecyclerView: LoadMoreRecyclerView) {
        // The cast throws if view is null or is not a BaseFragment.
        val cutsomer =
            (view as BaseFragment<*, *>)
        val deleteParents =
            ApiClient.getService().getCostList(agentNo, template)
        RequestHelper.request<ArrayList<CostBean>>(
            deleteParents,
            object : ApiCallback<ArrayList<CostBean>, Response<ArrayList<CostBean>>?>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                    // Flags the list as errored alongside the toast; onSuccess clears the flag
                    // again with setError(false).
                    loadMoreRecyclerView.setError(true)
                }

                override fun onFinish() {
                    view!!.showCostLoading()
                }

                public override fun onSuccess(model: ArrayList<CostBean>) {
                    loadMoreRecyclerView.setError(false)
                    view!!.showCostList(model)

                }
            }, cutsomer,
            CostRefreshListener(smartRefreshLayout)
        )
    }

    /**
     * Returns raw JSON rather than a typed bean, and the view receives it unparsed through
     * showCostJson.
     */
    fun loadPosInfo(agentNo: String, posType: String, template: String, smartRefreshLayout: SmartRefreshLayout) {
        val cutsomer =
            (view as BaseFragment<*, *>)
        val deleteParents =
            ApiClient.getService().getPosTypeCost(agentNo, posType, template)
        RequestHelper.request<JsonObject>(
            deleteParents,
            object : ApiCallback<JsonObject, Response<JsonObject>?>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onFinish() {
                    // The finish hook calls showCostEmpty directly, without checking what the
                    // response contained.
                    view!!.showCostEmpty()
                }

                public override fun onSuccess(model: JsonObject) {
                    view!!.showCostJson(model)

                }
            }, cutsomer,
            CostJsonListener(smartRefreshLayout)
        )
    }

    fun submitTemplateParams(agentNo: String, template: String,
                             params: Map<String, String>,
                             dialog: LoadingDialog) {
        val cutsomer =
            (view as BaseFragment<*, *>)
        val deleteParents =
            ApiClient.getService().saveTemplateCost(agentNo, template, params)
        // The response body is Unit, so success only tells the view to clear its cost input.
        RequestHelper.request<Unit>(
            deleteParents,
            object : ApiCallback<Unit, Response<Unit>?>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onFinish() {
                    // The dialog is closed here and also through CostDialogListener, giving two
                    // routes to dismissal.
                    dialog.dismiss()
                }

                public override fun onSuccess(model: Unit) {
                    view!!.clearCost()

                }
            }, cutsomer,
            CostDialogListener(dialog)
        )
    }

}
