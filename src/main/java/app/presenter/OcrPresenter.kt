/*
 * Sends OCR requests through RequestHelper for an OcrCallback view, which must be a BaseFragment
 * because each method casts it. Both methods follow one pattern: an error message is toasted when
 * non-empty and the caller's loading dialog is dismissed. A result is handed to the view together
 * with the dialog, which this code does not dismiss on success. Each request is also paired with a
 * listener whose only job is to dismiss that same dialog.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.OcrCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.OcrBean
import retrofit2.Response
import ui.toast.ToastHelper

class OcrPresenter(view: OcrCallback) {

    var view: OcrCallback? = view

    fun recognizeOcr(params: Map<String, String>, loadingDialog: LoadingDialog) {
        val mFragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().getOcrResult(params), object : ApiCallback<OcrBean, Response<OcrBean>?>() {

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message)) {
                    ToastHelper.showShort(message!!)
                }
                loadingDialog.dismiss()
            }

            override fun onFinish() {

            }

            override fun onSuccess(model: OcrBean) {
                view!!.showOcrDialog(model, loadingDialog)

            }

        }, mFragment, OcrDismissListener(loadingDialog))

    }


    fun recognizeIdCard(idCardSide: String,params: Map<String, String>, loadingDialog: LoadingDialog) {
        val mFragment = view as BaseFragment<*, *>
        // idCardSide is not sent to the server; it is only passed back to showOcrResult so the
        // view knows which side was read.
        RequestHelper.request(ApiClient.getService().submitOcr(params), object : ApiCallback<OcrBean, Response<OcrBean>?>() {

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message)) {
                    ToastHelper.showShort(message!!)
                }
                loadingDialog.dismiss()
            }

            override fun onFinish() {

            }

            override fun onSuccess(model: OcrBean) {
                view!!.showOcrResult(idCardSide,model, loadingDialog)
            }

        }, mFragment, IdCardDismissListener(loadingDialog))
    }
}
