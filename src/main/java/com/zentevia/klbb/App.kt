package com.zentevia.klbb

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util.AppContext
import app.util.UserSession
import com.ding.ltk.internal.utils.CaptureContext
import com.umeng.message.IUmengRegisterCallback
import com.tencent.bugly.Bugly
import com.umeng.message.PushAgent
import com.zentevia.letk.R
import com.zentevia.klbb.router.AppRouter
import me.yokeyword.fragmentation.SupportActivity
import router.registry.RouterRegistry

/**
 * The app's process start: registers the router that the network layer looks up under
 * RouterConfig.routerPath and this device with the push service, and keeps AppContext.topActivity
 * on the activity in front.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        CaptureContext.context = this
        RouterRegistry.register(AppRouter())
        // Starts the upgrade SDK that 检查更新 asks (Beta.checkUpgrade).
        Bugly.init(this, getString(R.string.bugly_app_id), false)
        // UserInfo adds the push alias and tags at sign-in only once the device is registered.
        PushAgent.getInstance(this).register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                UserSession.userInfo.U_PUSH_REGISTER = true
            }

            override fun onFailure(code: String, description: String) {}
        })
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = track(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) = track(activity)
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (AppContext.topActivity === activity) AppContext.topActivity = null
            }
        })
    }

    private fun track(activity: Activity) {
        if (activity is SupportActivity) AppContext.topActivity = activity
    }
}
