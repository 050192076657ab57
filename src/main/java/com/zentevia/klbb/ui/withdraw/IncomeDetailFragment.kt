/*
 * Shows key/value detail rows for one record. initData creates the presenter, sets up the refresh
 * layout and RecyclerView, and starts an immediate refresh. Each refresh sends the detailId
 * argument to KvListPresenter, which reports back through showKvList or showKvMessage. The adapter
 * is built over the items list, so showKvList refills that list in place and notifies the adapter.
 * Launcher.launch pushes a new instance with the given bundle as its arguments.
 */
package com.zentevia.klbb.ui.withdraw

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.KVBean
import com.zentevia.letk.R

import app.adapter2.KVAdapter
import app.callback.ItemBinder
import app.databinding2.SwipeListBindingBase
import app.model3.FeeModel
import app.picker.HeaderStyler
import app.picker.RoundedItemDecoration
import app.presenter.KvListPresenter
import app.ui.callback.KvCallback
import app.util.DimenUtil

import java.util.TreeMap

import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.api.RefreshLayout

import me.yokeyword.fragmentation.SupportFragment

/**
 * @description：交易详情
 */

class IncomeDetailFragment :BaseFragment<SwipeListBindingBase, FeeModel>(), KvCallback {

    var presenter: KvListPresenter? = null
    /**
     * Backing list handed to KVAdapter. It is mutated in place, never replaced, so the adapter
     * keeps reading the same list.
     */
    private val items = ArrayList<KVBean>()

    /**
     * Fills tv_title and tv_value of each item_terminal_detail row from the bean's key and value.
     */
    object DetailItemBinder : ItemBinder<KVBean> {
        override fun onBind(bean: KVBean, view: View, position: Int) {
            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            val tvValue = view.findViewById<TextView>(R.id.tv_value)
            tvTitle.text = bean.key
            tvValue.text = bean.value
        }
    }


    /**
     * Clears the error state, then replaces all rows. Throws NullPointerException if called before
     * initData has set the adapter.
     */
    override fun showKvList(list: MutableList<KVBean>) {
        mBinding.recyclerView.setError(false)
        items.clear()
        items.addAll(list)
        mBinding.recyclerView.adapter?.notifyDataSetChanged() ?: throw NullPointerException()
    }

    /**
     * Only switches the list into its error state; msg is not shown.
     */
    override fun showKvMessage(msg: String) {
        mBinding.recyclerView.setError(true)
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_income_detail


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getVariableId(): Int {
        return 7
    }

    companion object Launcher {
        /**
         * data should carry a detailId string, which is read on every refresh.
         */
        fun launch(from: SupportFragment, data: Bundle?) {
            val fragment = IncomeDetailFragment()
            fragment.arguments = data
            from.start(fragment)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("详情")
    }

    override fun initData() {
        presenter = KvListPresenter(this)
        HeaderStyler.applyHeaderStyle(mBinding.header)
        mBinding.swipeLayout.setEnableLoadMore(false)
        mBinding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                val params = TreeMap<String, String>()
                // A missing detailId becomes an empty string. A null arguments bundle throws
                // NullPointerException inside the refresh callback.
                params["detailId"] = arguments?.getString("detailId", "") ?: throw NullPointerException()
                presenter?.loadKvList(params, mBinding.swipeLayout)?:throw NullPointerException()
            }

        })
        val layoutManager = AnimRFLinearLayoutManager(context)
        mBinding.recyclerView.layoutManager = layoutManager
        val itemDecoration: RoundedItemDecoration =
            RoundedItemDecoration(mBinding.recyclerView)
        // The first two radii are 8dp converted to pixels and the last two are zero.
        itemDecoration.setCornerRadii(
            DimenUtil.dpToPx(8).toInt(),
            DimenUtil.dpToPx(8).toInt(),
            0,
            0
        )
        mBinding.recyclerView.addItemDecoration(itemDecoration)
        val adapter = KVAdapter(items, R.layout.item_terminal_detail, DetailItemBinder)
        mBinding.recyclerView.adapter = adapter
        // The list's own paging and pull-to-refresh are off, so refreshing goes only through
        // swipeLayout.
        mBinding.recyclerView.setLoadMoreEnable(false)
        mBinding.recyclerView.setRefreshEnable(false)
        // Starts a refresh with zero delay, so the listener above loads the list as soon as the
        // view opens.
        mBinding.swipeLayout.autoRefresh(0)

    }


}
