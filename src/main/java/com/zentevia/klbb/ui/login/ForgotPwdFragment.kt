/*
 * Runs the password-reset screen. It checks the phone number, SMS code and two matching passwords,
 * then posts them to the reset endpoint. The confirm button and the countdown text both go through
 * onClick, and each request shows a loading dialog that its onFinish dismisses. When the view is
 * created, an SMS countdown resumes from the cached "sms_time" timestamp. After a successful
 * reset, a WelcomeActivity host pops back; any other host clears the session and relaunches
 * WelcomeActivity as a new task.
 */
package com.zentevia.klbb.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.zentevia.klbb.model.resp.OperatorSmsBean
import com.zentevia.letk.R
import app.api.ApiCallback
import app.api.RequestHelper
import app.common.CacheManager as CacheUtil
import app.common.PhoneUtils
import app.config2.ApiClient
import app.databinding2.ResetPasswordBinding
import app.model3.HomeModel
import app.util.AppContext
import app.util.LoadingDialogHelper
import app.util.UserSession
import retrofit2.Response
import ui.toast.ToastHelper
import me.yokeyword.fragmentation.SupportFragment

class ForgotPwdFragment : BaseFragment<ResetPasswordBinding, HomeModel>() {

    companion object {
        /**
         * Attaches the bundle as this fragment's arguments and pushes it onto the caller's
         * fragment stack.
         */
        fun start(fragment: SupportFragment, bundle: Bundle?) {
            val forgotFragment = ForgotPwdFragment()
            forgotFragment.arguments = bundle
            fragment.start(forgotFragment)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_forgot
    }

    override fun getVariableId(): Int {
        return 9
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        setTitle("找回密码")
        mBinding.confirmButton.setOnClickListener(this)
        mBinding.timingText.setOnClickListener(this)
        val currTime = System.currentTimeMillis()
        // When the key is absent this returns 0, so the elapsed time is huge and no countdown
        // resumes.
        val smsTime = CacheUtil.getInstance().getLong("sms_time", 0L)
        // resume the SMS countdown if the last code was sent less than a minute ago
        if (currTime - smsTime < 60 * 1000) {
            // The elapsed time is re-read and divided as a Long. For example, 25000 ms ago gives
            // 60 - 25 = 35 seconds left.
            mBinding.timingText.task.startFrom(60 - (System.currentTimeMillis() - CacheUtil.getInstance().getLong("sms_time", 0L)) / 1000)
        }
    }


    override fun isStatusBarPaddingEnabled(): Boolean {
        return false
    }

    override fun initData() {
        // A logged-in user with a remembered phone gets that number locked and grayed. With only a
        // remembered phone, it is prefilled but stays editable. Otherwise the field is left blank.
        if (!TextUtils.isEmpty(UserSession.getUserInfo().accessToken) && !TextUtils.isEmpty(
                UserSession.getUserInfo().remberPhone
            )
        ) {
            mBinding.phoneEditText.setEnabled(false)
            mBinding.phoneEditText.setTextColor(
                resources.getColor(
                    R.color.gray_9
                )
            )
            mBinding.phoneEditText.setText(UserSession.getUserInfo().remberPhone)
        } else if (!TextUtils.isEmpty(
                UserSession.getUserInfo().remberPhone
            )
        ) {
            mBinding.phoneEditText.setText(UserSession.getUserInfo().remberPhone)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // A null view throws here. Any id other than the two handled ones does nothing.
        when (v!!.id) {
            R.id.btn_confirm -> {
                val tel_number = mBinding.phoneEditText.text.toString().trim()
                // Each failed check shows a toast and returns before any dialog or request is
                // made.
                if (!PhoneUtils.isValidPhone(tel_number)) {
                    ToastHelper.showShort("请输入正确的手机号")
                    return
                }
                val smsEdit = mBinding.smsEditText
                if (TextUtils.isEmpty(smsEdit.text)) {
                    ToastHelper.showShort("请输入验证码")
                    return
                }
                val passwordEdit = mBinding.passwordEditText
                // The six-character minimum is measured on the untrimmed text, while the trimmed
                // value is what gets sent.
                if (passwordEdit.text.toString().length < 6) {
                    ToastHelper.showShort("请输入不少于6位密码")
                    return
                }
                val newPwd = passwordEdit.text.toString().trim()
                val surePwd = mBinding.confirmPasswordEditText.text.toString().trim()
                // Both entries are trimmed before comparing, so only differences inside the text
                // count as a mismatch.
                if (newPwd != surePwd) {
                    ToastHelper.showShort("两次密码不一致")
                    return
                }
                // The dialog appears only after every check passes, and onFinish closes it once
                // the request ends.
                val dialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
                val paramObject = JsonObject()
                paramObject.addProperty(
                    "phoneNo",
                    mBinding.phoneEditText.text.toString().trim()
                )
                paramObject.addProperty(
                    "checkCode",
                    smsEdit.text.toString().trim())
                paramObject.addProperty("passWord", newPwd)
                // This request passes DismissCallback, which also dismisses the same dialog when
                // its toggle fires.
                RequestHelper.request(ApiClient.getService().resetPassword(paramObject), object : ApiCallback<OperatorSmsBean, Response<OperatorSmsBean>>() {
                    public override fun showMessage(msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showShort(msg!!)
                        }
                    }

                    public override fun onFinish() {
                        dialog.dismiss()
                    }

                    public override fun onSuccess(data: OperatorSmsBean) {
                        // A server-supplied message takes precedence over the default success
                        // text.
                        if (data.message != null) {
                            ToastHelper.showLong(data.message)
                        } else {
                            ToastHelper.showLong("密码修改成功")
                        }
                        // Inside WelcomeActivity the user just returns to the previous fragment.
                        // Elsewhere the session is torn down and the login flow restarts.
                        if (activity is WelcomeActivity) {
                            pop()
                        } else {
                            // The phone is read from the user info before clear() runs on that
                            // same object.
                            AppContext.saveSettings(UserSession.getUserInfo().telePhone)
                            UserSession.getUserInfo().clear()
                            val intent =
                                Intent(
                                    AppContext.topActivity!!,
                                    WelcomeActivity::class.java
                                )
                            intent.putExtra("login", true)
                            // CLEAR_TASK with NEW_TASK finishes the existing activities in the
                            // task, so WelcomeActivity becomes the root. The "login" extra is set
                            // to true.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            AppContext.topActivity!!.startActivity(intent)
                        }
                    }
                }, this, DismissCallback(dialog))
            }
            R.id.tv_timing -> {


                //校验手机号
                val telNumber = mBinding.phoneEditText.text.toString().trim()
                if (!PhoneUtils.isValidPhone(telNumber)) {
                    ToastHelper.showShort("请输入正确的手机号")
                    return
                }

                // While a countdown runs, a second send is ignored. This check comes after phone
                // validation, so an invalid number still gets its toast.
                if (mBinding.timingText!!.isRunning) return

                val dialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
                val paramObject = JsonObject()
                paramObject.addProperty("phoneNo", mBinding.phoneEditText.text.toString().trim())
                // Null replaces the dismiss callback here, so only onFinish closes this dialog.
                RequestHelper.request(ApiClient.getService().sendSmsCode(paramObject)
                    , object : ApiCallback<OperatorSmsBean, Response<OperatorSmsBean>>() {
                        public override fun showMessage(msg: String?) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastHelper.showShort(msg!!)
                            }
                        }

                        public override fun onFinish() {
                            dialog.dismiss()
                        }

                        public override fun onSuccess(data: OperatorSmsBean) {
                            if (data.message != null) {
                                ToastHelper.showLong(data.message)
                            } else {
                                ToastHelper.showLong("短信发送成功")
                            }
                            // The countdown starts only after a successful send, so a failed
                            // request leaves the text clickable for a retry.
                            mBinding.timingText!!.task.start()
                        }
                    }, this, null)

            }
            else -> {}
        }
    }
}
