/*
 * Lists the bank branches of the area code in its arguments, optionally filtered by bank name, and
 * returns the tapped branch to the fragment that started it. Every refresh, whether the automatic
 * first one or one from the search key, sends a parameter map to the presenter's loadBankBranches,
 * which answers through showBranchList. That callback refills the branches list that the
 * RecyclerView adapter was built on. A row tap sets branchBankNo and branchBankName as the result
 * and pops.
 */
package com.zentevia.klbb.ui.personal

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.adapter2.BankBranchAdapter
import app.callback.ItemBinder
import app.databinding2.SearchHeaderBaseBinding
import app.model3.FeeModel
import app.picker.HeaderStyler
import app.presenter.BankBranchPresenter
import app.ui.callback.BankBranchCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.BankBranchInfoBean
import com.zentevia.letk.R
import java.util.TreeMap
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.yokeyword.fragmentation.SupportFragment

class BankBranchFragment : BaseFragment<SearchHeaderBaseBinding, FeeModel>(), BankBranchCallback {
    /**
     * Shared with BankBranchAdapter, so showBranchList refills it in place and the adapter never
     * sees a different list object.
     */
    private val branches = ArrayList<BankBranchInfoBean>()
    private var adapter: BankBranchPresenter? = null

    companion object {
        /**
         * Opens for a result with request code 10; the bundle must not be null, since the refresh
         * listener reads arguments with !!.
         */
        fun start(from: SupportFragment, bundle: Bundle?) {
            val fragment = BankBranchFragment()
            fragment.arguments = bundle
            from.startForResult(fragment, 10)
        }
    }

    fun getAdapter(): BankBranchPresenter? {
        return adapter
    }

    /**
     * Replaces rather than appends, so each search shows only the latest response. It needs
     * recyclerView.adapter to be set, and initData does that before requesting the first refresh.
     */
    override fun showBranchList(list: List<BankBranchInfoBean>) {
        this.branches.clear()
        this.branches.addAll(list)
        val recyclerView = mBinding.recyclerView
        val adapter = recyclerView.adapter!!
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setTitle("支行选择")
        mBinding.tvTip.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing itself first makes the padding run once, on the first layout, not on
                // every later one.
                mBinding.tvTip.removeOnLayoutChangeListener(this)
                val textView = mBinding.tvTip
                val text = textView.text.toString()
                val realText = StringBuilder(text)
                // Adds four-space blocks until the text is wider than the view. If a block
                // measured 40px, 250px of text in a 300px view would get two blocks, reaching
                // 330px.
                while (textView.paint.measureText(realText.toString()) <= textView.width) {
                    realText.append("    ")//增加空格以滚动文字
                }
                textView.text = realText
                textView.isSelected = true
                textView.requestFocus()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bank_branch
    }

    // data binding variable id
    override fun getVariableId(): Int {
        return 7
    }

    override fun initData() {
        HeaderStyler.applyHeaderStyle(mBinding.header)
        mBinding.swipeLayout.setEnableLoadMore(false)
        adapter = BankBranchPresenter(this)
        mBinding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                val params = TreeMap<String, String>()
                // A missing areaCode key becomes an empty string.
                val areaCode = arguments!!.getString("areaCode", "")
                params["areaCode"] = areaCode
                // bankName is added only when the search box has text, so an empty query asks for
                // the whole area.
                if (!TextUtils.isEmpty(mBinding.etQuery.text)) {
                    val bankName = mBinding.etQuery.text.toString()
                    params["bankName"] = bankName
                }
                getAdapter()!!.loadBankBranches(params, mBinding.swipeLayout, mBinding.recyclerView)
            }
        })

        val recyclerView = mBinding.recyclerView
        recyclerView.layoutManager = AnimRFLinearLayoutManager(context)
        recyclerView.adapter = BankBranchAdapter(
            branches,
            R.layout.item_layout_status,
            object : ItemBinder<BankBranchInfoBean> {
                override fun onBind(data: BankBranchInfoBean, view: View, position: Int) {
                    val tvTitle: TextView = view.findViewById(R.id.tv_title)
                    val ivSelected = view.findViewById<View>(R.id.iv_selected)
                    ivSelected.visibility = View.GONE
                    tvTitle.text = data.branchBankName

                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val bundle = Bundle()
                            bundle.putString("branchBankNo", data.branchBankNo)
                            bundle.putString("branchBankName", data.branchBankName)
                            // BankModifyFragment.onFragmentResult reads both keys from this bundle
                            // when the code is -1.
                            setFragmentResult(-1, bundle)
                            pop()
                        }
                    })
                }

            })

        mBinding.swipeLayout.autoRefresh(0)

        // Loading comes only from the swipe layout; the recycler view's own refresh and load-more
        // stay off.
        recyclerView.setRefreshEnable(false)
        recyclerView.setLoadMoreEnable(false)

        mBinding.etQuery.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Either the keyboard's search action or an Enter key event reloads with the
                // current query; returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null
                    && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    hideSoftKeyboard()
                    mBinding.swipeLayout.autoRefresh(0)
                }
                return false
            }
        })
    }
}
