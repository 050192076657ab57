/*
 * Loads screen data for a POS selection screen and sends it to a PosSelectCallback view. Each
 * method builds a call on ApiClient's service and hands it to RequestHelper.request with an
 * ApiCallback, the view cast to a fragment, and an optional OnToggleListener. Results go to view
 * methods in onSuccess. Non-empty messages are shown as toasts. The loading dialog, refresh layout
 * or list passed in is closed from onFinish, onError or the toggle lambda, and the set of places
 * differs from method to method.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.PosSelectCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.PosBillUpdateBean
import com.zentevia.klbb.model.resp.PosTransferBean
import com.zentevia.klbb.model.resp.ProductPosBean
import retrofit2.Response
import java.util.TreeMap
import ui.toast.ToastHelper

/**
 * The view must also be a BaseFragment subclass, because every method casts it with as and would
 * throw ClassCastException otherwise.
 */
class PosPresenter(val view: PosSelectCallback) {

    /**
     * The dict value picks the query path and is passed back to showItemList, so the view can tell
     * which list the result belongs to.
     */
    fun loadCsList(dict: String, map: TreeMap<String, Any>, loadingDialog: LoadingDialog) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().queryDict(dict, map), object : ApiCallback<List<CSBean>, Response<List<CSBean>>>() {
            override fun onSuccess(model: List<CSBean>) {
                view.showItemList(dict, model)
            }

            override fun onFinish() {
                loadingDialog.dismiss()
            }

            override fun showMessage(value: String?) {
                // TextUtils.isEmpty returns true for both null and "", so the !! below only runs
                // on a non-null value and blank messages give no toast.
                if (!TextUtils.isEmpty(value)) {
                    ToastHelper.showShort(value!!)
                }
                view.showMessage(value)
            }

            override fun onError(e: Throwable?) {
                // The dialog is dismissed in onFinish, onError and the toggle lambda, so dismiss
                // may be called more than once for one request.
                super.onError(e)
                loadingDialog.dismiss()
            }

        }, fragment, OnToggleListener {
            // This lambda is handed to RequestHelper with the fragment and repeats the dialog
            // cleanup.
            loadingDialog.dismiss()
        })
    }

    /**
     * This works like loadCsList but takes a SmartRefreshLayout instead of a dialog and ends the
     * pull-to-refresh spinner.
     */
    fun loadCsListWithRefresh(dict: String, map: TreeMap<String, Any>, refreshLayout: SmartRefreshLayout) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().queryDict(dict, map), object : ApiCallback<List<CSBean>, Response<List<CSBean>>>() {
            // Here onFinish asks the view for its empty state rather than closing the refresh
            // layout. The layout is finished only from onError and the toggle lambda.
            override fun onFinish() {
                view.showEmpty()
            }

            override fun showMessage(value: String?) {
                if (!TextUtils.isEmpty(value)) {
                    ToastHelper.showShort(value!!)
                }

                view.showMessage(value)
            }

            override fun onSuccess(model: List<CSBean>) {
                view.showItemList(dict, model)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // finishRefresh(0) passes a delay of zero, so the spinner closes at once.
                refreshLayout.finishRefresh(0)
            }

        }, fragment, OnToggleListener {
            refreshLayout.finishRefresh(0)
        })
    }

    /**
     * There is no dialog and a null toggle listener. Messages are only toasted and are not passed
     * to the view, and onFinish does nothing.
     */
    fun loadPosBillUpdate() {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().getPosData(), object :
            ApiCallback<PosBillUpdateBean, Response<PosBillUpdateBean>>() {
            override fun onFinish() {}

            override fun showMessage(value: String?) {
                if (!TextUtils.isEmpty(value)) {
                    ToastHelper.showShort(value!!)
                }
            }

            override fun onSuccess(model: PosBillUpdateBean) {
                view.showBillUpdate(model)
            }

        }, fragment, null)
    }

    fun loadActivityFlag(loadingDialog: LoadingDialog) {
        val fragment = view as BaseFragment<*, *>
        // The dict path is fixed and the query map is an empty TreeMap, so every call asks for the
        // same list. The result goes to showList, not showItemList.
        RequestHelper.request(ApiClient.getService().queryDict("activity/flag", TreeMap()), object : ApiCallback<List<CSBean>, Response<List<CSBean>>>() {
            override fun onFinish() {
                loadingDialog.dismiss()
            }

            override fun onSuccess(model: List<CSBean>) {
                view.showList(model)
            }
            override fun showMessage(value: String?) {
                if (!TextUtils.isEmpty(value)) {
                    ToastHelper.showShort(value!!)
                }

            }

        }, fragment, OnToggleListener {
            loadingDialog.dismiss()
        })
    }

    fun loadActivityFlagWithRefresh(refreshLayout: SmartRefreshLayout) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().queryDict("activity/flag", TreeMap()), object : ApiCallback<List<CSBean>, Response<List<CSBean>>>() {
            // In the refresh variant, onFinish calls view.onCancel. The refresh layout is closed
            // only by the toggle lambda.
            override fun onFinish() {
                view.onCancel()
            }

            override fun onSuccess(model: List<CSBean>) {
                view.showList(model)
            }

            override fun showMessage(value: String?) {
                if (!TextUtils.isEmpty(value)) {
                    ToastHelper.showShort(value!!)
                }
                // Unlike loadActivityFlag, the message is also passed to showError, even when it
                // is null or empty.
                view.showError(value)
            }

        }, fragment, OnToggleListener {
            refreshLayout.finishRefresh(0)
        })
    }

    /**
     * The params map is passed unchanged to getTransferChoice, and the dialog is cleaned up the
     * same way as in loadCsList.
     */
    fun loadTransfer(params: Map<String, String>, loadingDialog: LoadingDialog) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().getTransferChoice(params), object : ApiCallback<PosTransferBean, Response<PosTransferBean>>() {
            override fun onFinish() {
                loadingDialog.dismiss()
            }

            override fun onSuccess(model: PosTransferBean) {
                view.showTransfer(model)
            }
            override fun showMessage(value: String?) {
                if (!TextUtils.isEmpty(value)) {
                    ToastHelper.showShort(value!!)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                loadingDialog.dismiss()
            }

        }, fragment, OnToggleListener {
            loadingDialog.dismiss()
        })
    }

    /**
     * One request serves both pull-to-refresh and load-more, so every end path stops both the
     * refresh layout and the list footer.
     */
    fun loadProductList(map: Map<String, String>, refreshLayout: SmartRefreshLayout, recycleView: LoadMoreRecyclerView,) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().getProductPosList(map), object : ApiCallback<ProductPosBean, Response<ProductPosBean>>() {
            override fun onFinish() {
                refreshLayout.finishRefresh(0)
                recycleView.loadMoreComplete()
            }

            override fun showMessage(value: String?) {
                if (!TextUtils.isEmpty(value)) {
                    ToastHelper.showShort(value!!)
                }
                // setError(true) on a message and setError(false) on success tell the load-more
                // list whether the last page request failed.
                recycleView.setError(true)
            }

            override fun onSuccess(model: ProductPosBean) {
                recycleView.setError(false)
                view.showProductPos(model)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                refreshLayout.finishRefresh(0)
                recycleView.loadMoreComplete()
            }
        }, fragment, OnToggleListener {
            refreshLayout.finishRefresh(0)
            recycleView.loadMoreComplete()
        })
    }

}
