/*
 * Callback that receives each change in authorization state as one of the three AuthState values.
 */
package app.callback

interface OnAuthStateListener {

    fun onAuthStateChanged(state: AuthState)

    enum class AuthState{
        /**
         * 未授权
         */
        AUTH_NO,
        /**
         * 授权中
         */
        AUTHING,
        /**
         * 已授权
         */
        AUTHED
    }
}
