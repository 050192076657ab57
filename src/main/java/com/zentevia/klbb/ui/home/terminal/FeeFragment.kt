/*
 * Shows one fee entry from the parent fragment's shared fee list, chosen by position, and fills
 * the rate texts, the D0 card-cost boxes and the fee switch from that bean. The listeners write
 * user changes straight back into the same bean object that the parent holds, so no copy-back step
 * is needed. The selection handlers clear every entry's selected flag before toggling this one, so
 * at most one entry across the list is selected. position must be set before the view is created,
 * and the host must be a TerminalFeeSettingFragment.
 */
package com.zentevia.klbb.ui.home.terminal

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.CheckBox
import app.databinding2.SettingsBinding2
import app.model3.FeeModel
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.RoundCheckBox
import com.zentevia.klbb.model.resp.PosActivityFeeBean
import com.zentevia.letk.R

class FeeFragment : BaseFragment<SettingsBinding2, FeeModel>(){

     /**
      * Index into the parent's feeList; only an empty list is guarded, so an index past the end
      * throws in onViewCreated.
      */
     var position:Int = 0

    override fun getVariableId(): Int {
        return 7
    }

    override fun getLayoutId() = R.layout.fragment_fee

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: SettingsBinding2 = this.binding
        val debitRate: TextView = binding.scanText
        val creditRate: TextView = binding.proxyTypeText
        val qrCodeRate: TextView = binding.feeYsfText
        val debitMax: TextView = binding.debitText
        val dayQrCodeCost: TextView = binding.creditText
        val feeCheckBox0: RoundCheckBox = binding.card0CheckBox
        val feeCheckBox3: RoundCheckBox = binding.card3CheckBox
        val dayCardLayout: LinearLayout = binding.contentLayout
        val isOpenBtn: Switch = binding.ysfSwitch
        val ysfDiscountRate: TextView = binding.feeDebitText
        val feeLayout: LinearLayout = binding.feeLayout
        val selectBox: CheckBox = binding.checkBox
        val nameText: TextView = binding.d0Text


        // The non-null cast throws if this fragment is hosted by any other parent or has none.
        var parentFragment = getParentFragment() as TerminalFeeSettingFragment
        val fees = parentFragment.feeList
        val size = fees.size
        // With an empty list the views stay unbound and no listeners are attached.
        if (size == 0) {
            return
        }
        val fee = fees.get(position)
        nameText.setText(fee.feeRateName)
        selectBox.isChecked = fee.selected
        isOpenBtn.isChecked = fee.feeOpen

        // 非 ZPOS4G 机型且为 POS 模式时隐藏 D0 刷卡费用选项
        if ("ZPOS4G" != parentFragment.posType && parentFragment.posMode) {
            dayCardLayout.setVisibility(View.GONE)
        } else {
            dayCardLayout.setVisibility(View.VISIBLE)
            // Exact float match: a stored cost such as 1.5 leaves both boxes unchecked until the
            // user picks one.
            if (fee.dayCardCost == 0f) {
                feeCheckBox0.isChecked = true
                feeCheckBox3.isChecked = false
            } else if (fee.dayCardCost == 3f) {
                feeCheckBox3.isChecked = true
                feeCheckBox0.isChecked = false
            } else {
                feeCheckBox3.isChecked = false
                feeCheckBox0.isChecked = false
            }
        }
        //借记卡费率
        debitRate.text = fee.debitFeeRateTrans
        //贷记卡费率
        creditRate.text = fee.creditFeeRateTrans
        //扫码费率
        qrCodeRate.text = fee.qrCodeFeeRateTrans
        //借记卡收费上限
        debitMax.text = fee.debitMaxStrTrans
        //D0扫码收费
        dayQrCodeCost.text = fee.dayQrCodeCostTrans
        //云闪付折扣费率
        ysfDiscountRate.text = fee.ysfDiscountRateTrans
        //根据收费开关显示或隐藏费用区域
        if (fee.feeOpen) {
            feeLayout.visibility = View.VISIBLE
        } else {
            feeLayout.visibility = View.GONE
        }
        //选中时 D0 刷卡费用设为 0
        feeCheckBox0.setOnCheckedChangeListener(
            ZeroDayCardListener(fee,feeCheckBox3)
        )

        //选中时 D0 刷卡费用设为 3
        feeCheckBox3.setOnCheckedChangeListener(
            ThreeDayCardListener(fee,feeCheckBox0)
        )

        // All listeners are attached after the initial checked states are set, so the binding
        // above does not fire them or rewrite the bean.
        isOpenBtn.setOnCheckedChangeListener(
            FeeOpenListener(fee,feeLayout)
        )
        // Example: entry 2 is selected and this page shows entry 2, so temp is true, all flags are
        // cleared and entry 2 ends false. On entry 1's page the same click leaves only entry 1
        // true. Checkboxes on other pages are not refreshed here.
        view.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var temp = fee.selected
                val size = fees.size
                for (i in 0 until size){
                    fees.get(i).selected = false
                }
                fees.get(position).selected = !temp
                // A row click must update the box itself; a click on the box has already toggled
                // it, so the handler below only updates the data.
                selectBox.isChecked = fees.get(position).selected
            }

        })
        selectBox.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var temp = fee.selected
                val size = fees.size
                for (i in 0 until size){
                    fees.get(i).selected = false
                }
                fees.get(position).selected = !temp
            }

        })
    }

    override fun initData() {
    }

    /**
     * Unchecking is ignored, so dayCardCost keeps its last value. Checking this box unchecks the 3
     * box, whose listener then gets false and does nothing, which makes the pair act like radio
     * buttons.
     */
    class ZeroDayCardListener(val fee:PosActivityFeeBean,val feeCheckBox3: RoundCheckBox) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                fee.dayCardCost = 0f
                feeCheckBox3.isChecked = false
            }
        }

    }

    class ThreeDayCardListener(val fee:PosActivityFeeBean,val feeCheckBox0: RoundCheckBox) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                fee.dayCardCost = 3f
                feeCheckBox0.isChecked = false
            }
        }

    }

    class FeeOpenListener(val fee:PosActivityFeeBean,val feeLayout: LinearLayout) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // The bean is updated first, so the parent reads the new switch state even though the
            // layout only changes visibility.
            fee.feeOpen = isChecked
            if (isChecked) {
                feeLayout.visibility = View.VISIBLE
            } else {
                feeLayout.visibility = View.GONE
            }
        }

    }
}
