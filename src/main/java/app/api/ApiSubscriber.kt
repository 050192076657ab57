/*
 * Turns the Retrofit Response items and errors of an RxJava stream into onSuccess and onFailure
 * callbacks, with onFinish after completion or error. A 401 starts refreshSession, which refreshes
 * the OAuth2 token on the executor kept in RequestHelper. It then saves the new session, logs the
 * user out through the router, or shows a toast on the UI thread. Server text reaches callers only
 * when its first character is a CJK ideograph; otherwise a fixed fallback message is used.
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
import ui.toast.ToastHelper
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * Function: 基类对network请求的观察者
 */
abstract class ApiSubscriber<T, M: Response<T>>(hasChildren: Boolean ): Subscriber<M>() {

    abstract fun onSuccess(response:M)
    /**
     * code is the HTTP status, a status field parsed from the error, or -1 when neither is
     * available.
     */
    abstract fun onFailure(code: Int, msg: String?)
    abstract fun onFinish()


    /**
     * RxJava delivers either onCompleted or onError, so onFinish runs from one of the two.
     */
    override fun onCompleted() {

        onFinish()
    }

    override fun onError(e: Throwable?) {


        if(e is HttpException){
            val code = e.code()
            var msg = e.message
             // A 401 replaces the message with fixed text and starts the asynchronous refresh
             // before the failure is reported.
             if(code==401){
                msg = "登录验证中"
                refreshSession()
            }
            onFailure(code, msg )
        }
        else {
            handleError(e)
        }

        onFinish()
    }

    /**
     * Parses the throwable's message as JSON, and a status field becomes the failure code. For
     * example, a message of {"status":500} starts with a brace, so onFailure gets 500 and the
     * fallback text.
     */
    private fun handleError(e: Throwable?){
        try {
            val errProperty = JSONObject(e!!.message)
            if(errProperty.opt("status") == null){
                if(!TextUtils.isEmpty(e.message)&&startsWithChinese(e.message!!)) {
                    onFailure(-1, e.message)
                }
                else {
                    onFailure(-1, "网络或数据异常")
                }
            } else {
                if(!TextUtils.isEmpty(e.message)&&startsWithChinese(e.message!!)) {
                    onFailure(errProperty.optInt("status"),  e.message)
                }
                else{
                    onFailure(errProperty.optInt("status"), "网络或数据异常" )
                }


            }

        } catch (de: Throwable) {
            // Reached when the message is null or not JSON; the text tested here is the parse
            // exception's own message, not the original one.
            if(!TextUtils.isEmpty(de.message)&&startsWithChinese(de.message!!)) {
                onFailure(-1,  de.message)
            }
            else{
                onFailure(-1, "网络或数据异常" )
            }

        }
    }

    /**
     * Only the first character is tested against U+4E00 to U+9FA5, so "abc" returns false and
     * empty text returns false.
     */
    private fun startsWithChinese(content: String): Boolean {
        if (content.isEmpty()) return false
        val p = Pattern.compile("[\u4e00-\u9fa5]")
        val m = p.matcher(content[0].toString())
        return m.matches()
    }

    override fun onNext(t: M) {

         // A 200 with a null body falls through to the error branches, and a 401 only starts the
         // refresh without calling onFailure.
         if(t.code()==200&& t.body()!=null){
            /** 请求成功 */
            onSuccess(t)
        }
        else if(t.code()==401){
             /** token获取失败 */
             refreshSession()
        } else if(t.errorBody() != null){
             /** 响应体错误 */
            val body = t.errorBody()?.source()?.readByteString()
            // The error body is read fully and decoded as UTF-8. A non-empty message field is
            // reported with the HTTP code: 400 with {"message":"x"} gives onFailure(400, "x").
            if (body != null) {
                val response = body.utf8()
                val result = JSONObject(response)
                val message = result.optString("message")
                if(!TextUtils.isEmpty(message)){
                    onFailure(t.code(), message)
                }
                else if (startsWithChinese(response)) {
                    // Going through handleError reports the text; onFinish follows from
                    // onCompleted.
                    handleError(Throwable(response))
                } else {
                    handleError(Throwable("网络或数据异常"))
                }
            }
            else {
                handleError(Throwable("网络或数据异常"))
            }
        } else {
             /** 其他错误 */
            handleError(Throwable("网络或数据异常"))
        }
    }

    fun refreshSession(){
        // The !! throws if no activity is tracked. The refresh is skipped while a fixed welcome
        // activity class is on top or no refresh token is cached.
        val topActivity = AppContext.topActivity!!
        if (topActivity.javaClass.name == "com.zentevia.klbb.ui.login.WelcomeActivity")  return
        if(TextUtils.isEmpty(CacheManager.getInstance().getString("refreshToken") ) ) return  // 如果没有长存入口
         // Created lazily and stored in RequestHelper, so all subscribers share one thread and
         // refreshes run one after another.
         if(RequestHelper.executor==null){
             RequestHelper.executor = Executors.newSingleThreadExecutor()
         }
        RequestHelper.executor!!.execute(
            Runnable {
                try {

                    val router = RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter
                    val client = OAuth2Client.Builder("CLIENT_ID", "CLIENT_SECRET", router.token).build()
                    val refresh =
                        client.refreshAccessToken(CacheManager.getInstance().getString("refreshToken"))
                    if(refresh.isSuccessful){
                        /* 刷新成功,保存新的session */

                        UserSession.getUserInfo().save(refresh)

                        return@Runnable
                    } else {
                        val oAuthError = refresh.oAuthError

                        // Toasts and navigation run on the UI thread, so control hops back through
                        // the top activity.
                        AppContext.topActivity!!.runOnUiThread(Runnable{
                            when (refresh.code) {
                                // When the token endpoint answers 401, the phone number is saved
                                // to settings, the user info is cleared and the router navigates
                                // with a re-login message.
                                401 -> {
                                    /* 刷新失败 清空缓存,重新登录 */
                                     // 跳到重新登陆界面
                                    AppContext.saveSettings( UserSession.getUserInfo().telePhone )
                                    UserSession.getUserInfo().clear()
                                    val loginRouter = RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter
                                    loginRouter.navigate("登录状态失效,请重新登录")
                                    return@Runnable

                                }

                                else -> {
                                    // The OAuth error description is preferred, then a message
                                    // field from a JSON body; a non-JSON body shows nothing.
                                    if(!TextUtils.isEmpty(oAuthError.errorDescription)){
                                        if(startsWithChinese(oAuthError.errorDescription)){
                                            ToastHelper.showShort(oAuthError.errorDescription)
                                        } else {
                                            ToastHelper.showShort("token刷新失败")
                                        }
                                    }

                                    else if (!TextUtils.isEmpty(refresh.body)){
                                        if(refresh.isJsonResponse){
                                            val error = JSONObject(refresh.body)
                                            val securityMessage = error.optString("message")
                                            if(startsWithChinese(securityMessage)){
                                                ToastHelper.showShort(securityMessage)
                                            } else {
                                                ToastHelper.showShort("token刷新失败")
                                            }

                                        }
                                    }

                                }
                            }

                        })



                        return@Runnable
                    }
                } catch (ee: Exception) {
                    // Worker exceptions become onFailure(-1) on the UI thread, possibly after
                    // onFinish has already run; a null message reports nothing.
                    AppContext.topActivity!!.runOnUiThread(Runnable {
                        if(ee.message!=null)
                        if(startsWithChinese(ee.message!!)){
                            onFailure(-1, ee.message)
                        } else {
                            onFailure(-1, "网络或数据异常")
                        }
                    })

                    return@Runnable
                }
            }
        )

    }
}
