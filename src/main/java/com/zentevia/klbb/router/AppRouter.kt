/*
 * Implements IAppRouter by mapping its hooks onto this app's screens, environment and session. The
 * fragment hooks cast their argument to SupportFragment, then pop back to MainFragment or start
 * the terminal-query or merchant screen. The string properties come from ApiService, from
 * UrlResolver or from a fixed value. navigate and init both relaunch WelcomeActivity as a fresh
 * task, and UserSession.userInfo.goLogin keeps repeated calls from launching it again. Both need
 * AppContext.topActivity to be non-null.
 */
package com.zentevia.klbb.router

import android.content.Intent
import androidx.fragment.app.Fragment
import app.picker.UrlResolver
import app.config2.ApiService
import app.util.AppContext
import app.util.UserSession
import com.fenvetix.wtb.router.IAppRouter
import com.zentevia.klbb.ui.MainFragment
import com.zentevia.klbb.ui.home.merchant.MerchantFragment
import com.zentevia.klbb.ui.home.terminal.TerminalQueryFragment
import com.zentevia.klbb.ui.login.LoginFragment
import com.zentevia.klbb.ui.login.WelcomeActivity
import com.zentevia.letk.R
import ui.toast.ToastHelper
import me.yokeyword.fragmentation.SupportFragment

class AppRouter: IAppRouter {

    /**
     * popTo with false pops down to MainFragment but keeps MainFragment itself, whatever fragment
     * is passed in.
     */
    override fun addFragment(fragment: Fragment) {
        (fragment as SupportFragment).popTo(
            MainFragment::class.java,
            false
        )
    }

    /**
     * Returns the current environment's API URL.
     */
    override val appId: String get() {
        return ApiService.getEnvironment().apiUrl
    }

    override fun buildUrl(url: String, params: Map<String, String>): String {
        return UrlResolver.resolveUrl(
            url,
            params
        )
    }

    override fun showFragment(fragment: Fragment) {
        // The cast throws ClassCastException if given a plain Fragment.
        TerminalQueryFragment.start(fragment as SupportFragment, null)
    }

    override fun hideFragment(fragment: Fragment) {
        (fragment as SupportFragment).popTo(MainFragment::class.java, false)
        // Runs after the pop, so the merchant screen sits directly above MainFragment.
        MerchantFragment.start(fragment, null)
    }

    override val version: String get() {
        return ApiService.getEnvironment().registrationUrl
    }

    override fun navigate(msg: String) {
        // The !! throws if no activity is on top. On WelcomeActivity, LoginFragment is added only
        // while getTopFragment() returns null.
        if (AppContext.topActivity!! is WelcomeActivity) {
            if (AppContext.topActivity!!.topFragment === null) {
                AppContext.topActivity!!
                    .loadRootFragment(R.id.wel_layout, LoginFragment())
            }
        } else if (!UserSession.userInfo.goLogin){
            UserSession.userInfo.goLogin = true
            ToastHelper.showShort(msg)
            val intent = Intent(
                AppContext.topActivity!!,
                WelcomeActivity::class.java
            )
            intent.putExtra("login", true)
            // CLEAR_TASK with NEW_TASK finishes every activity in the task, which leaves
            // WelcomeActivity as the only one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            AppContext.topActivity!!.startActivity(intent)
        }


    }

    /**
     * Unlike navigate, this shows no toast and does nothing at all on WelcomeActivity.
     */
    override fun init() {
        if (AppContext.topActivity!! is WelcomeActivity) {
            return
        } else if (UserSession.userInfo.goLogin) {
            return
        } else {
            // Reads telePhone before userInfo.clear() runs.
            AppContext.saveSettings(UserSession.userInfo.telePhone)
            UserSession.userInfo.clear()
            // Set after clear(), so the flag ends up true whatever clear() resets, and later
            // navigate or init calls skip the relaunch.
            UserSession.userInfo.goLogin = true
            val intent = Intent(
                AppContext.topActivity!!,
                WelcomeActivity::class.java
            )
            intent.putExtra("login", true)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            AppContext.topActivity!!.startActivity(intent)
        }
    }

    override val token: String get() {

        return ApiService.getTokenUrl()
    }

    override val scheme: String get() {
        // Always the fixed string "NONE".
        return "NONE"
    }
}
