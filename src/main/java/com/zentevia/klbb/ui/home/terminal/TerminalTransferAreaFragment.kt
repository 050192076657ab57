/*
 * Takes a start and an end terminal serial number and asks for the terminals between them to be
 * transferred, while showing how many terminals can currently be transferred. That count comes
 * from presenter.loadBillUpdate through showBillUpdate. It is reloaded when the fragment becomes
 * visible and when the transfer screen returns with request code 11. A click on tv_ok checks both
 * inputs and calls presenter.transfer with a loading dialog; the answer reaches showTransfer,
 * whose confirm button opens TransferToFragment with the same range.
 */
package com.zentevia.klbb.ui.home.terminal

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import com.velrorio.base.BaseFragment
import com.zentevia.klbb.model.resp.PosBillUpdateBean
import com.zentevia.klbb.model.resp.PosTransferBean
import com.zentevia.letk.R
import java.util.TreeMap
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.ui.callback.PosTransferCallback
import app.databinding2.TransferInputBinding
import app.model3.JournalModel
import app.presenter.BillPresenter
import app.util.DimenUtil
import app.util.LoadingDialogHelper
import app.util.TextStyleUtil
import ui.toast.ToastHelper
import me.yokeyword.fragmentation.SupportFragment

class TerminalTransferAreaFragment : BaseFragment<TransferInputBinding,JournalModel>(), PosTransferCallback {
    /**
     * Created in initData; onSupportVisible uses a safe call, so a visibility event before
     * initData does nothing.
     */
    var presenter: BillPresenter? = null
    override fun getVariableId(): Int {
        return 46
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
    // 重新加载可划拨数据
    override fun onSupportVisible() {
        super.onSupportVisible()
        // Refreshes the transferable count each time the fragment is shown again, for example
        // after returning from another screen.
        presenter?.loadBillUpdate()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)

        // 11 is the request code given to TransferToFragment.start in showTransfer, so only a
        // return from that screen with this result code reloads the count.
        if (requestCode == 11 && resultCode == -1
        ) {
            presenter!!.loadBillUpdate()
        }
    }

    /**
     * 初始化控件与事件,数据加载方法
     */

    override fun initData() {
        presenter = BillPresenter(this)
        presenter!!.loadBillUpdate()
        mBinding.okText.setOnClickListener(this)
    }

    override fun showBillUpdate(posBillUpdateBean: PosBillUpdateBean) {
        mBinding.transTerminal
            .setmNumText(posBillUpdateBean.canTransfer)
    }

    override fun showTransfer(posTraferBean: PosTransferBean) {
        // A count of zero shows a notice with only a confirm button and no navigation. Any other
        // count shows the response message with cancel and confirm buttons.
        if (posTraferBean.count.toInt() == 0) {

            val dialog = MaterialDialog(context!!)
            dialog!!.title(null, "提示")
            dialog.message(null, "可划拨" + posTraferBean.count + "台")
            dialog.positiveButton(
                null, TextStyleUtil.colorText(
                    "确认",
                    context!!.getResources().getColor(R.color.blue_3A75F3)
                ), null
            )
            dialog.lifecycleOwner(getActivity())
            dialog.cornerRadius(DimenUtil.dpToPx(2), null)
            dialog.cancelable(false)
            dialog.show()
        } else {
            val dialog = MaterialDialog(context!!)
            dialog!!.title(null, "提示")
            dialog.message(null, posTraferBean.message)
            dialog.negativeButton(
                null,
                TextStyleUtil.colorText(
                    "取消", context!!.getResources().getColor(R.color.blue_3A75F3)
                )
            )
            dialog.positiveButton(
                null, TextStyleUtil.colorText(
                    "确认",
                    context!!.getResources().getColor(R.color.blue_3A75F3)
                )
            ) {

                // The transfer screen receives the type "area" and the range read from the two
                // inputs at the moment confirm is pressed.
                val args = Bundle()
                /**
                 *     发起类型
                 */
                args.putString("selector", "area")
                    args.putString("transferStart", mBinding.startInput.text.toString())
                  args.putString("transferEnd", mBinding.endInput.text.toString())
                // Started from the parent fragment with request code 11; the cast requires the
                // parent to be a SupportFragment.
                TransferToFragment.start(
                    parentFragment as SupportFragment,
                    args, 11
                )

            }
            dialog.lifecycleOwner(getActivity())
            dialog.cornerRadius(DimenUtil.dpToPx(2), null)
            dialog.cancelable(false)
            dialog.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 首次布局完成后清除内边距
        mBinding.rootLayout.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Runs once: the listener removes itself on the first layout pass, then clears the
                // root layout's padding.
                override fun onGlobalLayout() {
                    // 移除监听器
                    mBinding.rootLayout.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this)

                    // 重置 padding 为 0
                    mBinding.rootLayout.setPadding(0, 0, 0, 0)
                }
            })

    }

    override fun onClick(view: View?) {
        super.onClick(view)

        // Both serial numbers are required; an empty one shows a toast and returns before any
        // request is made.
        if (view!!.id == R.id.tv_ok) {
            if (TextUtils.isEmpty(mBinding.startInput.text.toString())) {
                ToastHelper.showShort("请输入划拨终端起始序列号ID")
                return
            }
            if (TextUtils.isEmpty(mBinding.endInput.text.toString())) {
                ToastHelper.showShort("请输入划拨终端终止序列号ID")
                return
            }

            // A TreeMap keeps its keys sorted, so snEnd comes before snStart in the map.
            val map: MutableMap<String, String> = TreeMap()
            if (!TextUtils.isEmpty(mBinding.startInput.text.toString()))
                map["snStart"] = mBinding.startInput.text.toString()
            if (!TextUtils.isEmpty(mBinding.endInput.text.toString()))
                map["snEnd"] = mBinding.endInput.text.toString()

            // The loading dialog is created here and passed to the presenter along with the range.
            presenter!!.transfer(
                map, LoadingDialogHelper.showLoadingDialog(
                    fragmentManager
                )
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_terminal_transfer_area
    }


}
