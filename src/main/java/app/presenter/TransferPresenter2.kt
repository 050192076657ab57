/*
 * Loads transfer users and dictionary entries, submits transfer requests, and hands each parsed
 * bean to a TransferUserCallback view. Each method casts the view to a BaseFragment for
 * RequestHelper and pairs an ApiCallback with an OnToggleListener. Both are sent along with the
 * request. The list loads stop their refresh and load-more indicators. The two submissions close a
 * LoadingDialog that the caller shows. That dismissal sits in onFinish, onError and the listener,
 * so the dialog closes on whichever end the request reaches.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.TransferUserCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.DictionaryBean
import com.zentevia.klbb.model.resp.PosTransferBean
import com.zentevia.klbb.model.resp.TransferUserActivityBean
import retrofit2.Response
import ui.toast.ToastHelper
import java.util.TreeMap

/**
 * 转账服务
 */
class TransferPresenter2(val view: TransferUserCallback) {

    fun loadTransferUsers(params: MutableMap<String, String?>, smartRefreshLayout: SmartRefreshLayout, recyclerView: LoadMoreRecyclerView) {
        val context = view as BaseFragment<*, *>

        val observable = ApiClient.getService().transferUsers(params)
        // ListRefreshListener performs the same two indicator resets as onFinish and onError
        // below.
        val listener = ListRefreshListener(smartRefreshLayout, recyclerView)
        val apiCallback = object : ApiCallback<TransferUserActivityBean, Response<TransferUserActivityBean>>() {
            override fun onFinish() {
                smartRefreshLayout.finishRefresh(0)
                recyclerView.loadMoreComplete()
            }

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message))
                    ToastHelper.showShort(message!!)
                // A reported message sets the list error state to false, the same call onSuccess
                // makes.
                recyclerView.setError(false)
            }

            override fun onSuccess(m: TransferUserActivityBean) {
                recyclerView.setError(false)
                view.showUserActivity(m)
            }

            // super.onError is called first to keep the base ApiCallback handling before the
            // indicators are reset.
            override fun onError(ex: Throwable?) {
                super.onError(ex)
                smartRefreshLayout.finishRefresh(0)
                recyclerView.loadMoreComplete()
            }
        }
        RequestHelper.request<TransferUserActivityBean>(observable, apiCallback, context, listener)
    }

    fun loadDictionaries(params: TreeMap<String, Any>, smartRefreshLayout: SmartRefreshLayout) {
        val context = view as BaseFragment<*, *>

        val observable = ApiClient.getService().getDictionary(params)

        // Only the refresh header is involved here; the dictionary load has no load-more list.
        val listener = RefreshListener(smartRefreshLayout)
        val apiCallback = object : ApiCallback<MutableList<DictionaryBean>, Response<MutableList<DictionaryBean>>>() {
            override fun onFinish() {

            }

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message))
                    ToastHelper.showShort(message!!)
                // The view receives the message even when it is null or empty, unlike the toast,
                // and the refresh header then closes without delay.
                view.showMessage(message)
                smartRefreshLayout.finishRefresh(0)
            }

            override fun onSuccess(m: MutableList<DictionaryBean>) {
                view.showDictionary(m)
            }

        }
        RequestHelper.request(observable, apiCallback, context, listener)
    }

    /**
     * 向后台转账
     */
    fun loadPosTransfer(params: MutableMap<String, String>, dialog: LoadingDialog) {
        val context = view as BaseFragment<*, *>

        // params goes to submitTransferChoice, and a successful PosTransferBean goes to
        // showTransfer. loadPosTransferDetail uses a different endpoint and calls
        // showTransferResult instead.
        val observable = ApiClient.getService().submitTransferChoice(params)
        // This method never shows the dialog; it only dismisses it, through the listener, onFinish
        // or onError.
        val listener = DismissDialogListener(dialog)
        val apiCallback = object : ApiCallback<PosTransferBean, Response<PosTransferBean>>() {
            override fun onFinish() {
                dialog.dismiss()
            }

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message))
                    ToastHelper.showShort(message!!)
            }

            override fun onSuccess(m: PosTransferBean) {
                view.showTransfer(m)
            }

            override fun onError(ex: Throwable?) {
                super.onError(ex)
                dialog.dismiss()
            }
        }
        RequestHelper.request<PosTransferBean>(observable, apiCallback, context, listener)
    }

    /**
     * 转账结果
     */
    fun loadPosTransferDetail(params: MutableMap<String, String>, dialog: LoadingDialog) {
        val context = view as BaseFragment<*, *>

        val observable = ApiClient.getService().submitTransferInterval(params)
        // Same flow as loadPosTransfer, but with DismissDialogOnSuccessListener, which also
        // dismisses on any toggle status.
        val listener = DismissDialogOnSuccessListener(dialog)
        val apiCallback = object : ApiCallback<PosTransferBean, Response<PosTransferBean>>() {
            override fun onFinish() {
                dialog.dismiss()
            }

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message))
                    ToastHelper.showShort(message!!)
            }

            override fun onSuccess(m: PosTransferBean) {
                view.showTransferResult(m)
            }

            override fun onError(ex: Throwable?) {
                super.onError(ex)
                dialog.dismiss()
            }
        }
        RequestHelper.request<PosTransferBean>(observable, apiCallback, context, listener)
    }
}
