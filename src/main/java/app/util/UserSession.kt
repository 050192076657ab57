/*
 * Keeps one shared UserInfo instance and a login flag in a companion object.
 */
package app.util

import com.velrorio.base.model.UserInfo

class UserSession {

    companion object {
        /**
         * Renames the property getter on the JVM so that it does not clash with the explicit
         * getUserInfo() function.
         */
        @get:JvmName("userInfo")
        val userInfo = UserInfo()
        var loggedIn = false

        fun getUserInfo() = userInfo
    }
}
