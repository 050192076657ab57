/*
 * Implements a serial-number range form and reacts to the results of a `DataPresenter` through the
 * `ActionResultCallback` methods. `initData` creates the presenter and asks for a summary, and the
 * summary is asked for again each time the page becomes visible. The confirm button checks the
 * start and end fields, then calls `loadRange`. The callbacks cover the other steps:
 * `onUpdateDone` caches the counts in `mAvailableJson` and loads info, `onDeleteDone` builds the
 * mode dialog from those cached counts and submits, `onSaveDone` shows a total, and `onQueryDone`
 * shows a server message. `mAvailableJson` must be filled by `onUpdateDone` before `onDeleteDone`
 * runs, or its `!!` reads throw.
 */
package com.zentevia.klbb.ui.home.terminal

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import app.databinding2.TerminalFormBinding
import app.model3.ExtraModel
import app.presenter.DataPresenter
import app.ui.callback.ActionResultCallback
import app.util.LoadingDialogHelper
import app.util.DimenUtil
import app.util.TextStyleUtil
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.RoundCheckBox
import com.zentevia.letk.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import ui.toast.ToastHelper

class RewardAreaFragment : BaseFragment<TerminalFormBinding, ExtraModel>(), ActionResultCallback {
    /**
     * Created in `initData`; `onSupportVisible` uses a safe call so it does nothing while this is
     * still null.
     */
    var presenter: DataPresenter? = null
    /**
     * Counts from the last `onUpdateDone`; the mode dialog reads its "total" and "available"
     * fields.
     */
    var mAvailableJson: JsonObject? = null


    override fun onSupportVisible() {
        super.onSupportVisible()
        presenter?.loadSummary()
    }

    override fun onQueryDone(jsonObject: JsonObject) {
        // The message dialog appears only when "msg" has text; an empty message shows nothing and
        // does not reload the summary.
        if (!TextUtils.isEmpty(jsonObject["msg"].asString)) {
            val dialog = MaterialDialog(
                context!!
            ).apply {
                title(null, "提示")
                message(
                    null,
                    jsonObject["msg"].asString
                )
                positiveButton(
                    null,
                    TextStyleUtil.colorText(
                        "确认",
                        this@RewardAreaFragment.context!!.resources.getColor(R.color.blue_3A75F3)
                    )
                ) {
                }
                lifecycleOwner(
                    activity!!
                )

            }
            dialog.cornerRadius(
                DimenUtil.dpToPx(2),
                null
            )
            // The dialog can only be closed with its single button, which has an empty action, so
            // it just dismisses.
            dialog.cancelable(false)
            dialog.show()

            // Asks for the summary again right after showing the message.
            presenter!!.loadSummary()
        }

    }

