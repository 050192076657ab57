/*
 * Loads customer, channel, summary, dictionary and statistics data for a fragment that implements
 * CustomerCallback. Every method casts the view to BaseFragment, obtains a call from
 * ApiClient.getService() and passes it to RequestHelper.request with an ApiCallback and an
 * OnToggleListener. On success the parsed model goes to a matching view method. showMessage toasts
 * non-empty text and, in most methods, also forwards it to the view. onFinish and onToggle release
 * the UI element the caller supplied, which is either the refresh and load-more widgets or an
 * optional LoadingDialog.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.CustomerCallback
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.CustomerBean
import com.zentevia.klbb.model.resp.DictionaryBean
import retrofit2.Response
import ui.toast.ToastHelper
import java.util.TreeMap

class HomePresenter3(view: CustomerCallback) {
    /**
     * Nullable in type but set from a non-null constructor argument, which every view!! call here
     * relies on.
     */
    val view: CustomerCallback? = view

    fun loadCustomers(
        params: TreeMap<String, Any>,
        smartRefreshLayout: SmartRefreshLayout,
        loadMoreRecyclerView: LoadMoreRecyclerView,
    ) {
        // Requires the CustomerCallback to be a BaseFragment; otherwise the cast throws
        // ClassCastException before any request is made.
        RequestHelper.request((view as BaseFragment<*, *>).let {
            ApiClient.getService().customerList(params)
        }, object : ApiCallback<CustomerBean, Response<CustomerBean>>() {
            override fun showMessage(msg: String?) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.showShort(msg!!)
                }
                // orEmpty passes "" instead of null, so the view always receives a string, even
                // when the toast above was skipped because no text arrived.
                view!!.showCustomerMessage(msg.orEmpty())
                // Marks the list as failed; onSuccess sets the flag back to false.
                loadMoreRecyclerView.setError(true)
            }

            override fun onFinish() {
                smartRefreshLayout.finishRefresh(0)
                // Both the refresh header and the load-more footer are closed here and again in
                // onToggle, so neither widget is left loading whichever path runs.
                loadMoreRecyclerView.loadMoreComplete()
            }

            override fun onSuccess(model: CustomerBean) {
                loadMoreRecyclerView.setError(false)
                view!!.showCustomer(model)
            }
        }, view, object : OnToggleListener {
            override fun onToggle(on: Boolean) {
                smartRefreshLayout.finishRefresh(0)
                loadMoreRecyclerView.loadMoreComplete()
            }
        })
    }

    /**
     * The dialog may be null, in which case each dialog?.dismiss() below does nothing.
     */
    fun loadChannels(dialog: LoadingDialog?) {
        RequestHelper.request((view as BaseFragment<*, *>).let {
            ApiClient.getService().channels()
        }, object : ApiCallback<List<CSBean>, Response<List<CSBean>>>() {
            override fun showMessage(msg: String?) {
                if(!TextUtils.isEmpty(msg)){
                    ToastHelper.showShort(msg!!)
                }
                // Channel errors go to showNotice, whereas loadDictionaries sends its errors to
                // showMessage.
                view!!.showNotice(msg.orEmpty())
            }

            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(model: List<CSBean>) {
                view!!.showCustomerList(model)
            }
        }, view, object : OnToggleListener {
            override fun onToggle(on: Boolean) {
                dialog?.dismiss()
            }
        })
    }

    fun loadSummary(params: TreeMap<String, Any>, dialog: LoadingDialog?) {
        RequestHelper.request((view as BaseFragment<*, *>).let {
            ApiClient.getService().summary(params)
        }, object : ApiCallback<JsonObject, Response<JsonObject>>() {
            // Summary errors are only toasted; the view gets no callback on this path.
            override fun showMessage(msg: String?) {
                if(!TextUtils.isEmpty(msg)){
                    ToastHelper.showShort(msg!!)
                }
            }

            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(model: JsonObject) {
                // The JsonObject is handed over as is, so the view reads the individual fields.
                view!!.showCustomerJson(model)
            }
        }, view, object : OnToggleListener {
            override fun onToggle(on: Boolean) {
                dialog?.dismiss()
            }
        })
    }

    fun loadDictionaries(params: TreeMap<String, Any>, dialog: LoadingDialog?) {
        RequestHelper.request((view as BaseFragment<*, *>).let {
            ApiClient.getService().getDictionary(params)
        }, object : ApiCallback<List<DictionaryBean>, Response<List<DictionaryBean>>>() {
            override fun showMessage(msg: String?) {
                if(!TextUtils.isEmpty(msg)){
                    ToastHelper.showShort(msg!!)
                }
                view!!.showMessage(msg.orEmpty())
            }

            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(model: List<DictionaryBean>) {
                view!!.showDictionary(model)
            }
        }, view, object : OnToggleListener {
            override fun onToggle(on: Boolean) {
                dialog?.dismiss()
            }
        })
    }

    /**
     * Statistics also arrive as a JsonObject, but success goes to showCustomerResult rather than
     * showCustomerJson, and as in loadSummary a failure reaches the user only through the toast.
     */
    fun loadStatistics(params: TreeMap<String, Any>, dialog: LoadingDialog?) {
        RequestHelper.request((view as BaseFragment<*, *>).let {
            ApiClient.getService().statistics(params)
        }, object : ApiCallback<JsonObject, Response<JsonObject>>() {
            override fun showMessage(msg: String?) {
                if(!TextUtils.isEmpty(msg)){
                    ToastHelper.showShort(msg!!)
                }
            }

            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(model: JsonObject) {
                view!!.showCustomerResult(model)
            }
        }, view, object : OnToggleListener {
            override fun onToggle(on: Boolean) {
                dialog?.dismiss()
            }
        })
    }
}
