/*
 * Receives the response of a third-party authorization query for one function entry. When the
 * result has isAuth set, a ThirdAuthDialog is shown, and when the dialog finishes the fragment
 * opens the function's web page. Otherwise the tap is logged with the same analytics event as menu
 * clicks, and WebFragment starts directly with the function URL and title. The loading dialog
 * passed in is dismissed in onFinish.
 */
package com.zentevia.klbb.ui.home

import android.os.Bundle
import app.api.ApiCallback
import app.callback.OnFinishListener
import com.velrorio.base.basic.WebFragment
import com.velrorio.base.dialog.LoadingDialog
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.dialog.ThirdAuthDialog
import com.zentevia.klbb.model.resp.FunctionBean
import com.zentevia.klbb.model.resp.ThirdAuthBean
import me.yokeyword.fragmentation.SupportFragment
import retrofit2.Response
import java.util.LinkedHashMap

class ThirdAuthRequestCallback(private val fragment: HomeFragment,
                               private val function: FunctionBean,
                               private val loading: LoadingDialog?) : ApiCallback<ThirdAuthBean, Response<ThirdAuthBean>>() {
    /**
     * The override has an empty body, so message callbacks produce no output here.
     */
    override fun showMessage(message: String?) {}
    override fun onSuccess(model: ThirdAuthBean) {
        if (model.isAuth) {
            val dialog = ThirdAuthDialog()
            dialog.setCallbackAndBean(ThirdAuthDialogCallback(), model)
            // The fragmentManager!! dereference requires the fragment to still be attached when
            // the response arrives.
            dialog.show(fragment.fragmentManager!!, "thirdAuthDialog")
        } else {
            val params: MutableMap<String, String?> = LinkedHashMap<String, String?>()
            params["htkHomeItemTag"] = function.menuTag
            params["htkHomeItemName"] = function.menuName
            MobclickAgent.onEvent(fragment.context, "htkPageEvent", params)
            val args = Bundle()
            args.putString("keyWebUrl", function.htmlUrl)
            args.putString("key_web_title", function.menuName)
            WebFragment.start(fragment.parentFragment as SupportFragment, args)
        }
    }

    /**
     * The loading dialog is optional, and when the caller supplied none there is nothing to
     * dismiss.
     */
    override fun onFinish() {
        if (loading != null) {
            loading.dismiss()
        }
    }

    /**
     * When the dialog finishes, this delegates to HomeFragment.openFunctionWeb for the same
     * function.
     */
    private inner class ThirdAuthDialogCallback : OnFinishListener {
        override fun onFinish() {
            fragment.openFunctionWeb(function)
        }
    }
}
