/*
 * Collects feedback text and a contact phone number, then checks both when the confirm button is
 * clicked. Valid input goes to LoadingFeePresenter while a loading dialog is shown. The result's
 * "message" text appears in a dialog that can't be dismissed, and its confirm button closes this
 * fragment. The phone field is pre-filled with a masked form of the stored number. If the field
 * still holds exactly that masked text on submit, the real stored number is sent in its place.
 */
package com.zentevia.klbb.ui.personal

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.zentevia.letk.R
import com.afollestad.materialdialogs.MaterialDialog
import app.databinding2.FeedbackBinding
import app.model3.FeeModel
import app.presenter.LoadingFeePresenter
import app.ui.callback.SimpleJsonCallback
import app.util.DimenUtil
import app.util.LoadingDialogHelper
import app.util.MaskUtils
import app.util.TextStyleUtil
import app.util.UserSession
import ui.toast.ToastHelper
import me.yokeyword.fragmentation.SupportFragment
import java.util.TreeMap

class FeedbackFragment : BaseFragment<FeedbackBinding, FeeModel>(), SimpleJsonCallback {
    companion object {
        fun launch(fragment: SupportFragment, args: Bundle?) {
            val mFragment = FeedbackFragment()
            mFragment.arguments = args
            fragment.start(mFragment)
        }
    }

    var presenter: LoadingFeePresenter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_feedback
    }

    override fun initData() {
        presenter = LoadingFeePresenter(this)
        // The fragment itself is the click listener, and onClick tells sources apart by view id.
        binding.btnConfirm.setOnClickListener(this)
    }

    override fun getVariableId(): Int = 7
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showJsonResult(jsonObject: JsonObject) {
        val dialog = MaterialDialog(context!!)
        dialog.title(null, "提示")
        // The dialog body is the "message" member of the result object, read as a string.
        dialog.message(null, jsonObject["message"].asString)
        dialog.positiveButton(null, TextStyleUtil.colorText("确认", context!!.resources.getColor(R.color.blue_3A75F3))) {
            this@FeedbackFragment.pop()
        }
        dialog.cornerRadius(DimenUtil.dpToPx(2), null)
        // The user can't dismiss the dialog, so the confirm button, which pops the fragment, is
        // the only way out.
        dialog.cancelable(false)
        dialog.show()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.btn_confirm -> {
                hideSoftKeyboard()
                if (TextUtils.isEmpty(binding.etFeedback.text.toString())) {
                    ToastHelper.showShort("反馈内容不能为空")
                    return
                } else if (!(binding.etFeedback.text.length in 10..500)) {
                    ToastHelper.showShort("意见填写范围10-500中文字")
                    return
                }

                if (TextUtils.isEmpty(binding.etPhone.text.toString())) {
                    ToastHelper.showShort("联系电话,便于我们核实相关问题")
                    return
                } else if (binding.etPhone.text.toString().length != 11) {
                    ToastHelper.showShort("请输入正确的手机号")
                    return
                } else if (binding.etPhone.text.toString()
                        .contains("*") && MaskUtils.maskPhone(UserSession.getUserInfo().telePhone) != binding.etPhone.text.toString()
                ) {
                    ToastHelper.showShort("请输入正确的手机号")
                    return
                }
                // TreeMap keeps the keys sorted, so "content" comes before "phoneNo" in iteration.
                val ret: MutableMap<String, String> = TreeMap<String, String>()
                ret["content"] = binding.etFeedback.text.toString()
                // If the field still shows the masked stored number, the real number from the
                // session is sent instead of the masked text.
                if (MaskUtils.maskPhone(UserSession.getUserInfo().telePhone) == binding.etPhone.text.toString()) {
                    ret["phoneNo"] = UserSession.getUserInfo().telePhone
                } else {
                    ret["phoneNo"] = binding.etPhone.text.toString()
                }
                presenter!!.loadFeeInfo(ret, LoadingDialogHelper.showLoadingDialog(fragmentManager))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("意见反馈")
        // The field is pre-filled only when the session has a non-empty phone number.
        if (!TextUtils.isEmpty(UserSession.getUserInfo().telePhone)) {
            binding.etPhone.setText(MaskUtils.maskPhone(UserSession.getUserInfo().telePhone))
        }
    }

}
