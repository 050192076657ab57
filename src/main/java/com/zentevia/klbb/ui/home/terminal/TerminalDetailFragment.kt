/*
 * Shows the details of one terminal as a refreshable list of key and value rows. The serial number
 * comes in the arguments under "posSn". Every pull-to-refresh, including the automatic one at the
 * end of initData, sends it to CsListPresenter, which calls back showCsList with the rows. The
 * adapter and showCsList share the same items list, so a reload only needs to replace that list's
 * contents and notify the adapter.
 */
package com.zentevia.klbb.ui.home.terminal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ItemBinder
import app.util.DimenUtil
import app.adapter2.CSAdapter
import app.ui.callback.CsListCallback
import app.databinding2.RefreshRecyclerBaseBinding
import app.model3.FeeModel
import app.presenter.CsListPresenter
import app.picker.HeaderStyler
import app.picker.RoundedItemDecoration
import com.velrorio.base.BaseFragment
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.letk.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.yokeyword.fragmentation.SupportFragment
import java.util.TreeMap

/**
 * 终端号详情
 */
class TerminalDetailFragment : BaseFragment<RefreshRecyclerBaseBinding, FeeModel>(), CsListCallback {

    companion object Launcher {
        /**
         * Passes args through unchanged, and they must not be null, because the refresh handler
         * reads arguments with !!. If the "posSn" key is missing, it falls back to an empty
         * string.
         */
        fun start(from: SupportFragment, args: Bundle?) {
            val fragment = TerminalDetailFragment()
            fragment.arguments = args
            from.start(fragment)
        }
    }

    private var presenter: CsListPresenter? = null
    private val items = ArrayList<CSBean>()

    override fun getLayoutId(): Int = R.layout.fragment_terminal_detail
    override fun getVariableId(): Int = 7

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("详情")

    }

    override fun initData() {
        // The presenter is created first because the refresh listener and the automatic refresh
        // below both use it through !!.
        presenter = CsListPresenter(this)
        HeaderStyler.applyHeaderStyle(mBinding.header)
        mBinding.swipeLayout.setEnableLoadMore(false)
        mBinding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                val map = TreeMap<String, String>()
                var posSn = arguments!!.getString("posSn", "")
                map.put("posSn", posSn)
                presenter!!.loadCsList(map, mBinding.swipeLayout)
            }
        })

        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        //添加自定义装饰器
        val decoration = RoundedItemDecoration(mBinding.recyclerView)
        // The first two radii get 8 dp converted to pixels and the last two stay 0, so only those
        // two corners are rounded.
        decoration.setCornerRadii(
            DimenUtil.dpToPx(8).toInt(),
            DimenUtil.dpToPx(8).toInt(),
            0, 0
        )
        mBinding.recyclerView.addItemDecoration(decoration)

        mBinding.recyclerView.adapter =
            CSAdapter(items, R.layout.item_terminal_detail, DetailItemBinder)

        // Starts a refresh with no delay, which runs the listener above and loads the first data.
        mBinding.swipeLayout.autoRefresh(0)
    }

    override fun showCsList(list: List<CSBean>) {
        items.clear()
        items.addAll(list)
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    object DetailItemBinder : ItemBinder<CSBean> {
        override fun onBind(bean: CSBean, view: View, position: Int) {
            val titleView = view.findViewById<TextView>(R.id.tv_title)
            val valueView = view.findViewById<TextView>(R.id.tv_value)
            titleView.text = bean.key
            valueView.text = bean.value
        }
    }


}
