package com.zentevia.klbb.ui.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.common.CacheManager
import app.common.PhoneUtils
import app.config2.ApiService
import app.databinding2.LoginBinding
import app.model3.NoticeDetailModel
import app.util.AppContext
import app.util.LoadingDialogHelper
import app.util.UserSession
import com.fenvetix.wtb.auth2.OAuth2Client
import com.fenvetix.wtb.auth2.OAuthResponse
import com.velrorio.base.BaseFragment
import com.velrorio.base.basic.WebFragment
import com.zentevia.letk.R
import org.json.JSONObject
import ui.toast.ToastHelper

/**
 * Login with phone and password. WelcomeActivity and AppRouter load it into R.id.wel_layout. The
 * password grant goes to the OAuth token endpoint; the tokens are kept by UserInfo.save, and the
 * user info is then fetched the same way as a cold start with a cached token.
 */
class LoginFragment : BaseFragment<LoginBinding, NoticeDetailModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    // LoginBinding takes its model under variable id 17.
    override fun getVariableId(): Int {
        return 17
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phone = UserSession.getUserInfo().remberPhone
        if (!TextUtils.isEmpty(phone)) {
            mBinding.etPhone.setText(phone)
        }
        mBinding.btnLogin.setOnClickListener(this)
        mBinding.tvForgetPwd.setOnClickListener(this)
        mBinding.tvAdvert.setOnClickListener(this)
        mBinding.tvHint.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.btn_login -> login()
            R.id.tv_forgot -> ForgotPwdFragment.start(this, null)
            R.id.tv_agreement -> openAgreement(mBinding.tvAdvert.text.toString(), "http://static.vendor.example/agreement/service.html")
            R.id.tv_policy -> openAgreement(mBinding.tvHint.text.toString(), "http://static.vendor.example/agreement/privacy.html")
        }
    }

    /**
     * Same pages as AboutUsFragment's agreement and policy links.
     */
    private fun openAgreement(title: String, url: String) {
        val bundle = Bundle()
        bundle.putString("key_web_title", title)
        bundle.putString("keyWebUrl", url)
        WebFragment.start(this, bundle)
    }

    private fun login() {
        val phone = mBinding.etPhone.text.toString().trim()
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastHelper.showShort("请输入正确的手机号")
            return
        }
        val password = mBinding.etPwd.text.toString().trim()
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showShort("请输入密码")
            return
        }
        if (!mBinding.cbAgreement.isChecked) {
            ToastHelper.showShort("请先阅读并同意服务协议和隐私政策")
            return
        }
        hideSoftKeyboard()
        val dialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
        // The token request is a blocking call, so it runs off the main thread.
        AppContext.executor.execute {
            val response: OAuthResponse? = try {
                OAuth2Client.Builder(phone, password, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                        ApiService.getTokenUrl()).build().requestAccessToken()
            } catch (e: Exception) {
                null
            }
            activity?.runOnUiThread {
                dialog.dismiss()
                if (response != null && response.isSuccessful) {
                    onLoggedIn(phone, response)
                } else if (response != null) {
                    ToastHelper.showShort(errorMessage(response))
                } else {
                    ToastHelper.showShort("网络或数据异常")
                }
            }
        }
    }

    /**
     * The OAuth error description comes first, then the "message" of a JSON body.
     */
    private fun errorMessage(response: OAuthResponse): String {
        val description = response.oAuthError?.errorDescription
        if (!TextUtils.isEmpty(description)) {
            return description!!
        }
        if (!TextUtils.isEmpty(response.body) && response.isJsonResponse) {
            val message = JSONObject(response.body).optString("message")
            if (!TextUtils.isEmpty(message)) {
                return message
            }
        }
        return "登录失败"
    }

    /**
     * Stores the session under the keys WelcomeActivity reads back (accessToken, refreshToken and
     * expireTime through UserInfo.save, telephone here), then loads the user and opens MainActivity.
     */
    private fun onLoggedIn(phone: String, response: OAuthResponse) {
        val userInfo = UserSession.getUserInfo()
        userInfo.save(response)
        userInfo.telePhone = phone
        userInfo.remberPhone = phone
        userInfo.isLoginStatus = true
        userInfo.goLogin = false
        CacheManager.getInstance().putString("telephone", phone)
        (activity as? WelcomeActivity)?.fetchUserInfo()
    }
}
