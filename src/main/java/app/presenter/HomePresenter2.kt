package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.HomeAgentCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import com.velrorio.base.model.UserInfoBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.FunctionBean
import com.zentevia.klbb.model.resp.HomeAgentBaseBean
import com.zentevia.klbb.model.resp.NoticeInfoUnReadBean
import com.zentevia.klbb.model.resp.SignStatusBean
import retrofit2.Response
import ui.toast.ToastHelper

/**
 * Home-screen presenter. view must also be a BaseFragment, or each load throws ClassCastException
 * at the cast.
 */
class HomePresenter2(view: HomeAgentCallback) {

    /**
     * Public and reassignable. Every callback dereferences it with !!, so it must be non-null
     * whenever a callback runs.
     */
    var view: HomeAgentCallback? = view

    fun loadHomeAgent(smartDialog: SmartRefreshLayout) {
        // The fragment is passed to RequestHelper along with the request and its callback.
        val mFragment = view as BaseFragment<*, *>
        // The refresh layout goes in as HomeAgentRefreshListener, the OnToggleListener for this
        // request.
        RequestHelper.request(ApiClient.getService().getHomeAgentBase(), object : ApiCallback<HomeAgentBaseBean, Response<HomeAgentBaseBean>?>() {

            override fun showMessage(message: String?) {
                // Null or empty messages are not passed to the view.
                if (!TextUtils.isEmpty(message)) {
                    view!!.showSignMessage(message!!)

                }
            }

            override fun onFinish() {
                view!!.showSignSuccess()
            }

            override fun onSuccess(model: HomeAgentBaseBean) {
                view!!.showAgentInfo(model)
            }
        }, mFragment, HomeAgentRefreshListener(smartDialog))

    }

    /**
     * refreshLayout may be null. NoticeRefreshListener then skips it.
     */
    fun loadUnreadNotice(refreshLayout: SmartRefreshLayout?) {

        val mFragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().getNoticeUnread(), object : ApiCallback<NoticeInfoUnReadBean, Response<NoticeInfoUnReadBean>?>() {

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message)) {
                    view!!.showMessage(message!!)
                }
            }

            override fun onFinish() {
                view!!.showProgress()
            }

            override fun onSuccess(model: NoticeInfoUnReadBean) {
                view!!.showUnreadNotices(model)
            }
        }, mFragment, NoticeRefreshListener(refreshLayout))

    }

    fun loadUserInfo(refreshLayout: SmartRefreshLayout?) {
        val mFragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().getUserInfo(), object : ApiCallback<UserInfoBean, Response<UserInfoBean>?>() {

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message)) {
                    view!!.showTip(message!!)

                }
            }

            override fun onFinish() {
                view!!.showEmpty()
            }

            override fun onSuccess(model: UserInfoBean) {
                view!!.showUserInfo(model)
            }
        }, mFragment, UserInfoRefreshListener(refreshLayout))
    }


    /**
     * 查询签约状态
     */
    fun loadSignStatus(url: String) {
        val mFragment = view as BaseFragment<*, *>
        // No toggle work is attached here, because EmptyCallbackListener does nothing.
        RequestHelper.request(ApiClient.getService().getSignStatus(url), object : ApiCallback<SignStatusBean, Response<SignStatusBean>?>() {
            override fun showMessage(message: String?) {
                view!!.showAgentError(message.orEmpty())
            }
            override fun onFinish() {
                view!!.resetSignState()
            }

            override fun onSuccess(model: SignStatusBean) {
                view!!.showSignStatus(model)
            }

        }, mFragment, EmptyCallbackListener())
    }

    /**
     * Same sign-status endpoint as loadSignStatus, but the result goes to showSignFunction
     * together with functionBean and the dialog.
     */
    fun checkFunction(url: String, functionBean: FunctionBean, dialog: LoadingDialog) {

        val mFragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().getSignStatus(url), object : ApiCallback<SignStatusBean, Response<SignStatusBean>?>() {

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message)) {
                    ToastHelper.showShort(message!!)
                }
                // Dismissed on every showMessage call, even when there is no text to toast.
                dialog.dismiss()
            }


            // Left empty. The dialog is closed by showMessage and DismissDialogListener, or handed
            // on in onSuccess.
            override fun onFinish() {

            }

            override fun onSuccess(model: SignStatusBean) {
                // The dialog is handed on rather than dismissed, so the view decides when to close
                // it.
                view!!.showSignFunction(model, functionBean, dialog)
            }

        }, mFragment, DismissDialogListener(dialog))
    }
}
