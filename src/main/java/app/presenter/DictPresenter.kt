/*
 * Sends requests for dictionary lists, the activity flag list, product records and POS transfers,
 * and hands each parsed result to the view. Every method passes RequestHelper.request four things:
 * a service call, an anonymous ApiCallback, the view cast to BaseFragment, and an OnToggleListener
 * that dismisses the dialog or finishes the refresh passed to that method. In each ApiCallback,
 * showMessage toasts only non-empty messages and onSuccess forwards the body to one view method,
 * while onFinish and sometimes onError end the loading UI. The shared view must be non-null and a
 * BaseFragment before any method runs, because each method casts it before the request is issued
 * and the callbacks dereference it with !!.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.PosTransferListCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.PosTransferBean
import com.zentevia.klbb.model.resp.ProductPosBean
import retrofit2.Response
import java.util.TreeMap
import ui.toast.ToastHelper

class DictPresenter(var view: PosTransferListCallback?) {

    /**
     * Loads the dictionary at path dict behind a blocking dialog. params is a TreeMap, so its
     * entries are kept in key order, and on success the view receives dict together with the list.
     */
    fun loadDictList(dict: String, params: TreeMap<String, Any>, dialog: LoadingDialog){
        RequestHelper.request(ApiClient.getService().queryDict(dict, params), object : ApiCallback<List<CSBean>, Response<List<CSBean>>>(){

            override fun showMessage(s: String?) {
                if(!TextUtils.isEmpty(s)){
                    ToastHelper.showShort(s!!)
                }
            }

            override fun onSuccess(data: List<CSBean>) {
                view!!.showItemList(dict, data)
            }

            override fun onFinish() {
                dialog.dismiss()
            }

            // The base error handling runs first, then the dialog is dismissed, so the error path
            // closes the dialog without relying on onFinish.
            override fun onError(e: Throwable?) {
                super.onError(e)
                dialog.dismiss()
            }
        }, view as BaseFragment<*, *>, DictDialogCallback(dialog))
    }

    /**
     * Sends the same request as loadDictList, but from a pull-to-refresh layout instead of a
     * dialog. The refresh is finished in onError and by the RefreshFinishCallback passed as the
     * listener.
     */
    fun refreshDictList(dict: String, params: TreeMap<String, Any>, refreshLayout: SmartRefreshLayout){
        RequestHelper.request(ApiClient.getService().queryDict(dict, params), object : ApiCallback<List<CSBean>, Response<List<CSBean>>>(){

            override fun showMessage(s: String?) {
                if(!TextUtils.isEmpty(s)){
                    ToastHelper.showShort(s!!)
                }
                // Unlike the toast above, this call has no emptiness check, so the view also
                // receives null or empty messages.
                view!!.showMessage(s)
            }

            override fun onSuccess(data: List<CSBean>) {
                view!!.showItemList(dict, data)
            }

            override fun onFinish() {

            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                refreshLayout.finishRefresh(0)
            }
        }, view as BaseFragment<*, *>, RefreshFinishCallback(refreshLayout))
    }

    /**
     * Loads product records into a list that has both pull-to-refresh and load-more, passing
     * params to getCallbackAll unchanged.
     */
    fun loadProducts(params: Map<String, String>, refreshLayout: SmartRefreshLayout, loadMoreRecyclerView: LoadMoreRecyclerView){
        RequestHelper.request(ApiClient.getService().getCallbackAll(params), object : ApiCallback<ProductPosBean, Response<ProductPosBean>>() {

            override fun showMessage(s: String?) {
                if (!TextUtils.isEmpty(s)) {
                    ToastHelper.showShort(s!!)
                }
                // Marks the list as failed. onSuccess resets the flag, so it reflects only the
                // latest response.
                loadMoreRecyclerView.isError = true
            }

            // Stops both the refresh and the load-more indicator. onError and
            // ProductRefreshCallback repeat the same two calls.
            override fun onFinish() {
                refreshLayout.finishRefresh(0)
                loadMoreRecyclerView.loadMoreComplete()
            }

            override fun onSuccess(t: ProductPosBean) {
                loadMoreRecyclerView.isError = false
                view!!.showProductPos(t)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                refreshLayout.finishRefresh(0)
                loadMoreRecyclerView.loadMoreComplete()
            }
        }, view as BaseFragment<*, *>, ProductRefreshCallback(refreshLayout, loadMoreRecyclerView))
    }

    /**
     * Fetches the fixed activity/flag dictionary with an empty TreeMap of parameters behind a
     * dialog, and reports the list through showList.
     */
    fun loadFlag(dialog: LoadingDialog){
        RequestHelper.request(ApiClient.getService().queryDict("activity/flag", TreeMap()), object : ApiCallback<List<CSBean>, Response<List<CSBean>>>() {

            override fun showMessage(s: String?) {
                if (!TextUtils.isEmpty(s)) {
                    ToastHelper.showShort(s!!)
                }
            }

            override fun onFinish() {
                dialog.dismiss()
            }

            override fun onSuccess(t: List<CSBean>) {
                view!!.showList(t)
            }
        }, view as BaseFragment<*, *>, FlagDialogCallback(dialog))
    }

    /**
     * Pull-to-refresh form of loadFlag. Messages also go to view.showError, and onFinish calls
     * view.onCancel, while FlagRefreshCallback finishes the layout.
     */
    fun refreshFlag(refreshLayout: SmartRefreshLayout){
        RequestHelper.request(ApiClient.getService().queryDict("activity/flag", TreeMap()), object : ApiCallback<List<CSBean>, Response<List<CSBean>>>() {

            override fun showMessage(s: String?) {
                if (!TextUtils.isEmpty(s)) {
                    ToastHelper.showShort(s!!)
                }
                view!!.showError(s)
            }

            override fun onFinish() {
                view!!.onCancel()
            }

            override fun onSuccess(t: List<CSBean>) {
                view!!.showList(t)
            }
        }, view as BaseFragment<*, *>, FlagRefreshCallback(refreshLayout))
    }

    /**
     * Submits a POS transfer through requestPosTransfer and passes the response to
     * showTransferResult.
     */
    fun loadPosTransfer(params: Map<String, String>, dialog: LoadingDialog){
        RequestHelper.request(ApiClient.getService().requestPosTransfer(params), object : ApiCallback<PosTransferBean, Response<PosTransferBean>>() {

            override fun showMessage(s: String?) {
                if (!TextUtils.isEmpty(s)) {
                    ToastHelper.showShort(s!!)
                }
            }

            override fun onFinish() {
                dialog.dismiss()
            }

            override fun onSuccess(t: PosTransferBean) {
                view!!.showTransferResult(t)
            }
        }, view as BaseFragment<*, *>, TransferDialogCallback(dialog))
    }

    /**
     * Reads transfer data through getPosTransfer and passes it to showTransfer. Like loadDictList,
     * it dismisses the dialog in onError as well as in onFinish.
     */
    fun queryPosTransfer(params: Map<String, String>, dialog: LoadingDialog){
        RequestHelper.request(ApiClient.getService().getPosTransfer(params), object : ApiCallback<PosTransferBean, Response<PosTransferBean>>() {

            override fun showMessage(s: String?) {
                if (!TextUtils.isEmpty(s)) {
                    ToastHelper.showShort(s!!)
                }
            }

            override fun onFinish() {
                dialog.dismiss()
            }

            override fun onSuccess(t: PosTransferBean) {
                view!!.showTransfer(t)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                dialog.dismiss()
            }

        }, view as BaseFragment<*, *>, PosDialogCallback(dialog))
    }
}
