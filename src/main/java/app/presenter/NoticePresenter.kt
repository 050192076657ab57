/*
 * Requests the user's notice list and the details of a single notice, and passes them to the view.
 * Both methods call RequestHelper.request with a service call, an ApiCallback, the view cast to
 * BaseFragment, and a listener that ends the loading UI passed in. showMessage toasts only
 * non-empty messages. The view must be non-null and a BaseFragment when either method runs,
 * because it is cast before the request and dereferenced with !! in onSuccess.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.NoticeCallback
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.NoticeInfoMyBean
import retrofit2.Response
import ui.toast.ToastHelper

class NoticePresenter(var view: NoticeCallback?) {

    /**
     * showMessage marks the list as failed and onSuccess clears the flag again. onFinish and
     * NoticeRefreshCallback only finish the refresh layout, with no delay.
     */
    fun loadNotices(params: Map<String, String>, refreshLayout: SmartRefreshLayout, loadMoreRecyclerView: LoadMoreRecyclerView){
        RequestHelper.request(ApiClient.getService().getMyNotices(params), object : ApiCallback<NoticeInfoMyBean, Response<NoticeInfoMyBean>>() {

            override fun showMessage(s: String?) {
                if (!TextUtils.isEmpty(s)) {
                    ToastHelper.showShort(s!!)
                }
                loadMoreRecyclerView.isError = true
            }

            override fun onFinish() {
                refreshLayout.finishRefresh(0)
            }

            override fun onSuccess(t: NoticeInfoMyBean) {
                loadMoreRecyclerView.isError = false
                view!!.showMyNotice(t)
            }
        }, view as BaseFragment<*, *>, NoticeRefreshCallback(refreshLayout))
    }

    /**
     * position is not sent with the request. It is passed back to showNoticeResult together with
     * the raw JsonObject body.
     */
    fun loadNoticeInfo(position: Int, params: Map<String, String>, dialog: LoadingDialog){
        RequestHelper.request(ApiClient.getService().getNoticeInfo(params), object : ApiCallback<JsonObject, Response<JsonObject>>(){
            override fun showMessage(s: String?) {
                if (!TextUtils.isEmpty(s)) {
                    ToastHelper.showShort(s!!)
                }
            }

            override fun onSuccess(t: JsonObject) {
                view!!.showNoticeResult(position, t)
            }

            override fun onFinish() {
                dialog.dismiss()
            }

        }, view as BaseFragment<*, *>, NoticeDialogCallback(dialog))
    }
}
