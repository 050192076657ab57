/*
 * Loads template lists, expansion roles and share info for a TemplateShareCallback view. Each
 * method gets a call from ApiClient.getService(), then passes it to RequestHelper.request along
 * with an anonymous ApiCallback, the view cast to BaseFragment, and either an
 * ExpandDismissListener or null. The callbacks toast non-empty messages and forward results or
 * state changes to the view through view!!. The view must therefore be a BaseFragment and remain
 * set until the callbacks have run.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.TemplateShareCallback
import ui.toast.ToastHelper
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.ExpandRoleBean
import com.zentevia.klbb.model.resp.ShareBean
import com.zentevia.klbb.model.resp.TemplateInfo
import retrofit2.Response
import java.util.TreeMap

class ExpandPresenter(view: TemplateShareCallback) {

    var view: TemplateShareCallback? = view

    fun loadTemplateList(dialog: LoadingDialog) {
        val cutsomer =
            (view as BaseFragment<*, *>)
        val kMlanguage =
            ApiClient.getService().getTemplateList()
        RequestHelper.request<List<TemplateInfo>>(
            kMlanguage,
            object : ApiCallback<List<TemplateInfo>, Response<List<TemplateInfo>>?>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                    // Runs after any message, empty or not, so the share loading state is hidden
                    // either way.
                    view!!.hideShareLoading()
                }

                override fun onFinish() {
                    view!!.onShareEmpty()
                    // The finish hook both notifies the view and closes the dialog, which
                    // ExpandDismissListener also dismisses.
                    dialog.dismiss()
                }

                public override fun onSuccess(model: List<TemplateInfo>) {
                    view!!.showTemplates(model)

                }
            }, cutsomer,
            ExpandDismissListener(dialog)
        )
    }

    fun loadExpandRoles() {
        val cutsomer =
            (view as BaseFragment<*, *>)
        // An empty TreeMap is sent, so this side adds no parameters to the role request.
        val map = TreeMap<String, String>()
        val expandRole =
            ApiClient.getService().getExpandRole(map)
        RequestHelper.request<ExpandRoleBean>(
            expandRole,
            object : ApiCallback<ExpandRoleBean, Response<ExpandRoleBean>?>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    } else {
                        // A null or empty message is treated as "no roles": the view gets null
                        // instead of a toast.
                        view!!.showExpandRole(null)
                    }
                    // Runs in both branches above, after either the toast or the null role.
                    view!!.onShareCanceled()
                }

                override fun onFinish() {}
                public override fun onSuccess(model: ExpandRoleBean) {
                    view!!.showExpandRole(model)
                }
            }, cutsomer, null
        )
    }

    /**
     * params goes straight to getShareInfo; being a TreeMap, its keys are kept in sorted order.
     */
    fun loadShareInfo(params: TreeMap<String, String>) {
        val cutsomer =
            (view as BaseFragment<*, *>)
        val agreementSignStatus =
            ApiClient.getService().getShareInfo(params)
        RequestHelper.request<ShareBean>(
            agreementSignStatus,
            object : ApiCallback<ShareBean, Response<ShareBean>?>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                    view!!.showShareLoading()
                }

                override fun onFinish() {
                    view!!.onShareRetry()
                }

                public override fun onSuccess(model: ShareBean) {
                    view!!.showShare(model)
                }
            }, cutsomer, null
        )
    }

}
