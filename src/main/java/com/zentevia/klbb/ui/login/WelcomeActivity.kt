/*
 * Startup screen that loads cached tokens and the phone number into UserSession, then takes one of
 * two paths. When launched with the "login" extra it shows LoginFragment in wel_layout right away;
 * otherwise it fades in the welcome image, and when the fade ends it calls checkVersion. After the
 * version check, a cached access token leads to fetchUserInfo, which copies the profile into
 * UserSession and moves on to MainActivity, while no token leads to LoginFragment. Both requests
 * call themselves again from shouldIgnoreError, and showMessage offers a retry-or-exit dialog.
 */
package com.zentevia.klbb.ui.login

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.common.CacheManager as CacheUtil
import app.config2.ApiClient
import app.util.DimenUtil
import app.util.TextStyleUtil
import app.util.UserSession
import com.velrorio.base.BaseActivity
import com.velrorio.base.model.UserInfoBean
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.MainActivity
import com.zentevia.klbb.model.resp.VersionBean
import com.zentevia.letk.R
import com.afollestad.materialdialogs.MaterialDialog
import me.yokeyword.fragmentation.SupportFragment
import retrofit2.Response
import java.util.TreeMap
import kotlin.system.exitProcess

class WelcomeActivity : BaseActivity(){


    /**
     * With more than one back-stack entry only the top fragment is popped; otherwise
     * exitProcess(0) ends the whole process, not just this activity.
     */
    override fun onBackPressedSupport() {
        val fm = supportFragmentManager
        if (fm.backStackEntryCount > 1) {
            pop()
        } else {
            super.onBackPressedSupport()
            exitProcess(0)

        }
    }

    /**
     * Assigned only on the splash path of onCreate; its end callback is what starts checkVersion.
     */
    var fadeAnimation: AlphaAnimation? = null

