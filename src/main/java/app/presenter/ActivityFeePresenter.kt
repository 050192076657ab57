/*
 * Turns server calls for activity lists, activity fees and activity lookups into updates on a
 * PosActivityCallback screen. Each load method casts the held view to BaseFragment, builds a call
 * on ApiClient.service and passes it to RequestHelper.request with an anonymous ApiCallback and,
 * except in loadCsList, one of the nested OnToggleListener classes. Data goes to a view method and
 * non-empty error text to a short toast. The refresh header or the caller's LoadingDialog is
 * closed from onFinish, the error path or the listener.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.PosActivityCallback
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.PosActivityFeeBean
import retrofit2.Response
import ui.toast.ToastHelper
import java.util.TreeMap

class ActivityFeePresenter(view: PosActivityCallback) {

    /**
     * Read with !! inside the callbacks, so it must not be set to null while a request is still
     * running.
     */
    var view: PosActivityCallback? = view

    /**
     * Passes isAdd through unchanged to showCsListWithFlag; the listener argument is null, so only
     * onFinish closes the refresh header.
     */
    fun loadCsList(
        params: TreeMap<String, String>,
        isAdd: Boolean,
        refreshLayout: SmartRefreshLayout
    ) {
        // Throws ClassCastException before any request is built if the view is not a BaseFragment;
        // the same cast opens every load method here.
        val fragment = view as BaseFragment<*, *>
        val call = ApiClient.service.getPosActivities(params)
        RequestHelper.request(call, object : ApiCallback<List<CSBean>, Response<List<CSBean>>>() {
            override fun showMessage(errMessage: String?) {
                // TextUtils.isEmpty is true for both null and empty text, so the !! below never
                // sees null.
                if (!TextUtils.isEmpty(errMessage)) {
                    ToastHelper.showShort(errMessage!!)
                }
            }

            override fun onSuccess(model: List<CSBean>) {
                view!!.showCsListWithFlag(model, isAdd)
            }

            override fun onFinish() {
                refreshLayout.finishRefresh(0)
            }

        }, fragment, null)
    }

    /**
     * param may be null and goes to getDictList as is; unlike loadCsList, errors are also
     * forwarded to view.showMessage.
     */
    fun loadByDict(
        dict: String,
        param: TreeMap<String, Any>?,
        add: Boolean,
        layout: SmartRefreshLayout
    ) {
        val fragment = view as BaseFragment<*, *>
        val call = ApiClient.service.getDictList(dict, param)
        RequestHelper.request(call, object : ApiCallback<List<CSBean>, Response<List<CSBean>>>() {

            override fun onSuccess(data: List<CSBean>) {
                // The argument order here is the flag first and then the data, the reverse of
                // showCsListWithFlag.
                view!!.showActivityList(add, data)
            }

            override fun showMessage(errMessage: String?) {
                if (!TextUtils.isEmpty(errMessage)) {
                    ToastHelper.showShort(errMessage!!)
                }
                view!!.showMessage(errMessage)
                // onFinish is empty in this request, so besides ActivityRefreshCallback, this
                // error path is the only place layout.finishRefresh(0) runs.
                layout.finishRefresh(0)
            }

            override fun onFinish() {
            }

        }, fragment, ActivityRefreshCallback(layout))
    }

    fun loadPosActivityFees(
        params: TreeMap<String, String>,
        layout: SmartRefreshLayout,
        view: LoadMoreRecyclerView
    ) {
        val fragment = this.view as BaseFragment<*, *>
        val call = ApiClient.service.getPosActivityFees(params)
        RequestHelper.request(call, object : ApiCallback<List<PosActivityFeeBean>, Response<List<PosActivityFeeBean>>>() {
            override fun showMessage(errMessage: String?) {
                if (!TextUtils.isEmpty(errMessage)) {
                    ToastHelper.showShort(errMessage!!)
                }
                view.setError(true)
            }

            override fun onFinish() {
                layout.finishRefresh(0)
            }

            override fun onSuccess(model: List<PosActivityFeeBean>) {
                view.setError(false)
                this@ActivityFeePresenter.view!!.showActivityFees(model)
            }

        }, fragment, ActivityListRefreshCallback(layout))
    }

    /**
     * Differs from loadActivityQuery only in the endpoint and in calling showActivityResult rather
     * than showActivityJson; the dialog is dismissed from onFinish and from
     * ActivityInfoDismissCallback.
     */
    fun loadActivityInfo(params: Map<String, String>, dialog: LoadingDialog) {
        val fragment = view as BaseFragment<*, *>
        val call = ApiClient.service.queryActivityInfo(params)
        RequestHelper.request(call, object : ApiCallback<JsonObject, Response<JsonObject>>() {
            override fun showMessage(errMessage: String?) {
                if (!TextUtils.isEmpty(errMessage)) {
                    ToastHelper.showShort(errMessage!!)
                }
            }

            override fun onFinish() {
                dialog.dismiss()
            }

            override fun onSuccess(model: JsonObject) {
                view!!.showActivityResult(model)
            }

        }, fragment, ActivityInfoDismissCallback(dialog))
    }

    fun loadActivityQuery(params: Map<String, String>, dialog: LoadingDialog) {
        val fragment = view as BaseFragment<*, *>
        val call = ApiClient.service.queryActivity(params)
        RequestHelper.request(call, object : ApiCallback<JsonObject, Response<JsonObject>>() {
            override fun showMessage(errMessage: String?) {
                if (!TextUtils.isEmpty(errMessage)) {
                    ToastHelper.showShort(errMessage!!)
                }
            }

            override fun onFinish() {
                dialog.dismiss()
            }

            override fun onSuccess(model: JsonObject) {
                view!!.showActivityJson(model)
            }

        }, fragment, ActivityQueryDismissCallback(dialog))
    }

    /**
     * isOn is ignored and both states call layout.finishRefresh(0).
     */
    class ActivityRefreshCallback(private val layout: SmartRefreshLayout) : OnToggleListener {

        override fun onToggle(isOn: Boolean) {
            layout.finishRefresh(0)
        }

    }

    /**
     * Behaves like ActivityRefreshCallback and is kept as its own type for loadPosActivityFees.
     */
    class ActivityListRefreshCallback(private val layout: SmartRefreshLayout) : OnToggleListener {

        override fun onToggle(isOn: Boolean) {
            layout.finishRefresh(0)
        }

    }

    /**
     * Dismisses the dialog whatever isOn is; ActivityQueryDismissCallback does the same for
     * loadActivityQuery.
     */
    class ActivityInfoDismissCallback(private val dialog: LoadingDialog) : OnToggleListener {

        override fun onToggle(isOn: Boolean) {
            dialog.dismiss()
        }

    }

    class ActivityQueryDismissCallback(private val dialog: LoadingDialog) : OnToggleListener {

        override fun onToggle(isOn: Boolean) {
            dialog.dismiss()
        }

    }

}
