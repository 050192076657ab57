/*
 * Turns each Retrofit response or error from an Rx stream into calls to onSuccess, showMessage and
 * onFinish, and sends HTTP 401 to refreshToken instead. onNext casts the emitted value to
 * Response<T> and branches on its status code. onError takes its text from an HttpException or
 * from JSON inside the exception message. Most paths show server text only when it starts with a
 * Chinese character, and show a generic error text otherwise. refreshToken runs on the
 * single-thread executor held by RequestHelper and posts its result back to the top activity's UI
 * thread.
 */
package app.api

import android.text.TextUtils
import app.common.CacheManager
import app.router.RouterConfig
import app.util.AppContext
import app.util.UserSession
import com.fenvetix.wtb.auth2.OAuth2Client
import com.fenvetix.wtb.router.IAppRouter
import org.json.JSONObject
import retrofit2.Response
import retrofit2.adapter.rxjava.HttpException
import router.registry.RouterRegistry
import rx.Subscriber
import java.util.concurrent.Executors
import java.util.regex.Pattern
import ui.toast.ToastHelper

/**
 * T is the parsed body handed to onSuccess; M is whatever the Rx source emits, which onNext
 * expects to be a Response<T>.
 */
abstract class ApiCallback<T, M> : Subscriber<M>() {

    /**
     * 判断首字母是否为中文
     */
    fun startsWithChinese(s: String): Boolean {
        if (s.isEmpty()) {
            return false
        }
        // Only the first character is tested against the range U+4E00 to U+9FA5, so text beginning
        // with 网 matches and "Error 500" does not.
        val sc = s[0].toString()
        val pattern = Pattern.compile("[\\u4E00-\\u9FA5]")
        val matcher = pattern.matcher(sc)
        return matcher.matches()
    }

