/*
 * Shows an about screen with a title, a fixed version label and two links built from HTML string
 * resources, one for the privacy policy and one for the service agreement. A tap on either link
 * goes through onClick, which opens a WebFragment and passes the tapped link's visible text as the
 * page title along with a fixed web address.
 */
package com.zentevia.klbb.ui.personal

import android.os.Bundle
import android.view.View
import app.core.common.util.HtmlUtil
import app.databinding2.AboutInfoBinding
import app.model3.FeeModel
import com.velrorio.base.BaseFragment
import com.velrorio.base.basic.WebFragment
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment

/**
 * 关于我们
 */
class AboutUsFragment:BaseFragment<AboutInfoBinding,FeeModel>() {

   companion object{
       /**
        * Creates a new instance and attaches args as its arguments before pushing it onto parent's
        * fragment stack.
        */
       fun start(parent: SupportFragment, args: Bundle?) {
           val child = AboutUsFragment()
           child.arguments = args
           parent.start(child)
       }
   }

    override fun getLayoutId(): Int {
        return R.layout.fragment_about_us
    }

    override fun initData() {

    }

    override fun getVariableId(): Int {
        return 7
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("关于我们")
        mBinding.tvVersion.text = "版本:1.0.0"
        // The fragment itself handles both clicks; onClick below picks the action by view id.
        mBinding.tvAgreement.setOnClickListener(this)
        mBinding.tvPolicy.setOnClickListener(this)

        // The resource text is parsed as HTML, so the labels show styled text rather than raw
        // markup.
        mBinding.tvPolicy.text = HtmlUtil.fromHtml(resources.getString(R.string.privacy_policy_about_us))
        mBinding.tvAgreement.text = HtmlUtil.fromHtml(resources.getString(R.string.privacy_agreement_about_us))
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.tv_policy ->{
                val bundle = Bundle()
                // The page title is the label's displayed text, so it matches the parsed resource
                // string.
                bundle.putString("key_web_title", mBinding.tvPolicy.text.toString())
                bundle.putString("keyWebUrl", "http://static.vendor.example/agreement/privacy.html")
                WebFragment.start(this, bundle)
            }
            R.id.tv_agreement ->{
                val bundle = Bundle()
                bundle.putString("key_web_title", mBinding.tvAgreement.text.toString())
                bundle.putString("keyWebUrl", "http://static.vendor.example/agreement/service.html")
                WebFragment.start(this, bundle)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
