/*
 * Requests POS product and transfer data for a fragment that implements ProductPosCallback and
 * delivers each parsed bean to the view. Each call goes through RequestHelper.request with an
 * ApiCallback that toasts non-empty messages and forwards onSuccess results to the view. The two
 * transfer methods take a non-null LoadingDialog and dismiss it from onFinish and onToggle, and
 * loadPosTransfer also dismisses it from onError. loadPosProducts has no dialog and passes null
 * for the toggle listener.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.ProductPosCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.PosTransferBean
import com.zentevia.klbb.model.resp.ProductPosBean
import retrofit2.Response
import ui.toast.ToastHelper

class PosPresenter2(view: ProductPosCallback) {
    val view: ProductPosCallback? = view

    fun loadPosProducts(params: Map<String, String>) {
        // The cast requires the view to be a BaseFragment; the null passed after the view means no
        // OnToggleListener is attached to this request.
        RequestHelper.request((view as BaseFragment<*, *>).let {
            ApiClient.getService().getCallbackAll(params)
        }, object : ApiCallback<ProductPosBean, Response<ProductPosBean>>() {
            override fun showMessage(msg: String?) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.showShort(msg!!)
                }
            }

            override fun onFinish() {

            }

            override fun onSuccess(model: ProductPosBean) {
                view!!.showProductPos(model)
            }
        },view,null)
    }

    /**
     * dialog is non-null here, so dismiss is called directly without a null check.
     */
    fun loadPosTransfer(params: Map<String, String>, dialog: LoadingDialog) {
        RequestHelper.request((view as BaseFragment<*, *>).let {
            ApiClient.getService().getCallbackInterval(params)
        },  object : ApiCallback<PosTransferBean, Response<PosTransferBean>>() {
            override fun showMessage(msg: String?) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.showShort(msg!!)
                }
            }

            override fun onFinish() {
                dialog.dismiss()
            }

            override fun onSuccess(model: PosTransferBean) {
                view!!.showTransfer(model)
            }

            // Runs the base onError handling first, then dismisses the dialog on the error path as
            // well as in onFinish.
            override fun onError(e: Throwable?) {
                super.onError(e)
                dialog.dismiss()
            }
        },view,object :
            OnToggleListener {
            override fun onToggle(on: Boolean) {
                dialog.dismiss()
            }
        })
    }

    /**
     * Uses submitCallbackInterval and the same PosTransferBean type as loadPosTransfer, but the
     * result goes to showTransferResult and there is no onError override.
     */
    fun loadPosTransferDetail(params: Map<String, String>, dialog: LoadingDialog) {
        RequestHelper.request((view as BaseFragment<*, *>).let {
            ApiClient.getService().submitCallbackInterval(params)
        },  object : ApiCallback<PosTransferBean, Response<PosTransferBean>>() {
            override fun showMessage(msg: String?) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.showShort(msg!!)
                }
            }

            override fun onFinish() {
                dialog.dismiss()
            }

            override fun onSuccess(model: PosTransferBean) {
                view!!.showTransferResult(model)
            }
        },view,object :
            OnToggleListener {
            override fun onToggle(on: Boolean) {
                dialog.dismiss()
            }
        })
    }
}
