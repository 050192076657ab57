/*
 * Shows one message, whose HTML body is passed in by the caller, in a Tencent X5 WebView with a
 * title, subtitle and time, and then reports the message as read to the server. The companion
 * start sets the caller's bundle as the arguments. onViewCreated sets the title and makes the
 * WebView transparent. initData fills the texts, installs the WebView client, loads the HTML, and
 * sends the readMessage request with the message id. Every read of the arguments uses !!, so a
 * null bundle throws.
 */
package com.zentevia.klbb.ui

import android.os.Bundle
import android.view.View
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zentevia.letk.R
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.databinding2.WebBindingBase
import app.model3.FeeModel
import app.util.AppContext
import me.yokeyword.fragmentation.SupportFragment
import retrofit2.Response
import java.util.TreeMap

class MessageWebFragment : BaseFragment<WebBindingBase, FeeModel>() {
    companion object {
        fun start(
            from: SupportFragment,
            bundle: Bundle?
        ) {
            val to = MessageWebFragment()
            to.arguments = bundle
            from.start(to,1)
        }
    }
    override fun getLayoutId(): Int = R.layout.fragment_message_web
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key falls back to an empty title.
        val title = arguments!!.getString("key_web_title", "")
        setTitle(title)
        //设置WebView透明度
        binding.webView.setBackgroundColor(0x00000000)
        // Clearing both the color and the drawable's alpha lets the fragment background show
        // behind the page.
        binding.webView.background.alpha = 0
    }


    override fun initData() {
        binding.tvTitleWeb.text = arguments!!.getString("keyWebSubTitle", "")
        binding.tvTime.text = arguments!!.getString("keyWebTime","")
        // JavaScript is needed for the night-mode script injected in onPageFinished.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView?, s: String?): Boolean {
                webView!!.loadUrl(s)
                return false
            }

            override fun onPageFinished(webView: WebView?, s: String?) {
                //每当webView渲染完毕后回调此接口
                super.onPageFinished(webView, s)
                //在深色模式的时候将webView的字体修改成 #999999
                if (AppContext.isNightMode()) {
                    // This runs after each finished load, so every page turns its body text gray
                    // in night mode. In day mode the page keeps its own colors.
                    webView!!.loadUrl(
                        "javascript:function getSub(){"
                                + "document.getElementsByTagName('body')[0].style.webkitTextFillColor='#999999'"
                                + "};"
                                + "getSub();")
                }
            }
            override fun onReceivedSslError(
                webView: WebView?,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError?
            ) {
                // Any certificate error cancels the load instead of proceeding.
                sslErrorHandler?.cancel()
            }
        }
        // The HTML comes straight from the arguments, with no base or history URL.
        binding.webView.loadDataWithBaseURL(
            null,
            arguments!!.getString("keyWebContent", ""),
            "text/html",
            "utf-8",
            null
        )
        // The TreeMap keeps parameters sorted by key; here it holds only "id".
        val reqeustMap: TreeMap<String, String> = TreeMap<String, String>()
        //消息id
        val messageId = arguments!!.getString("messageId", "")
        // An absent messageId is sent as an empty id.
        reqeustMap["id"] = messageId
        val call = ApiClient.getService().readMessage(reqeustMap)
        RequestHelper.request<JsonObject>(
            call,
            MessageCallback(),
            this,
            null
        )
    }
    class MessageCallback : ApiCallback<JsonObject, Response<JsonObject>>() {
        override fun onFinish() {
        }

        override fun onSuccess(model: JsonObject) {
        }

        override fun showMessage(errMsg: String?) {
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getVariableId(): Int {
        return 7
    }
}
