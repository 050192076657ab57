/*
 * Requests an agent's templates and passes them to a TemplateCallback view. Messages are routed to
 * the view instead of being shown as a toast. The dialog is dismissed both in the finish hook and
 * by TemplateDismissListener.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.TemplateCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.TemplateInfo
import retrofit2.Response

class TemplatePresenter(view: TemplateCallback) {

    var view: TemplateCallback? = view

    fun loadTemplates(agentNo: String, dialog: LoadingDialog) {
        val cutsomer =
            (view as BaseFragment<*, *>)
        val job = ApiClient.getService().getAgentTemplates(agentNo)
        // The result type List<TemplateInfo> is inferred from the ApiCallback, so request needs no
        // explicit type argument here.
        RequestHelper.request(job, object : ApiCallback<List<TemplateInfo>, Response<List<TemplateInfo>>?>() {
            override fun showMessage(msg: String?) {
                // A null or empty message becomes an empty string, so the view always receives a
                // non-null String.
                view!!.showMessage(if (TextUtils.isEmpty(msg)) "" else msg!!)
            }

            override fun onFinish() {
                dialog.dismiss()
            }

            public override fun onSuccess(model: List<TemplateInfo>) {
                view!!.showTemplates(model)

            }
        }, cutsomer,
            TemplateDismissListener(dialog))
    }

}
