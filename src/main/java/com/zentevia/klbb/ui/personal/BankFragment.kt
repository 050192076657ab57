/*
 * Shows the user's bank card and opens the edit form for it. Each refresh of the swipe layout
 * calls the presenter's loadBankCard, which delivers the card to showBankCard. Storing it in
 * viewModel.bankCard lets the layout's binding display it. Tapping the notice text opens
 * BankModifyFragment for a result with the card as "model", and a -1 result triggers a reload.
 */
package com.zentevia.klbb.ui.personal

import android.os.Bundle
import android.view.View
import app.databinding2.RefreshHeaderBinding
import app.model3.BankCardModel
import app.picker.HeaderStyler
import app.presenter.BankCardInfoPresenter
import app.ui.callback.BankCardCallback
import com.velrorio.base.BaseFragment
import com.zentevia.klbb.model.resp.BankCardInfoBean
import com.zentevia.letk.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.yokeyword.fragmentation.SupportFragment

class BankFragment : BaseFragment<RefreshHeaderBinding, BankCardModel>(), BankCardCallback {
    private var adapter: BankCardInfoPresenter? = null

    companion object {
        fun start(from: SupportFragment, bundle: Bundle?) {
            val fragment = BankFragment()
            fragment.arguments = bundle
            from.start(fragment)
        }
    }

    fun getAdapter(): BankCardInfoPresenter? {
        return adapter
    }

    /**
     * Only the code matters here: BankModifyFragment sends -1 with a null bundle after a
     * successful save, so data is never read.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode == -1) {//重新加载结果
            mBinding.swipeLayout.autoRefresh(0)
        }
    }

    override fun showBankCard(bankCardInfoBean: BankCardInfoBean) {
        viewModel!!.bankCard = bankCardInfoBean
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setTitle("我的银行卡")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bank
    }

    // data binding variable id
    override fun getVariableId(): Int {
        return 5
    }

    override fun initData() {
        HeaderStyler.applyHeaderStyle(mBinding.header)
        mBinding.swipeLayout.setEnableLoadMore(false)
        adapter = BankCardInfoPresenter(this)
        mBinding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // getAdapter()!! depends on the presenter being assigned before this listener is
                // registered.
                getAdapter()!!.loadBankCard(mBinding.swipeLayout)
            }
        })
        mBinding.swipeLayout.autoRefresh(0)

        mBinding.noticeText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Taps before the first load has delivered a card are ignored. BankModifyFragment
                // needs the card, since its submit reads bankAccountName and identityNo from it
                // with !!.
                if (viewModel!!.bankCard == null) {
                    return
                }
                val bundle = Bundle()
                bundle.putParcelable("model", viewModel!!.bankCard)
                BankModifyFragment.start(this@BankFragment, bundle)
            }
        })
    }
}
