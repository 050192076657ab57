/*
 * Presenter for cost templates. loadCosts fetches the cost list for a template, and
 * loadTemplateDetail fetches that template's detail as raw JSON. Both go through
 * RequestHelper.request, and their results are sent to the CostListCallback view. For the list,
 * the callback drives the LoadMoreRecyclerView error flag: a success clears it and any showMessage
 * call raises it. CostRefreshListener ends the refresh.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.CostListCallback
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.CostBean
import retrofit2.Response
import ui.toast.ToastHelper
import java.util.ArrayList
import java.util.TreeMap

class CostPresenter2(view: CostListCallback) {
    val view: CostListCallback? = view

    fun loadCosts(
        templateId: String,
        smartRefreshLayout: SmartRefreshLayout,
        loadMoreRecyclerView: LoadMoreRecyclerView
    ) {
        val apiCallback =
            object :
                ApiCallback<ArrayList<CostBean>, Response<ArrayList<CostBean>>>() {
                override fun onSuccess(model: ArrayList<CostBean>) {
                    // The error flag is cleared before the list is shown, so a success after a
                    // failure resets the list's error state.
                    loadMoreRecyclerView.setError(false)
                    view!!.showCostList(model)
                }

                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                    // The flag is set even when msg is empty, so any showMessage call marks the
                    // list as failed until a later success clears it.
                    loadMoreRecyclerView.setError(true)
                }

                override fun onFinish() {
                    view!!.onCostEmpty()
                }
            }
        // The view is cast to BaseFragment, which throws ClassCastException if the
        // CostListCallback is not one.
        RequestHelper.request(
            ApiClient.service.costs(
                templateId
            ), apiCallback, view as BaseFragment<*, *>,
            CostRefreshListener(smartRefreshLayout)
        )
    }

    fun loadTemplateDetail(
        templateId: String,
        params: TreeMap<String?, String?>, dialog: LoadingDialog
    ) {
        // templateId is passed together with params, a TreeMap whose entries stay sorted by key.
        RequestHelper.request(
            ApiClient.service.templateDetail(
                templateId, params
            ),
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun onSuccess(model: JsonObject) {
                    view!!.showCostJson(model)
                }

                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onFinish() {
                    // The dialog is closed here and again by CostDismissListener through onToggle.
                    dialog.dismiss()
                }
            }, view as BaseFragment<*, *>, CostDismissListener(dialog)
        )
    }
}
