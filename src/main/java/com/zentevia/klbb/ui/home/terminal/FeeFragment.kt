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

     var position:Int = 0

    override fun getVariableId(): Int {
        return 7
    }

    override fun getLayoutId() = R.layout.fragment_fee

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: SettingsBinding2 = this.binding
        val scanType: TextView = binding.scanText
        val kui1: TextView = binding.proxyTypeText
        val rate: TextView = binding.feeYsfText
        val debit: TextView = binding.debitText
        val credit: TextView = binding.creditText
        val feeCheckBox0: RoundCheckBox = binding.card0CheckBox
        val feeCheckBox3: RoundCheckBox = binding.card3CheckBox
        val isMode1: LinearLayout = binding.contentLayout
        val isOpenBtn: Switch = binding.ysfSwitch
        val txtDebit: TextView = binding.feeDebitText
        val feeLayout: LinearLayout = binding.feeLayout
        val cb3: CheckBox = binding.checkBox
        val cb: TextView = binding.d0Text


        // Throws if the parent is not a TerminalFeeSettingFragment; the fee list is read from it,
        // not from this fragment's model.
        var parentFragment = getParentFragment() as TerminalFeeSettingFragment
        val feeList1 = parentFragment.feeList
        val size = feeList1.size
        // With an empty list the view stays unfilled and has no listeners. Otherwise position must
        // be a valid index, or get throws.
        if (size == 0) {
            return
        }
        val feeBean2 = feeList1.get(position)
        cb.setText(feeBean2.feeRateName)
        cb3.isChecked = feeBean2.selected
        isOpenBtn.isChecked = feeBean2.feeOpen

        // 非 ZPOS4G 机型且为 POS 模式时隐藏 D0 刷卡费用选项
        if ("ZPOS4G" != parentFragment.posType && parentFragment.posMode) {
            isMode1.setVisibility(View.GONE)
        } else {
            isMode1.setVisibility(View.VISIBLE)
            // Exact float match. Any cost other than 0 or 3 leaves both boxes unchecked. These
            // boxes are set before their listeners are attached, so restoring state here never
            // writes dayCardCost back.
            if (feeBean2.dayCardCost as Float == 0f) {
                feeCheckBox0.isChecked = true
                feeCheckBox3.isChecked = false
            } else if (feeBean2.dayCardCost as Float == 3f) {
                feeCheckBox3.isChecked = true
                feeCheckBox0.isChecked = false
            } else {
                feeCheckBox3.isChecked = false
                feeCheckBox0.isChecked = false
            }
        }
        //借记卡费率
        scanType.text = feeBean2.debitFeeRateTrans
        //贷记卡费率
        kui1.text = feeBean2.creditFeeRateTrans
        //扫码费率
        rate.text = feeBean2.qrCodeFeeRateTrans
        //借记卡收费上限
        debit.text = feeBean2.debitMaxStrTrans
        //D0扫码收费
        credit.text = feeBean2.dayQrCodeCostTrans
        //云闪付折扣费率
        txtDebit.text = feeBean2.ysfDiscountRateTrans
        //根据收费开关显示或隐藏费用区域
        if (feeBean2.feeOpen) {
            feeLayout.visibility = View.VISIBLE
        } else {
            feeLayout.visibility = View.GONE
        }
        //选中时 D0 刷卡费用设为 0
        feeCheckBox0.setOnCheckedChangeListener(
            ZeroDayCardListener(feeBean2,feeCheckBox3)
        )

        //选中时 D0 刷卡费用设为 3
        feeCheckBox3.setOnCheckedChangeListener(
            ThreeDayCardListener(feeBean2,feeCheckBox0)
        )

        isOpenBtn.setOnCheckedChangeListener(
            FeeOpenListener(feeBean2,feeLayout)
        )
        // Tapping the row toggles this entry and clears every other one, so at most one entry is
        // selected. The old value is read before the clearing loop; otherwise it would always be
        // false.
        view.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var temp = feeBean2.selected
                val size = feeList1.size
                for (i in 0 until size){
                    feeList1.get(i).selected = false
                }
                feeList1.get(position).selected = !temp
                cb3.isChecked = feeList1.get(position).selected
            }

        })
        cb3.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var temp = feeBean2.selected
                val size = feeList1.size
                for (i in 0 until size){
                    feeList1.get(i).selected = false
                }
                feeList1.get(position).selected = !temp
            }

        })
    }

    override fun initData() {
    }

    /**
     * Checking a box writes its cost and unchecks the other box. That uncheck reaches the other
     * listener with false, which does nothing, so the two never loop. Unchecking a box by hand
     * leaves dayCardCost unchanged.
     */
    class ZeroDayCardListener(val feeBean2:PosActivityFeeBean,val feeCheckBox3: RoundCheckBox) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                feeBean2.dayCardCost = 0f
                feeCheckBox3.isChecked = false
            }
        }

    }

    class ThreeDayCardListener(val feeBean2:PosActivityFeeBean,val feeCheckBox0: RoundCheckBox) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                feeBean2.dayCardCost = 3f
                feeCheckBox0.isChecked = false
            }
        }

    }

    /**
     * Writes the switch state back to the bean and applies the same visibility rule used when the
     * view is filled.
     */
    class FeeOpenListener(val feeBean2:PosActivityFeeBean,val feeLayout: LinearLayout) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            feeBean2.feeOpen = isChecked
            if (isChecked) {
                feeLayout.visibility = View.VISIBLE
            } else {
                feeLayout.visibility = View.GONE
            }
        }

    }
}
