/*
 * Loads two sets of POS fee data for a FeePosCallback view that must be a BaseFragment. The
 * activity fee request passes null as the toggle listener and leaves onFinish empty, since it owns
 * no dialog or refresh state. The fee rate request instead receives a LoadingDialog that the
 * caller has already opened. It dismisses that dialog from both onFinish and onToggle, so closing
 * the dialog becomes this presenter's job.
 */
package app.presenter

import android.text.TextUtils
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.FeePosBean
import com.zentevia.klbb.model.resp.PosFeeRateChooseBean
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.FeePosCallback
import retrofit2.Response
import ui.toast.ToastHelper

class FeePresenter(view: FeePosCallback) {

    val view: FeePosCallback? = view

    /**
     * A failure shows up only as a toast, and only when the message is non-empty; the view is not
     * told about it.
     */
    fun loadFeePos(params: Map<String, String>) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().getActivityFeeRate(params),
            object : ApiCallback<FeePosBean, Response<FeePosBean>>() {
                override fun showMessage(str: String?) {
                    if (!TextUtils.isEmpty(str)) {
                        ToastHelper.showShort(str!!)
                    }
                }

                override fun onFinish() {}

                override fun onSuccess(model: FeePosBean) {
                    view!!.showFeePos(model)
                }
            }, fragment, null)
    }

    fun loadPosFeeRate(params: Map<String, String>, dialog: LoadingDialog) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().queryPosFeeRate(params),
            object : ApiCallback<PosFeeRateChooseBean, Response<PosFeeRateChooseBean>>() {
                override fun showMessage(str: String?) {
                    if (!TextUtils.isEmpty(str)) {
                        ToastHelper.showShort(str!!)
                    }
                }

                override fun onFinish() {
                    dialog.dismiss()
                }

                override fun onSuccess(model: PosFeeRateChooseBean) {
                    view!!.showFeeRate(model)
                }
            }, fragment,
            object : OnToggleListener {
                override fun onToggle(on: Boolean) {
                    dialog.dismiss()
                }
            })
    }
}
