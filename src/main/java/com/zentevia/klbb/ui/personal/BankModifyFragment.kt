/*
 * Edits the bank card passed in as "model": the user picks a city, then a branch within it, enters
 * a card number and submits. initData copies the card into viewModel.bankCard and routes the three
 * clickable views to onClick. The city picker fills provinceCode and cityCode, and the branch
 * picker (BankBranchFragment, started with cityCode as areaCode) fills branchBankNo through
 * onFragmentResult. Submit sends these with the card holder's name and identity number to
 * addBankCard. A "true" status sets result -1 and pops, which makes BankFragment reload.
 */
package com.zentevia.klbb.ui.personal

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.databinding2.BankCardBindingBase
import app.model3.BankCardDetailModel
import app.picker.AddressPicker
import app.picker.callback.ResponseListener
import app.presenter.AddBankCardPresenter
import app.ui.callback.AddBankCallback
import ui.toast.ToastHelper
import app.util.LoadingDialogHelper
import com.velrorio.base.BaseFragment
import com.zentevia.klbb.model.resp.AddBankBean
import com.zentevia.letk.R
import java.util.TreeMap
import me.yokeyword.fragmentation.SupportFragment

class BankModifyFragment : BaseFragment<BankCardBindingBase, BankCardDetailModel>(),
    AddBankCallback {
    /**
     * Both stay null until the city picker answers; they are set in the same callback that fills
     * the city text.
     */
    private var provinceCode: Int? = null
    private var cityCode: Int? = null
    private var presenter: AddBankCardPresenter? = null
    /**
     * Empty until a branch is returned, and reset to empty whenever a different city is picked.
     */
    private var branchBankNo: String = ""

    companion object {
        fun start(from: SupportFragment, bundle: Bundle?) {
            val fragment = BankModifyFragment()
            fragment.arguments = bundle
            from.startForResult(fragment, 10)
        }
    }

    /**
     * Any status other than "true" or "false" shows nothing; only "true" closes the form.
     */
    override fun showAddBankResult(addBankBean: AddBankBean) {
        if ("true" == addBankBean.status) {
            ToastHelper.showShort(addBankBean.message)
            setFragmentResult(-1, null)
            pop()
        } else if ("false" == addBankBean.status) {
            ToastHelper.showShort(addBankBean.message)
        }
    }

    fun setCityCode(code: Int?) {
        this.cityCode = code
    }

    fun setProvinceCode(code: Int?) {
        this.provinceCode = code
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode == -1) {
            // The only fragment started for a result here is BankBranchFragment, whose -1 result
            // always carries a bundle, so data!! holds.
            branchBankNo = data!!.getString("branchBankNo", "")
            mBinding.tvBank.text = data.getString("branchBankName", "")
        }
    }

    // data binding variable id
    override fun getVariableId(): Int {
        return 6
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.tv_bank -> {
                hideSoftKeyboard()
                val areaCode = mBinding.tvCity.text
                // The city text stands in for a chosen cityCode, since both are set in the same
                // picker callback.
                if (!TextUtils.isEmpty(areaCode)) {
                    val bundle = Bundle()
                    bundle.putString("areaCode", cityCode.toString())
                    BankBranchFragment.start(this@BankModifyFragment, bundle)
                } else {
                    ToastHelper.showShort("请选择开户行城市")
                }
            }
            R.id.tv_ok -> {
                val bankNo = mBinding.etBankNo.text
                if (TextUtils.isEmpty(bankNo)) {
                    ToastHelper.showShort("银行卡号不能为空")
                    return
                }
                val bankName = mBinding.tvCity.text
                if (TextUtils.isEmpty(bankName)) {
                    ToastHelper.showShort("请选择开户行城市")
                    return
                }
                val bankBranchName = mBinding.tvBank.text
                if (TextUtils.isEmpty(bankBranchName)) {
                    ToastHelper.showShort("请选择开户支行")
                    return
                }
                val params = TreeMap<String, String>()
                params["bankAccountName"] = viewModel!!.bankCard!!.bankAccountName
                params["identityNo"] = viewModel!!.bankCard!!.identityNo
                // Spaces typed for readability are stripped, so "1234 5678" is sent as "12345678".
                params["bankAccountNo"] = bankNo.toString().replace(" ", "")
                params["provinceCode"] = provinceCode.toString()
                params["cityCode"] = cityCode.toString()
                params["branchBankNo"] = branchBankNo
                // The loading dialog is created here and handed to the presenter together with the
                // request.
                presenter!!.addBankCard(params, LoadingDialogHelper.showLoadingDialog(fragmentManager))
            }
            R.id.tv_city -> {
                hideSoftKeyboard()
                AddressPicker.showCityPicker(context!!, object : ResponseListener {
                    override fun onResponse(id1: Int, id: Int, address: String?) {
                        // Branches belong to a city, so a different city clears the chosen branch.
                        // The first pick also passes this check because cityCode is still null,
                        // which clears fields that are already empty.
                        if (cityCode != id) {
                            branchBankNo = ""
                            mBinding.tvBank.text = ""
                        }
                        setProvinceCode(id1)
                        setCityCode(id)
                        mBinding.tvCity.text = address
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setTitle("修改银行卡")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bank_modify
    }

    override fun initData() {
        presenter = AddBankCardPresenter(this)
        // Must run before any submit, since tv_ok reads bankAccountName and identityNo from this
        // card with !!.
        viewModel!!.bankCard = arguments!!.getParcelable("model")
        mBinding.tvOk.setOnClickListener(this)
        mBinding.tvCity.setOnClickListener(this)
        mBinding.tvBank.setOnClickListener(this)
    }
}
