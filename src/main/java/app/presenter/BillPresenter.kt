/*
 * Requests POS flow data and submits transfers for a PosTransferCallback view, sending each call
 * through RequestHelper with an anonymous ApiCallback. A toast appears only for a non-empty
 * message, and successful models go straight to the view. The stored view is read with !! and cast
 * to BaseFragment, so it must be non-null and a fragment.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.PosTransferCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.PosBillUpdateBean
import com.zentevia.klbb.model.resp.PosTransferBean
import retrofit2.Response
import ui.toast.ToastHelper

class BillPresenter(view : PosTransferCallback) {
    var view: PosTransferCallback? = view

    /**
     * 加载流水
     */
    fun loadBillUpdate(){
        // Passes null in place of a toggle listener, so this request has no refresh or dialog UI
        // to close.
        RequestHelper.execute(
                ApiClient.getService().getPosData(),
                object : ApiCallback<PosBillUpdateBean, Response<PosBillUpdateBean>>() {
                    override fun showMessage(message: String?) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                    }

                    override fun onFinish() {

                    }

                    override fun onSuccess(model: PosBillUpdateBean) {
                        view!!.showBillUpdate(model)
                    }
                }, view as BaseFragment<*, *>, null)
    }

    fun transfer(params: MutableMap<String, String>, dialog : LoadingDialog) {
        RequestHelper.execute(
                ApiClient.getService().transfer(params),
                object : ApiCallback<PosTransferBean, Response<PosTransferBean>>() {
                    override fun showMessage(message: String?) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                    }

                    override fun onFinish() {
                        // The dialog can be dismissed from three places: here, from onError after
                        // the base handling, and through the LoadingDialogCloser handed to
                        // RequestHelper. Several callback paths therefore lead to dismiss.
                        dialog.dismiss()
                    }

                    override fun onSuccess(model: PosTransferBean) {
                        view!!.showTransfer(model)
                    }

                    override fun onError(t: Throwable?) {
                        super.onError(t)
                        dialog.dismiss()
                    }
                }, view as BaseFragment<*, *>, LoadingDialogCloser(dialog))
    }
}
