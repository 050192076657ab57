/*
 * Drives company screens by sending three service requests through RequestHelper and handing each
 * decoded result to the CompanyCallback view. Every method casts the view to BaseFragment, so the
 * callback passed to the constructor must be that fragment, or the cast throws ClassCastException.
 * The detail and submit calls open a loading dialog before the request and close it from both
 * onFinish and onToggle. The list call opens no dialog and instead ends the pull-to-refresh of the
 * SmartRefreshLayout it is given. Error text arrives through showMessage and is toasted only when
 * it is non-empty.
 */
package app.presenter

import android.text.TextUtils
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.CompanyBean
import java.util.TreeMap
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.CompanyCallback
import app.util.LoadingDialogHelper
import retrofit2.Response
import ui.toast.ToastHelper

class CompanyPresenter(view: CompanyCallback) {

    /**
     * Set from the non-null constructor argument, so the view!! calls below cannot throw.
     */
    val view: CompanyCallback? = view

    fun loadCompanyDetail(id: String) {
        val fragment = view as BaseFragment<*, *>
        // The dialog is shown before the request starts, and both callbacks capture this same
        // instance, so whichever of onFinish or onToggle runs closes it.
        val loadingDialog = LoadingDialogHelper.showLoadingDialog(fragment.fragmentManager)

        RequestHelper.request(ApiClient.getService().queryCompanyDetail(id),
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun showMessage(str: String?) {
                    if (!TextUtils.isEmpty(str)) {
                        ToastHelper.showShort(str!!)
                    }
                }

                override fun onFinish() {
                    loadingDialog.dismiss()
                }

                override fun onSuccess(model: JsonObject) {
                    view!!.showCompanyDetail(model)
                }
            }, fragment,
            object : OnToggleListener {
                override fun onToggle(on: Boolean) {
                    loadingDialog.dismiss()
                }
            })
    }

    fun submitCompany(params: TreeMap<String, String>) {
        val fragment = view as BaseFragment<*, *>
        val loadingDialog = LoadingDialogHelper.showLoadingDialog(fragment.fragmentManager)

        RequestHelper.request(ApiClient.getService().submitCompany(params),
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun showMessage(str: String?) {
                    if (!TextUtils.isEmpty(str)) {
                        ToastHelper.showShort(str!!)
                    }
                }

                override fun onFinish() {
                    loadingDialog.dismiss()
                }

                override fun onSuccess(model: JsonObject) {
                    view!!.showCompanyResult(model)
                }
            }, fragment,
            object : OnToggleListener {
                override fun onToggle(on: Boolean) {
                    loadingDialog.dismiss()
                }
            })
    }

    fun loadCompanyList(smartRefreshLayout: SmartRefreshLayout, recyclerView: LoadMoreRecyclerView) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().queryCompanyList(),
            object : ApiCallback<List<CompanyBean>, Response<List<CompanyBean>>>() {
                override fun showMessage(str: String?) {
                    if (!TextUtils.isEmpty(str)) {
                        ToastHelper.showShort(str!!)
                    }
                    // The message path marks the list as errored and onSuccess clears the flag, so
                    // the flag follows the most recent outcome.
                    recyclerView.setError(true)
                }

                override fun onFinish() {
                    // A zero delay ends the refresh animation at once.
                    smartRefreshLayout.finishRefresh(0)
                }

                override fun onSuccess(model: List<CompanyBean>) {
                    recyclerView.setError(false)
                    view!!.showCompanyList(model)
                }
            }, fragment,
            object : OnToggleListener {
                override fun onToggle(on: Boolean) {
                    smartRefreshLayout.finishRefresh(0)
                }
            })
    }
}
