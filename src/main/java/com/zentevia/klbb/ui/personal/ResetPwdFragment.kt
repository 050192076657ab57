/*
 * Lets a logged-in user change their password. The old, new and confirmation fields are checked,
 * then oldPw and newPw are sent through ConfirmPresenter while a loading dialog shows. When a JSON
 * result comes back, a dialog that can't be dismissed reports success. Its confirm button saves
 * the phone number through AppContext.saveSettings, clears the session, posts a Messages event
 * and, after 500 ms, opens WelcomeActivity with a login flag and finishes the current activity. A
 * separate link opens ForgotPwdFragment.
 */
package com.zentevia.klbb.ui.personal

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.zentevia.klbb.ui.login.ForgotPwdFragment
import com.zentevia.klbb.ui.login.WelcomeActivity
import com.zentevia.letk.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.model2.Messages
import app.databinding2.PasswordBindingBase
import app.model3.FeeModel
import app.presenter.ConfirmPresenter
import app.ui.callback.JsonResultCallback
import app.util.AppContext
import app.util.DimenUtil
import app.util.LoadingDialogHelper
import app.util.RxBus
import app.util.TextStyleUtil
import app.util.UserSession
import ui.toast.ToastHelper
import me.yokeyword.fragmentation.SupportFragment
import java.util.TreeMap

class ResetPwdFragment : BaseFragment<PasswordBindingBase, FeeModel>(), JsonResultCallback {

    companion object {
        fun launch(fragment: SupportFragment, args: Bundle?) {
            val mFragment = ResetPwdFragment()
            mFragment.arguments = args
            fragment.start(mFragment)
        }
    }

    var presenter: ConfirmPresenter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_reset_pwd
    }

    override fun initData() {
        presenter = ConfirmPresenter(this)
        // Both links are handled in onClick, which branches on view id.
        binding.tvModify.setOnClickListener(this)
        binding.tvForgot.setOnClickListener(this)
    }

    override fun getVariableId(): Int = 7
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.tv_modify -> {
                // All three empty checks show the same message, so the user isn't told which field
                // is empty.
                if (TextUtils.isEmpty(binding.etPwd.text.toString())) {
                    ToastHelper.showShort("密码不能为空")
                    return
                }
                if (TextUtils.isEmpty(binding.etPwdConfirm.text.toString())) {
                    ToastHelper.showShort("密码不能为空")
                    return
                }


                if (TextUtils.isEmpty(binding.etPwdNew.text.toString())) {
                    ToastHelper.showShort("密码不能为空")
                    return
                }

                // Only the new and confirm fields have a minimum length; the old password is
                // checked only for emptiness. For example, a 5-character new password is rejected,
                // and 6 characters pass.
                if (binding.etPwdConfirm.text.toString().length < 6 || binding.etPwdNew.text.toString().length < 6) {
                    ToastHelper.showShort("请输入6位以上密码")
                    return
                }

                if (!TextUtils.equals(binding.etPwdConfirm.text.toString(),binding.etPwdNew.text.toString())) {
                    ToastHelper.showShort("两次密码不一致")
                    return
                }

                // A sorted TreeMap, so "newPw" comes before "oldPw" in iteration.
                val ret: MutableMap<String, String> = TreeMap()
                ret["oldPw"] = binding.etPwd.text.toString()
                ret["newPw"] = binding.etPwdNew.text.toString()
                presenter!!.loadBalance( ret, LoadingDialogHelper.showLoadingDialog(fragmentManager))
            }
            R.id.tv_forgot -> {
                // Opens the forgot-password screen with no arguments.
                ForgotPwdFragment.start(this, null)
            }
        }
    }

    /**
     * The contents of the result object are not read; any result shows the same fixed success
     * message.
     */
    override fun onJsonResult(jsonObject: JsonObject) {
        val dialog = MaterialDialog(context!!)
        dialog.title(null, "提示")
        dialog.message(null, "修改密码成功,请重新登录")
        dialog.positiveButton(null, TextStyleUtil.colorText("确认", context!!.resources.getColor(R.color.blue_3A75F3))) {
            // The number is read before delAlias and clear run on the session, and the non-null
            // assertion throws if it is missing.
            val telePhone = UserSession.getUserInfo().telePhone!!
            AppContext.saveSettings(telePhone)
            UserSession.getUserInfo().delAlias()
            UserSession.getUserInfo().clear()
            RxBus.getDefault().post(Messages(), 500)
            // Waits 500 ms on the main thread before leaving for WelcomeActivity.
            binding.tvModify.postDelayed({
                val intent = Intent(activity, WelcomeActivity::class.java)
                // Passes the boolean extra "login" as true to WelcomeActivity.
                intent.putExtra("login",true)
                startActivity(intent)
                activity!!.finish()
            }, 500)
        }
        // bind the dialog to the activity's lifecycle
        dialog.lifecycleOwner(activity)
        dialog.cornerRadius(DimenUtil.dpToPx(2), null)
        // The user can't dismiss the dialog, so the confirm button's logout path is the only way
        // out.
        dialog.cancelable(false)
        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("修改密码")

    }

}