    /**
     * 刷新token
     */
    fun refreshToken() {
        //首先判断当前页面是否是欢迎页
        if (AppContext.topActivity!!.javaClass.name == "com.zentevia.klbb.ui.login.WelcomeActivity" &&
            AppContext.topActivity!!.topFragment != null) {
            // No refresh while the welcome page is on top and shows a fragment.
            return
        }

        // The executor is created on first use, and because it is single-threaded, refreshes
        // queued by several callbacks run one after another.
        if (RequestHelper.executor == null) {
            //对原有的线程池进行初始化
            RequestHelper.executor = Executors.newSingleThreadExecutor()
        }

        //没有刷新token时直接返回
        if (TextUtils.isEmpty(CacheManager.getInstance().getString("refreshToken"))) {
            //返回
            return
        }
        //执行刷新token
        RequestHelper.executor!!.execute{
            try {
                // If no router is registered under routerPath, the cast throws and the catch below
                // shows an error message.
                var realAppRouter = RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter

                // Exchanges the cached refresh token for new credentials, using the router's
                // token, on the executor thread.
                val response = OAuth2Client.Builder(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    realAppRouter.token
                ).build()
                    .refreshAccessToken(CacheManager.getInstance().getString("refreshToken"))
                if (response.isSuccessful) {
                    // The session is where HeaderInterceptor reads accessToken for later requests.
                    UserSession.userInfo.save(response)

                    AppContext.topActivity!!.runOnUiThread {
                        // A subclass can return true to skip onFinish after a successful refresh;
                        // the default is false.
                        if(!shouldIgnoreError(this)) {
                            onFinish()
                        }
                    }
                } else {
                    val error = response.oAuthError
                    AppContext.topActivity!!.runOnUiThread {
                        when(response.code) {
                            // A 401 from the refresh itself ends the session: the phone number is
                            // kept in settings, the session is cleared and the router navigates to
                            // login with a message.
                            401 -> {
                                AppContext.saveSettings(UserSession.userInfo.telePhone)
                                //清空用户登录的记录
                                UserSession.userInfo.clear()
                                //跳转到登陆界面,
                                var realAppRouter = RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter
                                realAppRouter.navigate("登录状态失效,请重新登录")
                            }
                            else -> {
                                // The OAuth error description is used first; only when it is empty
                                // is a JSON body's message tried, and a non-JSON body shows
                                // nothing.
                                if (!TextUtils.isEmpty(error.errorDescription)) {
                                    if (startsWithChinese(error.errorDescription)) {
                                        ToastHelper.showShort(error.errorDescription)
                                    } else {
                                        ToastHelper.showShort("token刷新失败")
                                    }
                                } else if (!TextUtils.isEmpty(response.body)) {
                                    if (response.isJsonResponse) {
                                        val json = JSONObject(response.body)
                                        if (startsWithChinese(json.optString("message"))) {
                                            ToastHelper.showShort(json.optString("message"))
                                        } else {
                                            ToastHelper.showShort("token刷新失败")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                AppContext.topActivity!!.runOnUiThread {
                    if (startsWithChinese(e.message ?: "")) {
                        showMessage(e.message)
                    } else {
                        showMessage("网络或数据异常")
                    }
                }
            }
        }
    }

    /**
     * 返回true时,token刷新成功后不回调onFinish
     */
    open fun shouldIgnoreError(apiCallbackWithOutBaseBean: ApiCallback<T, M>): Boolean {
        return false
    }

    abstract fun showMessage(message: String?)

    abstract fun onSuccess(data: T)

    abstract fun onFinish()

    /**
     * Rx calls this after the last onNext, so a handled success is followed by onFinish here.
     */
    override fun onCompleted() {
        onFinish()
    }

    override fun onError(e: Throwable?) {
        if (e is HttpException) {
            val httpException = e
            val code = httpException.code()
            val msg = e.message
            // 401 starts a token refresh and returns early, so onFinish is left to the refresh
            // path.
            if (code == 401) {
                refreshToken()
                return
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    if (startsWithChinese(msg!!)) {
                        showMessage(msg)
                    } else {
                        showMessage("网络或数据异常")
                    }
                }
            }
        } else {
            //从异常信息中解析message
            try {
                // If the exception text isn't JSON, the constructor throws and the catch shows the
                // raw text instead.
                val message = JSONObject(e!!.message).optString("message")
                if (!TextUtils.isEmpty(message)) {
                    if (startsWithChinese(message)) {
                        showMessage(message)
                    } else {
                        showMessage("网络或数据异常")
                    }
                }
            } catch (ex: Exception) {
                val message = e!!.message
                if (message != null) {
                    if (startsWithChinese(message)) {
                        showMessage(e!!.message)
                    } else {
                        showMessage("网络或数据异常")
                    }
                }
            }
        }
        onFinish()
    }

    override fun onNext(next: M) {
        // M is the Response<T> of the endpoint, whatever form the caller wrote it in.
        @Suppress("UNCHECKED_CAST")
        val response = next as Response<T>

        val code = response.code()

        when {
            // The order of branches matters: a 200 with a body is checked before the bare 200, and
            // 401 is checked before the error body is read.
            code == 200 && response.body() != null -> {
                onSuccess(response.body()!!)
            }
            //特殊情况(200但是没有返回体)
            response.code() == 200 -> showMessage(null)
            //token过期时刷新token
            response.code() == 401 -> {
                refreshToken()
            }
            //当ErrorBody不为null
            response.errorBody() != null -> {
                // The error body is read in full and decoded as UTF-8. A JSON body with a message
                // is shown directly, with no Chinese check. A Chinese plain-text body goes through
                // onError and is shown there, and the return leaves onNext. Anything else, such as
                // an HTML page, becomes the generic text.
                response.errorBody()?.source()?.readByteString()?.let {
                    val str = it.utf8()
                    val json = try { JSONObject(str) } catch (ex: Exception) { null }
                    val message = json?.optString("message")
                    if (!TextUtils.isEmpty(message)) {
                        showMessage(message)
                    } else {
                        if (startsWithChinese(str)) {
                            this.onError(Throwable(str));
                            return
                        }
                        this.onError(Throwable("网络或数据异常"));
                    }
                }?:run {
                    this.onError(Throwable("网络或数据异常"));
                }

            }
            else -> {
                // Any other code without an error body, such as 500, is reported through onError,
                // which also calls onFinish.
                this.onError(Throwable("网络或数据异常"));
            }
        }
    }
}
