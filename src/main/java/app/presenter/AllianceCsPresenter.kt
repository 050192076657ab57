/*
 * Fetches the franchisee list and two centre lists from the API service and hands each result to
 * the AllianceDetailCallback view. Each method casts the view to a BaseFragment to use as the
 * request context. It then builds an ApiCallback whose onSuccess forwards the bean to a view
 * method, and passes both to RequestHelper.request. Only the franchisee list is tied to a refresh
 * layout and a load-more list. The two centre lists report failures as toasts alone.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.AllianceDetailCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.AllianceBean
import com.zentevia.klbb.model.resp.CSBean
import retrofit2.Response
import ui.toast.ToastHelper
import java.util.TreeMap

/**
 * desc   : 加盟商  运营中心  教育中心
 */
class AllianceCsPresenter(val view: AllianceDetailCallback) {

    fun loadAllianceList(params: TreeMap<String, Any>, smartRefreshLayout: SmartRefreshLayout, loadMoreRecyclerView: LoadMoreRecyclerView) {
        // The view must be a BaseFragment at runtime, or this cast throws ClassCastException; the
        // same cast opens every method here.
        val context = view as BaseFragment<*, *>

        val observable = ApiClient.getService().allianceList(params)
        // Both this listener and onFinish close the refresh header with a zero delay, so it closes
        // at once on either path.
        val listener = AllianceRefreshListener(smartRefreshLayout)
        val apiCallback = object : ApiCallback<AllianceBean, Response<AllianceBean>>() {
            override fun onFinish() {
                smartRefreshLayout.finishRefresh(0)
            }

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message))
                    ToastHelper.showShort(message!!)
                // Setting the error flag here and clearing it in onSuccess keeps the load-more
                // footer in step with the last outcome.
                loadMoreRecyclerView.setError(true)
            }

            override fun onSuccess(m: AllianceBean) {
                loadMoreRecyclerView.setError(false)
                view.showAlliance(m)
            }
        }
        RequestHelper.request<AllianceBean>(observable, apiCallback, context, listener)
    }

    /**
     * 获取运营中心列表
     */
    fun loadCsList(withCsBranch: Boolean) {
        val context = view as BaseFragment<*, *>

        val observable = ApiClient.getService().getAllianceTypes()
        val apiCallback = object : ApiCallback<MutableList<CSBean>, Response<MutableList<CSBean>>>() {
            override fun onFinish() {

            }

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message))
                    ToastHelper.showShort(message!!)
            }

            override fun onSuccess(m: MutableList<CSBean>) {
                // withCsBranch plays no part in the request; it is only handed back to the view
                // together with the list.
                view.showCsListWithFlag(m, withCsBranch)
            }
        }
        RequestHelper.request<MutableList<CSBean>>(observable, apiCallback, context, null)
    }

    /**
     * 获取教育中心列表
     */
    fun loadCsBranchList(parentAlliance: Boolean) {
        val context = view as BaseFragment<*, *>

        val observable = ApiClient.getService().csBranchList()
        val apiCallback = object : ApiCallback<MutableList<CSBean>, Response<MutableList<CSBean>>>() {
            override fun onFinish() {
            }

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message))
                    ToastHelper.showShort(message!!)
            }

            override fun onSuccess(m: MutableList<CSBean>) {
                view.showCsListFiltered(m, parentAlliance)
            }
        }
        RequestHelper.request<MutableList<CSBean>>(observable, apiCallback, context, null)
    }
}
