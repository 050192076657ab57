/*
 * Runs customer-service network requests for a PosQueryCallback view through RequestHelper and
 * routes each result back to that view. Every method casts the view to BaseFragment and builds an
 * ApiCallback whose showMessage toasts non-empty text. Each request is paired with an
 * OnToggleListener that either closes the loading dialog or ends the pull-to-refresh and load-more
 * state. Success goes to a different view method for each request, so the view decides how each
 * list is shown.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.PosQueryCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.PosQueryBean
import retrofit2.Response
import ui.toast.ToastHelper
import java.util.TreeMap

class CustomerServicePresenter(view: PosQueryCallback) {

    /**
     * Nullable var, but every callback dereferences it with !!, so it must stay set until the
     * responses arrive.
     */
    var view: PosQueryCallback? = view

    fun loadDictionary(dict: String, params: TreeMap<String, Any>, mLoadingDialog: LoadingDialog?) {
        // Throws ClassCastException unless the view is a BaseFragment; the fragment is handed to
        // RequestHelper along with the request.
        val mFragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().queryDict(dict, params), object : ApiCallback<MutableList<CSBean>, Response<MutableList<CSBean>>?>() {

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message)) {
                    ToastHelper.showShort(message!!)
                }
                // A null message reaches the view as an empty string, while only non-empty
                // messages are toasted.
                view!!.showMessage(message ?: "")

            }

            override fun onSuccess(model: MutableList<CSBean>) {
                // The dict key is passed back so the view can tell which dictionary this list
                // answers, and the dialog is handed over rather than dismissed here.
                view!!.showQueryListWithMessage(dict, model, mLoadingDialog)
            }


            override fun onFinish() {
                // The view receives the dialog again at finish; the DialogDismissListener given
                // below also accepts a null dialog.
                view!!.attachLoadingDialog(mLoadingDialog)
            }

        }, mFragment, DialogDismissListener(mLoadingDialog))
    }

    fun loadActivityFlag(smartRefreshLayout: SmartRefreshLayout) {
        val mFragment = view as BaseFragment<*, *>
        // Uses the same dictionary endpoint with the fixed key activity/flag and an empty
        // parameter map, and sends results to showCsList rather than showQueryList.
        RequestHelper.request(ApiClient.getService().queryDict("activity/flag", TreeMap<String, Any>()), object : ApiCallback<MutableList<CSBean>, Response<MutableList<CSBean>>?>() {

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message)) {
                    ToastHelper.showShort(message!!)
                }
                view!!.showError(message)
                // The refresh is ended here on error, in addition to the CsFlagRefreshListener
                // handed to RequestHelper.
                smartRefreshLayout.finishRefresh(0)

            }
            override fun onFinish() {
            }

            override fun onSuccess(model: MutableList<CSBean>) {
                view!!.showCsList(model)
            }

        }, mFragment, CsFlagRefreshListener(smartRefreshLayout))

    }

    fun loadCustomerServiceList(smartRefreshLayout: SmartRefreshLayout) {
        val mFragment = view as BaseFragment<*, *>
        // Takes no parameters; errors go to showNotice and the list goes to showQueryList.
        RequestHelper.request(ApiClient.getService().getPosQueryStatus(), object : ApiCallback<MutableList<CSBean>, Response<MutableList<CSBean>>?>() {

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message)) {
                    ToastHelper.showShort(message!!)
                }
                view!!.showNotice(message)
                smartRefreshLayout.finishRefresh(0)
            }

            override fun onSuccess(model: MutableList<CSBean>) {
                view!!.showQueryList(model)
            }

            override fun onFinish() {
            }
        }, mFragment, CsListRefreshListener(smartRefreshLayout))
    }

    fun loadPosQuery(params: TreeMap<String, Any>, smartRefreshLayout: SmartRefreshLayout, loadMoreRecyclerView: LoadMoreRecyclerView) {

        val mFragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().queryPos(params), object : ApiCallback<PosQueryBean, Response<PosQueryBean>?>() {

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message)) {
                    ToastHelper.showShort(message!!)
                }
                // Marks the load-more list as failed; onSuccess clears the flag, so a later good
                // page resets it.
                loadMoreRecyclerView.setError(true)
            }

            override fun onFinish() {
                // Finishes both the refresh header and the load-more footer, the same two calls
                // PosQueryListener makes.
                smartRefreshLayout.finishRefresh(0)
                loadMoreRecyclerView.loadMoreComplete()
            }

            override fun onSuccess(model: PosQueryBean) {
                loadMoreRecyclerView.setError(false)
                view!!.showPosQuery(model)
            }
        }, mFragment, PosQueryListener(smartRefreshLayout, loadMoreRecyclerView))
    }

}
