/*
 * Sends identity data for three-element checking and OCR recognition, and reports the results to
 * an OcrThreeCallback view. All three methods pass RequestHelper.request a service call, an
 * anonymous ApiCallback, the view cast to BaseFragment, and a dismiss listener for the shared
 * LoadingDialog. Only loadThreeEleMent posts its view update and its dismissal to the UI thread
 * through the fragment's activity. The OCR methods instead hand the dialog to the view on success
 * and dismiss it themselves when a message arrives.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.OcrThreeCallback
import ui.toast.ToastHelper
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.OcrBean
import com.zentevia.klbb.model.resp.ThreeEleMentBean
import retrofit2.Response

class OcrPresenter2(view: OcrThreeCallback) {

    var view: OcrThreeCallback? = view

    fun loadThreeEleMent(params: Map<String, String>, loadingDialog: LoadingDialog) {
        val fragment = view as BaseFragment<*, *>
        val call =
            ApiClient.getService().checkThreeElement(params)
        RequestHelper.request<ThreeEleMentBean>(
            call,
            object : ApiCallback<ThreeEleMentBean, Response<ThreeEleMentBean>?>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onFinish() {
                    // fragment.activity is null once the fragment is detached, and activity!! then
                    // throws.
                    val activity = fragment.activity
                    // runOnUiThread runs the Runnable at once if already on the UI thread and
                    // otherwise queues it there.
                    val runnable = Runnable { loadingDialog.dismiss() }
                    activity!!.runOnUiThread(runnable)
                }

                override fun onSuccess(model: ThreeEleMentBean) {
                    val activity = fragment.activity
                    val runnable = Runnable { view!!.showThreeEleResult(model) }
                    activity!!.runOnUiThread(runnable)
                }
            }, fragment,
            ThreeEleDismissListener(loadingDialog)
        )
    }

    /**
     * On success the dialog is passed on to showOcrDialog rather than dismissed, leaving closing
     * to the view or OcrDismissListener.
     */
    fun recognizeOcr(params: Map<String, String>, loadingDialog: LoadingDialog) {
        val fragment =
            (view as BaseFragment<*, *>)
        val call =
            ApiClient.getService().getOcrResult(params)
        RequestHelper.request<OcrBean>(
            call,
            object : ApiCallback<OcrBean, Response<OcrBean>?>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                    // Closes the dialog after any message, even an empty one that produced no
                    // toast.
                    loadingDialog.dismiss()
                }

                override fun onFinish() {}
                public override fun onSuccess(model: OcrBean) {
                    view!!.showOcrDialog(model, loadingDialog)
                }
            }, fragment,
            OcrDismissListener(loadingDialog)
        )
    }

    /**
     * idCardSide is not sent in the request; it is only passed through to showOcrResult together
     * with the result.
     */
    fun recognizeIdCard(idCardSide: String, params: Map<String, String>, loadingDialog: LoadingDialog) {
        val fragment =
            (view as BaseFragment<*, *>)
        val call =
            ApiClient.getService().submitOcr(params)
        RequestHelper.request<OcrBean>(
            call,
            object : ApiCallback<OcrBean, Response<OcrBean>?>() {
                public override fun onSuccess(model: OcrBean) {
                    view!!.showOcrResult(idCardSide, model, loadingDialog)
                }

                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                    loadingDialog.dismiss()
                }

                // Empty finish hook: on this path the dialog is closed by showMessage,
                // IdCardDismissListener or the view.
                override fun onFinish() {}
            }, fragment,
            IdCardDismissListener(loadingDialog)
        )
    }

}
