/*
 * Loads the alliance default list and alliance detail JSON for the alliance view. Each method gets
 * the service from ApiClient, then hands the request, an ApiCallback and the view cast to
 * BaseFragment to RequestHelper.request, together with a toggle listener. The list load drives a
 * pull-to-refresh layout and the error state of a load-more list, while the detail load drives a
 * loading dialog. Each indicator is closed from onError, onFinish and the toggle listener alike,
 * so whichever of them runs ends it.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.AllianceDefaultCallback
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.AllianceDefaultBean
import retrofit2.Response
import ui.toast.ToastHelper

class AlliancePresenter(view: AllianceDefaultCallback) {
    val view: AllianceDefaultCallback? = view

    /**
     * The refresh layout and the load-more list belong to the caller. This method only stops the
     * refresh and flips the list's error flag; the list itself is handed to showDefaultList.
     */
    fun loadAllianceDefaults(
        smartRefreshLayout: SmartRefreshLayout,
        loadMoreRecyclerView: LoadMoreRecyclerView
    ) {
        val service = ApiClient.getService()
        val observable = service.getAllianceDefaults()
        RequestHelper.request(
            observable,
            object :
                ApiCallback<List<AllianceDefaultBean>, Response<List<AllianceDefaultBean>>>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                    // Any message marks the load-more list as failed, even a null or empty one
                    // that shows no toast. Only a later onSuccess resets the flag to false.
                    loadMoreRecyclerView.setError(true)
                }

                override fun onSuccess(model: List<AllianceDefaultBean>) {
                    // The error flag is cleared before the view receives the data, so a list that
                    // failed earlier leaves its error state once new items arrive.
                    loadMoreRecyclerView.setError(false)
                    view!!.showDefaultList(model)
                }

                // The base error handling runs first through super, then the refresh is stopped.
                // This means an error ends the animation even if onFinish is not reached on that
                // path.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    smartRefreshLayout.finishRefresh(0)
                }

                override fun onFinish() {
                    smartRefreshLayout.finishRefresh(0)
                }
            },
            view as BaseFragment<*, *>,
            AllianceRefreshCallback(smartRefreshLayout)
        )
    }

    /**
     * params is sent to getAllianceInfo unchanged, and the result reaches the view as a raw
     * JsonObject through showDefaultJson. The dialog is only dismissed here, from onError,
     * onFinish and the toggle listener.
     */
    fun loadAllianceInfo(params: Map<String, String>, dialog: LoadingDialog) {
        val service = ApiClient.getService()
        val observable = service.getAllianceInfo(params)
        RequestHelper.request(
            observable,
            object : ApiCallback<JsonObject, Response<JsonObject>>() {
                override fun onSuccess(model: JsonObject) {
                    view!!.showDefaultJson(model)
                }

                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // The dialog is dismissed after the base error handling, the same as in
                    // onFinish, so an error does not leave the dialog on screen.
                    dialog.dismiss()
                }

                override fun onFinish() {
                    dialog.dismiss()
                }
            },
            view as BaseFragment<*, *>,
            AllianceDialogCallback(dialog)
        )
    }

    /**
     * Toggle listener for the list load. It ends the refresh with no delay, whatever the toggled
     * value.
     */
    internal class AllianceRefreshCallback(private val smartRefreshLayout: SmartRefreshLayout) :
        OnToggleListener {
        override fun onToggle(toggled: Boolean) {
            smartRefreshLayout.finishRefresh(0)
        }
    }

    /**
     * Toggle listener for the detail load. It dismisses the loading dialog regardless of the
     * toggled value.
     */
    internal class AllianceDialogCallback(private val dialog: LoadingDialog) : OnToggleListener {
        override fun onToggle(toggled: Boolean) {
            dialog.dismiss()
        }
    }
}
