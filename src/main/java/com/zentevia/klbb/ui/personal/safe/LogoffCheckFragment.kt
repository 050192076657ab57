/*
 * Verifies the signed-in user's password before the account is removed. onViewCreated shows the
 * session's phone number read-only. Tapping tvHint checks the phone and password, then opens a
 * confirmation dialog that can't be cancelled. Confirming calls requestLogoff, which sends the
 * password to checkPassword while a loading dialog shows. Success saves the phone, clears the
 * session's user info and opens LogoffSuccessFragment; a reported message opens a failure dialog
 * instead.
 */
package com.zentevia.klbb.ui.personal.safe

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.common.PhoneUtils
import app.config2.ApiClient
import app.databinding2.PasswordFormBinding2
import app.model3.FeeModel
import app.util.AppContext
import app.util.DimenUtil
import app.util.LoadingDialogHelper
import app.util.TextStyleUtil
import app.util.UserSession
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.letk.R
import com.afollestad.materialdialogs.MaterialDialog
import me.yokeyword.fragmentation.SupportFragment
import retrofit2.Response
import ui.toast.ToastHelper
import java.util.TreeMap

class LogoffCheckFragment : BaseFragment<PasswordFormBinding2, FeeModel>() {
    companion object {
        /**
         * Attaches the given arguments, which may be null, to a new instance and pushes it onto
         * the parent's fragment stack.
         */
        fun launch(parent: SupportFragment, arguments: Bundle?) {
            val fragment = LogoffCheckFragment()
            fragment.arguments = arguments
            parent.start(fragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("安全验证")
        // The field is filled from the session and disabled, so the phone check below tests the
        // stored number, not user input.
        mBinding.etPhone.setText(UserSession.userInfo.telePhone)
        mBinding.etPhone.isEnabled = false

        mBinding.tvHint.setOnClickListener {
            val phone = mBinding.etPhone.text.toString()
            if (!PhoneUtils.isValidPhone(phone)) {
                ToastHelper.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            val password = mBinding.etPwd.text.toString()
            if (TextUtils.isEmpty(password)) {
                ToastHelper.showShort("请输入密码")
                return@setOnClickListener
            }
            // 确认后校验密码并注销
            val deleteDialog = MaterialDialog(context!!)
            deleteDialog.title(null, "申请注销")
            // The colour range 0 to 16 spans the whole sixteen-character warning sentence.
            deleteDialog.message(
                null,
                TextStyleUtil.colorRange(
                    "账户注销后，您将无法登陆云帆通！",
                    context!!.resources.getColor(R.color.gray_6),
                    0, 16
                )
            )
            deleteDialog.negativeButton(null, TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.gray_9)))
            deleteDialog.positiveButton(null, TextStyleUtil.colorText("确定", context!!.resources.getColor(R.color.blue_3a75f3))) {
                requestLogoff()
            }
            deleteDialog.cornerRadius(DimenUtil.dpToPx(2), null)
            deleteDialog.cancelable(false)
            deleteDialog.show()
        }
    }

    /**
     * The password field is read again here rather than reusing the value checked in the click
     * handler.
     */
    fun requestLogoff() {
        val workDialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
        val param = TreeMap<String, String>()
        param["password"] = mBinding.etPwd.text.toString()
        val request = ApiClient.service.checkPassword(param)
        val p = DismissToggleListener(workDialog)
        RequestHelper.request(request, object : ApiCallback<JsonObject, Response<JsonObject>>() {
            override fun onSuccess(model: JsonObject) {
                val phone = UserSession.userInfo.telePhone
                // The phone is read before clear() so it can still be saved to settings
                // afterwards.
                AppContext.saveSettings(phone)
                UserSession.userInfo.clear()
                LogoffSuccessFragment.launch(this@LogoffCheckFragment)
            }

            // onFinish and the DismissToggleListener both close the same loading dialog.
            override fun onFinish() {
                workDialog.dismiss()
            }

            override fun showMessage(message: String?) {
                var message = message
                // A null or empty message falls back to a default prompt, and the gray colour
                // range then uses the length of whichever text was chosen.
                message = if (!TextUtils.isEmpty(message)) message!! else "请确认是否为本人操作！"
                // 弹窗提示
                val deleteDialog = MaterialDialog(context!!)
                deleteDialog.title(null, "验证失败")
                deleteDialog.message(
                    null,
                    TextStyleUtil.colorRange(
                        message,
                        context!!.resources.getColor(R.color.gray_6), 0, message.length
                    )
                )
                deleteDialog.negativeButton(null, TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.gray_9)))
                // No click handler is attached, so nothing in this dialog starts another request.
                deleteDialog.positiveButton(null, TextStyleUtil.colorText("确定", context!!.resources.getColor(R.color.blue_3a75f3)))
                deleteDialog.cornerRadius(DimenUtil.dpToPx(2), null)
                deleteDialog.cancelable(false)
                deleteDialog.show()
            }
        }, this, p)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_logoff_safe_check
    }

    override fun initData() {}

    override fun getVariableId(): Int {
        return 7
    }

    /**
     * Closes the loading dialog whatever value onToggle receives; RequestHelper is given it along
     * with the callback.
     */
    class DismissToggleListener(private val workDialog: LoadingDialog) : OnToggleListener {
        override fun onToggle(on: Boolean) {
            workDialog.dismiss()
        }
    }
}
