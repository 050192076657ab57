package app.config2

import android.os.Build
import android.text.TextUtils

import app.util.UserSession

import p.f0
import p.h0
import p.z

class HeaderInterceptor : z {
    private var enabled = true
    @Throws(Exception::class)
    override fun intercept(chain: z.a): h0 {
        val request = chain.request()
        val newRequest: f0
        // The Bearer Authorization value is included only when the token is non-empty and enabled
        // is true. TextUtils.isEmpty treats a null token as empty. Both branches send the same
        // device headers.
        newRequest = if (!TextUtils.isEmpty(UserSession.getUserInfo().accessToken) && enabled) {
            request.h()
                .a("Authorization", "Bearer " + UserSession.getUserInfo().accessToken)
                .a("osType", "Android")
                .a("model", Build.MODEL)
                .a("channel", "NONE")
                .a("brand", Build.BRAND)
                .a("sysVersion", Build.VERSION.RELEASE)
                .a("version", "1.0.0")
                .b()
        } else {
            request.h()
                .a("osType", "Android")
                .a("channel", "NONE")
                .a("model", Build.MODEL)
                .a("brand", Build.BRAND)
                .a("sysVersion", Build.VERSION.RELEASE)
                .a("version", "1.0.0")
                .b()
        }
        val response:h0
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