    /**
     * Called from checkVersion only when a cached access token exists, and calls itself again from
     * its own error and toggle callbacks.
     */
    fun fetchUserInfo(){
        RequestHelper.request(ApiClient.getService().getUserInfo(), object : ApiCallback<UserInfoBean, Response<UserInfoBean>>() {
            // The dialog cannot be cancelled, so the user must choose between retry, which calls
            // fetchUserInfo again, and exit, which finishes the activity.
            override fun showMessage(message: String?) {
                //网络异常时提示重试或退出，不可取消
                val dialog = MaterialDialog(this@WelcomeActivity)
                dialog.title(null, "提示")
                dialog.message(null, "网络环境异常，请检查网络后重试")
                dialog.positiveButton(null, TextStyleUtil.colorText("重试", this@WelcomeActivity.resources.getColor(R.color.blue_3A75F3))) {
                    fetchUserInfo()
                }
                dialog.negativeButton(null, TextStyleUtil.colorText("退出", this@WelcomeActivity.resources.getColor(R.color.blue_3A75F3))) {
                    finish()
                }
                dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                dialog.cancelable(false)
                dialog.show()
            }

            // Starts a new request right away and returns true; the shown code keeps no count of
            // attempts.
            override fun shouldIgnoreError(apiCallbackWithOutBaseBean: ApiCallback<UserInfoBean, Response<UserInfoBean>>): Boolean {
                fetchUserInfo()
                return true
            }

            override fun onSuccess(it: UserInfoBean) {
                // coldStartWithToken is set in checkVersion just before fetchUserInfo, and
                // hasSendColdStartInfo stops the event from being sent again on later successful
                // fetches in the same session.
                if (UserSession.getUserInfo().coldStartWithToken && !UserSession.getUserInfo().hasSendColdStartInfo){
                    UserSession.getUserInfo().hasSendColdStartInfo = true
                    val hashMap = LinkedHashMap<String, String>()
                    hashMap["htkLoginName"] = it.agentNo
                    MobclickAgent.onEvent(this@WelcomeActivity,"htkColdLogin",hashMap)
                }

                // Null code lists become empty lists, so anything reading userInfoModel later can
                // iterate without a null check.
                if (it.businessCode ==null){
                    it.businessCode = ArrayList()
                }
                if (it.businessCodeSign ==null){
                    it.businessCodeSign = ArrayList()
                }
                // LAST_REFRESH_TIME is stored in epoch milliseconds, and the profile fields are
                // then copied one by one into the session.
                UserSession.getUserInfo().LAST_REFRESH_TIME = System.currentTimeMillis()
                UserSession.getUserInfo().userInfoModel = it
                UserSession.getUserInfo().USER_IS_AUTH = it.realNameStatus
                UserSession.getUserInfo().USER_SETTLE_STATUS = it.settleStatus
                UserSession.getUserInfo().IS_PUSH = it.isPush
                UserSession.getUserInfo().HOT_LINE = it.hotLine
                UserSession.getUserInfo().ROLE = it.role
                UserSession.getUserInfo().AGENT_NO = it.agentNo
                UserSession.getUserInfo().LEVEL = it.level
                UserSession.getUserInfo().INVOICE = it.invoice
                UserSession.getUserInfo().AGENCY_NO = it.agencyNo
                UserSession.getUserInfo().PARENT_AGENT_NO = it.parentAgentNo

                // MainActivity starts first, and this activity finishes 300 ms later through a
                // post on iv_welcome.
                val intent = Intent(this@WelcomeActivity,MainActivity::class.java)
                startActivity(intent)
                findViewById<View>(R.id.iv_welcome).postDelayed({
                    finish()
                },300)

            }

            override fun onFinish() {
            }
        },this,object :OnToggleListener{
            // When the listener reports true, the profile request is sent again.
            override fun onToggle(on: Boolean) {
                if (on) {
                    fetchUserInfo()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The flag check below returns before setContentView, so a brought-to-front launch never
        // reads the cache or starts the animation.
        val intent = intent
        // Activity was brought to front and not created
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        //透明任务栏
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

           // Both system bars are made transparent only on API 21 and later, so older devices keep
           // the default bars.
           window.navigationBarColor = Color.TRANSPARENT
           window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
           window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
           window.statusBarColor = Color.TRANSPARENT
           window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

       }


        setContentView(R.layout.activity_welcome)

        // Tokens and phone are restored from the cache before any request runs. remberPhone falls
        // back to telephone only when it is empty. expireTime is read only when an access token
        // exists, with 0 as its default.
        UserSession.getUserInfo().accessToken = CacheUtil.getInstance().getString("accessToken")
        UserSession.getUserInfo().refreshToken = CacheUtil.getInstance().getString("refreshToken")
        UserSession.getUserInfo().telePhone = CacheUtil.getInstance().getString("telephone")
        if (TextUtils.isEmpty(UserSession.getUserInfo().remberPhone))
            UserSession.getUserInfo().remberPhone = UserSession.getUserInfo().telePhone
        if (!TextUtils.isEmpty(UserSession.getUserInfo().accessToken))
            UserSession.getUserInfo().expiresIn = CacheUtil.getInstance().getLong("expireTime",0)

        // Without the extra (default false) the splash animation path runs; with it set to true
        // the login fragment loads and no version check happens.
        if(!intent.getBooleanExtra("login", false)) {
            //非登录动画
            fadeAnimation = AlphaAnimation(0.0f, 1.0f)
            fadeAnimation!!.duration = 1000
            // The image fades from 0 to 1 over 1000 ms. It is made visible when the fade starts,
            // and the version request is sent only when it ends.
            fadeAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    checkVersion()
                }
                override fun onAnimationStart(animation: Animation) {
                    findViewById<View>(R.id.iv_welcome).apply {
                        visibility = View.VISIBLE
                    }
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            findViewById<View>(R.id.iv_welcome).startAnimation(fadeAnimation)
        } else {
            //登录页
            loadRootFragment(R.id.wel_layout, LoginFragment())

        }
        // Sets horizontal transitions for fragment changes in this activity.
        this.fragmentAnimator = me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator()
    }

    /**
     * The home/up item is handed to the top fragment, so each screen handles its own back arrow.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            return (getTopFragment() as SupportFragment).onOptionsItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    /**
     * The TreeMap keeps the keys sorted (appType, osType, version). The version sent is the fixed
     * string "1.0.0", not the installed app version.
     */
    fun checkVersion() {
        val map = TreeMap<String, String>()
        map["osType"] = "android"
        map["appType"] = "LETK"
        map["version"] = "1.0.0"
        RequestHelper.request(ApiClient.getService().getVersion(map), object : ApiCallback<VersionBean, Response<VersionBean>>() {
            override fun onFinish() {
            }

            override fun showMessage(message: String?) {
                this@WelcomeActivity.showConfirmDialog("提示", "网络环境异常，请检查网络后重试", "重试", "退出", {
                    dialog->checkVersion()
                }, {dialog->
                    finish()
                })
            }

            // Runs the base handling first, then requests the version again and returns true.
            override fun shouldIgnoreError(apiCallbackWithOutBaseBean: ApiCallback<VersionBean, Response<VersionBean>>): Boolean {
                super.shouldIgnoreError(apiCallbackWithOutBaseBean)
                checkVersion()
                return true
            }

            // isForce "1" shows only an update button that opens updateUrl with a VIEW intent, and
            // no branch continues past it. "2" lets cancel go on to the token check. Any other
            // value, null included, goes straight to the token check.
            override fun onSuccess(model: VersionBean) {
                if (model.isForce == "1") {
                    this@WelcomeActivity.showSingleButtonDialog(model.title, model.content, "更新", {
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val contentUrl = Uri.parse(model.updateUrl)
                        intent.data = contentUrl
                        this@WelcomeActivity.startActivity(intent)
                    })
                } else if (model.isForce == "2") {
                    this@WelcomeActivity.showConfirmDialogNoCancelable(model.title, model.content, "更新", "取消", {
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val contentUrl = Uri.parse(model.updateUrl)
                        intent.data = contentUrl
                        this@WelcomeActivity.startActivity(intent)
                    }, {
                        dialog ->
                        dialog.dismiss()
                        // The token is read again from the cache here rather than from
                        // UserSession, though onCreate already copied it there.
                        if (!TextUtils.isEmpty(CacheUtil.getInstance().getString("accessToken"))) {
                            UserSession.getUserInfo().coldStartWithToken = true
                            fetchUserInfo()
                        } else {
                            loadRootFragment(R.id.wel_layout, LoginFragment())
                        }
                    })
                } else {
                    if (!TextUtils.isEmpty(CacheUtil.getInstance().getString("accessToken"))) {
                        UserSession.getUserInfo().coldStartWithToken = true
                        fetchUserInfo()
                    } else {
                        loadRootFragment(R.id.wel_layout, LoginFragment())
                    }
                }

            }
        },this,object :OnToggleListener{
            // When the listener reports false, the login fragment is shown instead of retrying the
            // version request.
            override fun onToggle(on: Boolean) {
                if (!on) {
                    loadRootFragment(R.id.wel_layout, LoginFragment())
                }
            }
        })
    }



}