    override fun onClick(view: View?) {
        super.onClick(view)
        val vId = view!!.id
        if (vId == R.id.tv_ok) {
            // Empty start or end fields stop the request with a toast before any parsing.
            if (TextUtils.isEmpty(mBinding.etStart.text.toString())) {
                ToastHelper.showShort("请输入设置终端起始序列号ID")
                return
            }
            if (TextUtils.isEmpty(mBinding.etEnd.text.toString())) {
                ToastHelper.showShort("请输入设置终端终止序列号ID")
                return
            }

            // Both values need at least three characters, because the check below takes the last
            // three characters of each.
            if (mBinding.etStart.text.toString().length < 3 ||
                mBinding.etEnd.text.toString().length < 3
            ) {
                ToastHelper.showShort("序列号长度不可小于3位")
                return
            }
            // Compare the last three digits of both serial numbers
            try {
                val start: Int = Integer.parseInt(
                    mBinding.etStart.text.toString().substring(
                        mBinding.etStart.text.toString().length - 3,
                        mBinding.etStart.text.toString().length
                    )
                )
                val end: Int = Integer.parseInt(
                    mBinding.etEnd.text.toString().substring(
                        mBinding.etEnd.text.toString().length - 3,
                        mBinding.etEnd.text.toString().length
                    )
                )
                if (end < start) {
                    ToastHelper.showShort("终止序列号不可小于开始序列号")
                    return
                }
            } catch (ignored: Exception) {

            }
            val start = mBinding.etStart.text.toString()
            val end = mBinding.etEnd.text.toString()
            // The loading dialog goes to the presenter together with the raw, untrimmed field
            // texts.
            val dialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
            presenter!!.loadRange(
                start,
                end,
                dialog
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener removes itself on its first callback, so the padding is reset to zero once,
        // after the first layout pass, and not on later layouts.
        mBinding.llLayout
            .viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    mBinding.llLayout
                        .viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mBinding.llLayout.setPadding(0, 0, 0, 0)
                }
            })
    }

    override fun onSaveDone(jsonObject: JsonObject) {
        // The long "total" is shown as plain decimal text; for example, 12 becomes "12".
        mBinding.terminalView.setmNumText(jsonObject["total"].asLong.toString())
    }

    override fun onDeleteDone(jsonObject: JsonObject) {
        val custView = LayoutInflater.from(activity)
            .inflate(R.layout.custome_material_rewardmodel, null)
        val tvMessage = custView.findViewById<TextView>(R.id.tv_message)
        val cbProxy = custView.findViewById<RoundCheckBox>(R.id.cb_proxy)
        val cbMerchant = custView.findViewById<RoundCheckBox>(R.id.cb_merchant)
        val tv_cancel = custView.findViewById<TextView>(R.id.tv_cancel)
        val tv_ok = custView.findViewById<TextView>(R.id.tv_ok)
        val tvTip = custView.findViewById<TextView>(R.id.tv_tip)
        tvTip.text = jsonObject["message"]?.asString
        // Clicking either checkbox clears the other, so at most one mode stays checked.
        cbProxy.setOnClickListener { v -> cbMerchant.isChecked = false }
        cbMerchant.setOnClickListener { v -> cbProxy.isChecked = false }
        // Built from the cached counts; for example, total 10 and available 4 put 10 and 4 into
        // the message.
        tvMessage.text =
            ("共" + mAvailableJson!!["total"].asLong + "台,可变更" + mAvailableJson!!["available"].asLong + "台")
        val dialog = MaterialDialog(context!!)
            .apply {
                customView(null, custView)
                lifecycleOwner(activity!!)
            }
        dialog.cornerRadius(DimenUtil.dpToPx(2), null)
        dialog.cancelable(false)
        dialog.show()
        custView.setPadding(0, 0, 0, 0)
        tv_cancel.setOnClickListener { v -> dialog.dismiss() }
        tv_ok.setOnClickListener {
            // The dialog stays open until one mode is chosen.
            if (!cbMerchant.isChecked && !cbProxy.isChecked) {
                ToastHelper.showShort("请选择返合作方或返商户")
                return@setOnClickListener
            }
            // The dialog is dismissed before the count check, so a zero count still closes it and
            // only shows a toast.
            dialog.dismiss()
            if (mAvailableJson!!["available"].asLong > 0) {
                val param = JsonObject()
                // The start and end values are read from the fields again at this point, so edits
                // made after the range check are what get submitted.
                param.addProperty(
                    "start",
                    mBinding.etStart.text.toString()
                )
                param.addProperty(
                    "end",
                    mBinding.etEnd.text.toString()
                )
                // Merchant checked gives TO_MERCHANT; otherwise the proxy box must be the checked
                // one, giving TO_AGENT.
                param.addProperty("rewardMode", if (cbMerchant.isChecked) "TO_MERCHANT" else "TO_AGENT")
                presenter!!.submit(
                    param, LoadingDialogHelper.showLoadingDialog(fragmentManager)
                )
            } else {
                ToastHelper.showShort("没有可变更终端")
            }
        }
    }

    override fun initData() {
        presenter = DataPresenter(this)
        presenter!!.loadSummary()
        mBinding.okButton.setOnClickListener(this)
    }

    override fun onUpdateDone(jsonObject: JsonObject) {
        mAvailableJson = jsonObject
        val dialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
        presenter!!.loadInfo(dialog)
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_reward_area

    override fun getVariableId(): Int {
        return 34
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
