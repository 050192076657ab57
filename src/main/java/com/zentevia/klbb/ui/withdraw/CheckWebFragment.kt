package com.zentevia.klbb.ui.withdraw

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.base.AppBase
import com.velrorio.base.R
import com.velrorio.base.basic.WebFragment
import me.yokeyword.fragmentation.SupportFragment
import java.net.URLEncoder

/**
 * The tax platform's signing page that WithdrawFragment opens when the agent has not signed yet.
 * It is a WebFragment whose page is requested with a form POST of the "data" map
 * (keyWebUrl, key_web_title and data come from WithdrawFragment).
 */
class CheckWebFragment : WebFragment() {

    init {
        // BaseFragment reads the model type from its direct subclass only, so the model is set here.
        viewModel = AppBase()
    }

    override fun initData() {
        mBinding.root.findViewById<Toolbar>(R.id.tool_bar).setNavigationOnClickListener {
            if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack()
            } else {
                pop()
            }
        }
        val url = arguments!!.getString("keyWebUrl", "")
        @Suppress("UNCHECKED_CAST")
        val data = arguments!!.getSerializable("data") as? HashMap<String, String>
        val form = data?.entries?.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        } ?: ""
        mBinding.webView.postUrl(url, form.toByteArray())
    }

    companion object {
        fun start(fragment: SupportFragment, bundle: Bundle) {
            val checkWebFragment = CheckWebFragment()
            checkWebFragment.arguments = bundle
            fragment.start(checkWebFragment)
        }
    }
}
