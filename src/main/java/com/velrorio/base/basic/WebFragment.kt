package com.velrorio.base.basic

import android.graphics.drawable.BitmapDrawable
import app.base.AppBase
import app.callback.OnToggleListener
import app.databinding.WebviewLayoutBinding
import app.web.AjaxCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import k.e.a.b
import org.json.JSONObject
import java.net.URL

open class WebFragment : BaseFragment<WebviewLayoutBinding, AppBase>() {

    inner class JsBridge {

        //加载图片 分享
        inner class shareImage(private val data: Any, val callback: AjaxCallback) : Runnable {
            override fun run() {
                // data must be a JSONObject, or the cast throws. The image is fetched from its
                // "picUrl" field.
                val url = URL((data as JSONObject).optString("picUrl"))
                // The loaded drawable must be a BitmapDrawable for this cast to succeed.
                val bitmap = (b.v(activity!!).q(url).x0().get() as BitmapDrawable).bitmap
                // Sharing runs on the UI thread. If the activity is gone, nothing is shared.
                activity?.runOnUiThread {
                    shareImageOf(bitmap, data as JSONObject, callback)
                }
            }
        }
    }

    internal class WebLoadingDismissListener(private val dialog: LoadingDialog) :
        OnToggleListener {
        /**
         * Dismisses on either toggle value.
         */
        override fun onToggle(toggle: Boolean) {
            dialog.dismiss()
        }
    }

    internal class WebLoadingDismissListener2(private val dialog: LoadingDialog) :
        OnToggleListener {
        override fun onToggle(toggle: Boolean) {
            dialog.dismiss()
        }
    }

    internal class WebLoadingDismissListener3(private val dialog: LoadingDialog) :
        OnToggleListener {
        override fun onToggle(toggle: Boolean) {
            dialog.dismiss()
        }
    }
}
