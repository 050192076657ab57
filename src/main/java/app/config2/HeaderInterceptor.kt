/*
 * Adds fixed device and app headers to each OkHttp request, plus a Bearer Authorization header
 * when UserSession holds a non-empty access token and enabled is true, then passes the rebuilt
 * request down the chain.
 */
package app.config2

import android.os.Build
import android.text.TextUtils

import app.util.UserSession

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    private var enabled = true
    @Throws(Exception::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest: Request
        // The token is read on every request, so login or logout takes effect on the next call;
        // TextUtils.isEmpty treats null as empty.
        newRequest = if (!TextUtils.isEmpty(UserSession.getUserInfo().accessToken) && enabled) {
            // addHeader appends, so a request already carrying one of these names gets a second
            // value.
            request.newBuilder()
                .addHeader("Authorization", "Bearer " + UserSession.getUserInfo().accessToken)
                .addHeader("osType", "Android")
                .addHeader("model", Build.MODEL)
                .addHeader("channel", "NONE")
                .addHeader("brand", Build.BRAND)
                .addHeader("sysVersion", Build.VERSION.RELEASE)
                .addHeader("version", "1.0.0")
                .build()
        } else {
            request.newBuilder()
                .addHeader("osType", "Android")
                .addHeader("channel", "NONE")
                .addHeader("model", Build.MODEL)
                .addHeader("brand", Build.BRAND)
                .addHeader("sysVersion", Build.VERSION.RELEASE)
                .addHeader("version", "1.0.0")
                .build()
        }
        val response: Response
        try {
            response = chain.proceed(newRequest)
        } catch (e:Exception) {
            throw e
        }
        return response
    }

    fun setEnabled(enabled: Boolean) {
        // Does nothing; the enabled flag is never changed.
    }
}
