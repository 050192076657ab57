/*
 * Lets the user call back a range of terminals by serial number, and shows a total count loaded
 * through PosPresenter2. The presenter answers through the ProductPosCallback methods.
 * showProductPos fills in the count. showTransfer opens a dialog whose confirm button sends the
 * range on to loadPosTransferDetail. showTransferResult shows the result as a toast and reloads
 * the count. The presenter must be created before loadFirstPage runs, because loadFirstPage
 * dereferences it with !!.
 */
package com.zentevia.klbb.ui.home.terminal

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import app.ui.callback.ProductPosCallback
import app.databinding2.ProxySearchBaseBinding
import app.model3.OrderModel
import app.presenter.PosPresenter2
import app.util.LoadingDialogHelper
import app.util.DimenUtil
import app.util.TextStyleUtil
import com.velrorio.base.BaseFragment
import ui.toast.ToastHelper
import com.zentevia.klbb.model.resp.PosTransferBean
import com.zentevia.klbb.model.resp.ProductPosBean
import com.zentevia.letk.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import java.util.TreeMap

class TerminalTransferbackAreaFragment : BaseFragment<ProxySearchBaseBinding, OrderModel>(), ProductPosCallback {

    /**
     * Created in initData and null until then, which is why onSupportVisible checks it before
     * reloading.
     */
    var presenter: PosPresenter2? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_terminal_transferback_area
    }


    override fun getVariableId(): Int {
        return 51
    }

    // TimeRangeBinding holds tv_ok in tvProxyType, et_start in etFilter, et_end in etQuery and the root in llFilter.
    override fun initData() {
        binding.tvProxyType.setOnClickListener(this)
        presenter = PosPresenter2(this)
        loadFirstPage()
    }

    // Reloads the first page once the presenter has been created
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (presenter != null) {
            loadFirstPage()
        }
    }

    fun loadFirstPage() {
        // The request asks for page 0 with size 20, but showProductPos reads only totalElements,
        // so the page size does not change what this screen shows.
        val map: MutableMap<String, String> = TreeMap()
        map["page"] = "0"
        map["size"] = "20"
        presenter!!.loadPosProducts(map)
    }

    override fun showProductPos(productPosBean: ProductPosBean) {
        // Only the total element count is displayed; the items of the page are not used here.
        binding.tmTrans.setmNumText(productPosBean.totalElements.toString())
    }

    override fun showTransfer(posTransferBean: PosTransferBean) {
        // A count of zero gets an information dialog whose only button is confirm with no action
        // attached. Any other count shows the server message with cancel and confirm buttons, and
        // only confirm starts the detail request.
        if (posTransferBean.count.toInt() == 0) {
            val dialog = MaterialDialog(context!!)
            dialog.title(null, "提示")
            dialog.message(null, "可回调" + posTransferBean.count + "台")
            dialog.positiveButton(null, TextStyleUtil.colorText("确认", context!!.resources.getColor(R.color.blue_3A75F3)), null)
            dialog.lifecycleOwner(activity)
            dialog.cornerRadius(DimenUtil.dpToPx(2), null)
            // Not cancelable, so back or an outside tap cannot dismiss the dialog and the user has
            // to pick a button.
            dialog.cancelable(false)
            dialog.show()

        } else {
            val dialog = MaterialDialog(context!!)
            dialog.title(null, "提示")
            dialog.message(null, posTransferBean.message)
            dialog.negativeButton(null, TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.blue_3A75F3)))
            dialog.positiveButton(null, TextStyleUtil.colorText("确认", context!!.resources.getColor(R.color.blue_3A75F3))) {
                val map: MutableMap<String, String> = TreeMap()
                // The range is read from the inputs again when confirm is tapped, so any edit made
                // after the first check is what gets sent.
                map["snStart"] = binding.etFilter.text.toString()
                map["snEnd"] = binding.etQuery.text.toString()
                presenter!!.loadPosTransferDetail(
                    map,
                    LoadingDialogHelper.showLoadingDialog(fragmentManager)
                )
            }
            dialog.lifecycleOwner(activity)
            dialog.cornerRadius(DimenUtil.dpToPx(2), null)
            dialog.cancelable(false)
            dialog.show()
        }
    }


    override fun showTransferResult(posTransferBean: PosTransferBean) {
        ToastHelper.showShort(posTransferBean.message)
        // Reloads the count so the header reflects the terminals after the callback.
        loadFirstPage()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.tv_ok -> {
                // The start field is checked first, so when both fields are empty only the start
                // prompt appears and no request is made.
                if (TextUtils.isEmpty(binding.etFilter.text.toString())) {
                    ToastHelper.showShort("请输入回调终端起始序列号ID")
                    return

                }
                if (TextUtils.isEmpty(binding.etQuery.text.toString())) {
                    ToastHelper.showShort("请输入回调终端终止序列号ID")
                    return

                }
                val map: MutableMap<String, String> = TreeMap()
                map["snStart"] = binding.etFilter.text.toString()
                map["snEnd"] = binding.etQuery.text.toString()
                // Uses the same snStart and snEnd keys that the confirm button in showTransfer
                // later sends to loadPosTransferDetail.
                presenter!!.loadPosTransfer(map, LoadingDialogHelper.showLoadingDialog(fragmentManager))
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the layout's padding once, after its first layout pass
        binding.llFilter.apply {
            val vto = viewTreeObserver
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener before changing the padding matters, because
                    // setPadding starts another layout pass that would otherwise call this
                    // listener again.
                    binding.llFilter.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.llFilter.setPadding(0,0,0,0)
                }
            })
        }
    }


}
