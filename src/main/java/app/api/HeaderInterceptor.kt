/*
 * Rewrites each outgoing OkHttp request with the extra headers from addHeader, device and channel
 * headers, and a Bearer Authorization header. The token header is added only when the session
 * holds an access token and enabled is true; otherwise the same headers are built without it. The
 * token comes from UserSession, into which refreshToken in ApiCallback saves the refresh response.
 */
package app.api

import android.os.Build
import android.text.TextUtils
import app.router.RouterConfig
import app.util.AppContext
import app.util.UserSession
import com.fenvetix.wtb.router.IAppRouter
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import router.registry.RouterRegistry
import java.util.TreeMap

class HeaderInterceptor: Interceptor {

    @JvmField
    val headers = TreeMap<String, String>()
    @JvmField
    var enabled = true

    /**
     * 设置拦截器请求头
     */
    fun addHeader(key: String, value: String) {
        headers[key] = value
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val request: Request
        val realNeedIntercept = !TextUtils.isEmpty(UserSession.userInfo.accessToken) && enabled
        if (realNeedIntercept) {
            val r = originalRequest.headers()
                .newBuilder()
            for ((key, value) in headers) {
                // add appends rather than replaces, so a header already on the request with the
                // same name ends up with two values.
                r.add(key, value)
            }
            //正常token刷进去
            val token = UserSession.userInfo.accessToken
            if (!TextUtils.isEmpty(token)) {
                r.add("Authorization", "Bearer $token")
            }

            //添加设备的参数
            r.add("osType", "Android")
            r.add("model", Build.MODEL)
            r.add("brand", Build.BRAND)
            // This needs a registered router under routerPath, or the request throws here.
            // The version header is sent only while an activity is in the foreground.
            r.add("channel", (RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter).scheme)
            r.add("sysVersion", Build.VERSION.RELEASE)
            AppContext.topActivity?.let { r.add("version", it.packageManager.getPackageInfo(it.packageName, 0).versionName) }

            //在这里把headers刷入requestBuilder
            request = originalRequest.newBuilder().headers(r.build()).build()

        } else {
            // These are the same headers as above minus Authorization, for logged-out requests or
            // when enabled is false.
            val r = originalRequest.headers()
                .newBuilder()
            for ((key, value) in headers) {
                r.add(key, value)
            }

            //添加设备的参数
            r.add("osType", "Android")
            r.add("model", Build.MODEL)
            r.add("brand", Build.BRAND)
            r.add("channel", (RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter).scheme)
            r.add("sysVersion", Build.VERSION.RELEASE)
            AppContext.topActivity?.let { r.add("version", it.packageManager.getPackageInfo(it.packageName, 0).versionName) }
            request = originalRequest.newBuilder().headers(r.build()).build()
        }
        return chain.proceed(request)
    }

    //空实现
    fun setEnabled(enabled: Boolean) {}
}
