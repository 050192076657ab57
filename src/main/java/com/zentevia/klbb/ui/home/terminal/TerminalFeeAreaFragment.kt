/*
 * Lets the user set fees for a range of terminals by serial number, and shows the total terminal
 * count. loadList asks FeePresenter for page 0 with size 10, and showFeePos writes the returned
 * totalElements into the terminal view. The list reloads whenever the tab becomes visible again,
 * and when the settings screen returns request code 11 with RESULT_OK. Tapping the view with id
 * tv_ok checks that both serial fields are filled and asks the presenter how many terminals in the
 * range can change. showFeeRate then either only reports the count or offers to open
 * TerminalFeeSettingFragment for the range.
 */
package com.zentevia.klbb.ui.home.terminal

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import app.util.LoadingDialogHelper
import app.util.DimenUtil
import app.util.TextStyleUtil
import app.ui.callback.FeePosCallback
import app.databinding2.BaseTimeRangeBinding
import app.model3.BillModel
import app.presenter.FeePresenter
import ui.toast.ToastHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.velrorio.base.BaseFragment
import com.zentevia.klbb.model.resp.FeePosBean
import com.zentevia.klbb.model.resp.PosFeeRateChooseBean
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment
import java.util.TreeMap

class TerminalFeeAreaFragment :
    BaseFragment<BaseTimeRangeBinding, BillModel>(), FeePosCallback {

    private var presenter: FeePresenter? = null

    override fun getLayoutId(): Int = R.layout.fragment_terminal_fee_area
    override fun getVariableId(): Int = 38
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Runs once, after the first layout: the listener removes itself before clearing the
        // padding, so later layout passes don't call it again.
        mBinding.llLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.llLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // 清空边距
                mBinding.llLayout.setPadding(0, 0, 0, 0)
            }
        })

    }

    override fun initData() {
        presenter = FeePresenter(this)

        loadList()


        // Makes this fragment the click listener for typeText; onClick below acts only on the
        // tv_ok id.
        mBinding.typeText.setOnClickListener(this)
    }

    fun loadList() {
        val map = TreeMap<String, String>()
        map.put("page", "0")
        map.put("size", "10")
        presenter!!.loadFeePos(map)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // presenter is null until initData has run, so a visibility event that comes earlier is
        // skipped instead of throwing on presenter!!.
        if (presenter != null) {
            loadList()
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // 11 is the request code used when this fragment opens TerminalFeeSettingFragment below;
        // the host fragment forwards that result here.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            loadList()
        }
    }

    override fun showFeePos(dBProductPosBean: FeePosBean) {
        mBinding.terminalView.setmNumText(dBProductPosBean.totalElements.toString())
    }

    override fun showFeeRate(posFeeRateChooseBean: PosFeeRateChooseBean) {
        // change is a numeric string, and toInt throws NumberFormatException if it is not a whole
        // number. When it is "0", the dialog only reports the count and cannot be dismissed by
        // back or an outside touch.
        if (posFeeRateChooseBean.change.toInt() == 0) {
            MaterialDialog(context!!).show {
                title(text = "提示")

                message(text = "可修改费率${posFeeRateChooseBean.change}台")
                positiveButton(text = TextStyleUtil.colorText(
                    "确认",
                    this@TerminalFeeAreaFragment.context!!.resources.getColor(R.color.blue_3A75F3)
                ))

                lifecycleOwner(activity)
                cornerRadius(DimenUtil.dpToPx(2)) // 设置圆角
                cancelable(false)

            }
        } else {
            MaterialDialog(context!!).show {
                title(text = "提示")

                message(text = "可修改${posFeeRateChooseBean.change}台不可修改${posFeeRateChooseBean.unChange}台")
                negativeButton(text = TextStyleUtil.colorText(
                    "取消",
                    this@TerminalFeeAreaFragment.context!!.resources.getColor(R.color.blue_3A75F3)
                ))
                positiveButton(text = TextStyleUtil.colorText(
                    "确认",
                    this@TerminalFeeAreaFragment.context!!.resources.getColor(R.color.blue_3A75F3)
                )) { dialog ->

                    val bundle = Bundle()
                    bundle.putString("selector", "area")
                    bundle.putString("transferStart", mBinding.etStart.text.toString())
                    bundle.putString("transferEnd", mBinding.etEnd.text.toString())
                    bundle.putString("changeNum", posFeeRateChooseBean.change)
                    // The screen is started from the parent fragment with request code 11, so the
                    // result arrives in TerminalFeeFragment.onFragmentResult, which passes it on
                    // to its second page. The bundle carries the range exactly as typed and the
                    // changeable count as a string.
                    TerminalFeeSettingFragment.start(parentFragment as SupportFragment, bundle, 11)

                }

                lifecycleOwner(activity)
                cornerRadius(DimenUtil.dpToPx(2)) // 设置圆角
                cancelable(true)

            }
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        if (view!!.id == R.id.tv_ok) {
            // Both serial fields must be non-empty; each empty field gets its own toast and stops
            // the request here.
            if (TextUtils.isEmpty(mBinding.etStart.text.toString())) {
                ToastHelper.showShort("请输入设置终端起始序列号ID")
                return
            }

            if (TextUtils.isEmpty(mBinding.etEnd.text.toString())) {
                ToastHelper.showShort("请输入设置终端终止序列号ID")
                return
            }

            val map = TreeMap<String, String>()
            if (!TextUtils.isEmpty(mBinding.etStart.text.toString())) {
                map.put("startPosSn", mBinding.etStart.text.toString())
            }
            if (!TextUtils.isEmpty(mBinding.etEnd.text.toString())) {
                map.put("endPosSn", mBinding.etEnd.text.toString())
            }

            // A loading dialog is shown and handed to the presenter together with the range.
            presenter!!.loadPosFeeRate(map, LoadingDialogHelper.showLoadingDialog(fragmentManager))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
