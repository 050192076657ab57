/*
 * Shows terminal statistics: headline counts, a pie chart of four deposit categories and a paged
 * list of sub-agents, each of which opens a detail screen. One pull-to-refresh sends two requests
 * through PosTotalPresenter: the totals, and page 0 of the list. refreshCount counts the
 * outstanding work, and the refresh header is finished when the totals callbacks bring it down to
 * zero. showTotal fills the counters and rebuilds the pie. showSubList merges each page into
 * contentList, which backs the list adapter. Paging state (page and pageSize) lives on the list
 * view and is reset to 0 on every refresh.
 */
package com.zentevia.klbb.ui.home.terminal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import app.adapter2.PosTotalSubListAdapter
import app.callback.ItemBinder
import app.databinding2.TerminalPieBinding
import app.model.PieEntry
import app.model3.PosTotalModel
import app.picker.HeaderStyler
import app.presenter.PosTotalPresenter
import app.ui.callback.PosTotalCallback
import com.zentevia.klbb.model.resp.PosTotalSubListBean
import com.zentevia.klbb.model.resp.PosTotalTotalBean
import com.zentevia.letk.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.TreeMap

class TerminalStatisticsFragment : BaseFragment<TerminalPieBinding, PosTotalModel>(),
    PosTotalCallback {

    /**
     * Backing data for the list adapter; it is only changed in place through clear and addAll and
     * then announced with notifyDataSetChanged.
     */
    private var contentList = ArrayList<PosTotalSubListBean.ContentBean>()

    /**
     * Rebuilt from scratch on every showTotal call.
     */
    private var pieEntries = ArrayList<PieEntry>()

    var presenter: PosTotalPresenter? = null

    // 刷新时等待完成的请求数，减到0时结束刷新
    private var refreshCount = 0

    /**
     * A refresh sets the count to 2; the first decrement leaves it at 1 and the header keeps
     * spinning, and the next brings it to 0 and finishes the refresh. The <= test still finishes
     * the refresh if the count is already below 1.
     */
    override fun onTotalEmpty() {
        if (--refreshCount <= 0)
            binding.refreshLayout.finishRefresh(0)
    }

    /**
     * A page-0 response replaces the list and turns load-more back on. A later page is appended
     * and ends the load-more spinner.
     */
    override fun showSubList(posTotalSubListBean: PosTotalSubListBean) {
        binding.listView.setError(false)
        if (posTotalSubListBean.content != null) {
            if (binding.listView.page == 0) {
                binding.listView.setLoadMoreEnable(true)
                contentList.clear()
            } else
                binding.listView.loadMoreComplete()
            contentList.addAll(posTotalSubListBean.content)
        } else {
            // A null page still empties the list when it is page 0, and always ends any pending
            // load-more.
            if (binding.listView.page == 0)
                contentList.clear()
            binding.listView.loadMoreComplete()
        }

        binding.listView.adapter!!.notifyDataSetChanged()

        // Jumps back to the top only for the first page, so appended pages keep the user's scroll
        // position.
        if (binding.listView.page == 0) {
            binding.listView.scrollToPosition(0)
        }

        // A short page ends paging. With pageSize 10, a page of 7 items disables load-more. A full
        // page of 10 leaves it on, and the next page, if empty, turns it off.
        if (posTotalSubListBean.content == null || posTotalSubListBean.content.isEmpty() || posTotalSubListBean.content.size < binding.listView.pageSize)
            binding.listView.setLoadMoreEnable(false)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_terminal_statistics
    }

    /**
     * Uses the same countdown as onTotalEmpty, so either totals callback can end the refresh.
     */
    override fun hideTotalLoading() {
        if (--refreshCount <= 0)
            binding.refreshLayout.finishRefresh(0)
    }

    override fun showTotal(posTotalTotalBean: PosTotalTotalBean) {
        viewModel!!.posTotal = posTotalTotalBean
        binding.terminalTop.setmNumText(posTotalTotalBean.totalTerminal)
        binding.terminalBottom.setmNumText(posTotalTotalBean.depositTotal)
        binding.terminalMiddle.setmNumText(posTotalTotalBean.dqDepositTotal)

        pieEntries.clear()

        // Each of the four counts must parse as an integer, or parseInt throws. When all four are
        // zero, placeholder slices are drawn instead of real values.
        if (Integer.parseInt(posTotalTotalBean.dqDepositNone) == 0 && Integer.parseInt(posTotalTotalBean.deposit) == 0
            && Integer.parseInt(posTotalTotalBean.depositNone) == 0 && Integer.parseInt(posTotalTotalBean.dqDeposit) == 0
        ) {
            // The loop adds i = 0, 1, 2, 3 in that order, giving the colours ffa73af, fa7268,
            // 4ad382 and 4880ff. That is the same colour order as the real-data branch. Equal
            // weights give four quarter slices.
            for (i in 0..3) {
                when (i) {
                    1 -> {
                        pieEntries.add(
                            PieEntry(
                                666666f,
                                String.format("", i),
                                resources.getColor(R.color.c_fa7268)
                            )
                        )
                    }
                    2 -> {
                        pieEntries.add(
                            PieEntry(
                                666666f,
                                String.format("", i),
                                resources.getColor(R.color.c_4ad382)
                            )
                        )
                    }
                    3 -> {
                        pieEntries.add(
                            PieEntry(
                                666666f,
                                String.format("", i),
                                resources.getColor(R.color.c_4880ff)
                            )
                        )
                    }
                    0 -> {
                        pieEntries.add(
                            PieEntry(
                                666666f,
                                String.format("", i),
                                resources.getColor(R.color.c_ffa73af)
                            )
                        )
                    }
                }
            }
        } else {
            // Real slices in a fixed order: dqDepositNone, deposit, depositNone, dqDeposit. For
            // values 1, 2, 3 and 4 the slices take 10%, 20%, 30% and 40% of the circle.
            for (i in 1..4) {
                when (i) {
                    1 -> {
                        pieEntries.add(
                            PieEntry(
                                java.lang.Float.parseFloat(posTotalTotalBean.dqDepositNone),
                                String.format("", i),
                                resources.getColor(R.color.c_ffa73af)
                            )
                        )
                    }
                    2 -> {
                        pieEntries.add(
                            PieEntry(
                                java.lang.Float.parseFloat(posTotalTotalBean.deposit),
                                String.format("", i),
                                resources.getColor(R.color.c_fa7268)
                            )
                        )
                    }
                    3 -> {
                        pieEntries.add(
                            PieEntry(
                                java.lang.Float.parseFloat(posTotalTotalBean.depositNone),
                                String.format("", i),
                                resources.getColor(R.color.c_4ad382)
                            )
                        )
                    }
                    4 -> {
                        pieEntries.add(
                            PieEntry(
                                java.lang.Float.parseFloat(posTotalTotalBean.dqDeposit),
                                String.format("", i),
                                resources.getColor(R.color.c_4880ff)
                            )
                        )
                    }
                }
            }
        }
        // Each block applies its settings and then calls refresh: first the data, text and
        // animation, then a 0.55 inner radius, then a start angle of 0.
        binding.pieChart.run {
            setData(pieEntries)
            setShowText(false)
            setShowAnimation(true)
            refresh()
        }
        binding.pieChart.run {
            setInnerRadiusRatio(0.55f)
            refresh()
        }
        binding.pieChart.run {
            setStartAngle(0f)
            refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("终端统计")
    }

    override fun initData() {
        // The presenter is created before the refresh listener is attached and before autoRefresh
        // fires, because the listener uses presenter!!.
        presenter = PosTotalPresenter(this)
        HeaderStyler.applyHeaderStyle(binding.refreshHeader)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // The countdown and the page are reset before either request is sent, so the list
                // request always asks for page 0 and the counter starts from 2.
                refreshCount = 2
                binding.listView.page = 0
                presenter!!.loadTotal(binding.refreshLayout)
                loadPage()
            }
        })

        // Fires the listener above right away, which loads the totals and the first page.
        binding.refreshLayout.autoRefresh(0)

        binding.listView.setLayoutManager(AnimRFLinearLayoutManager(context))
        // The list's own refresh is off, and its onRefresh below is empty; only the outer refresh
        // layout reloads data.
        binding.listView.setRefreshEnable(false)
        binding.listView.setAdapter(
            PosTotalSubListAdapter(
                contentList,
                R.layout.item_terminal_statistics,
                object :
                    ItemBinder<PosTotalSubListBean.ContentBean> {
                    override fun onBind(item: PosTotalSubListBean.ContentBean, holder: View, position: Int) {

                        val tvName = holder.findViewById<TextView>(R.id.tv_name)
                        val tvTerminalNum = holder.findViewById<TextView>(R.id.tv_terminal_num)
                        val tvPos = holder.findViewById<TextView>(R.id.tv_pos)
                        val itemTradNum = holder.findViewById<TextView>(R.id.tv_pos_trad)

                        tvName.setText(item.agentName)
                        tvTerminalNum.setText(item.totalTerminal.toString())
                        tvPos.setText(item.dqDepositTotal.toString())
                        itemTradNum.setText(item.depositTotal.toString())

                        // Tapping a row opens TerminalSubProxyFragment with that row's agentNo,
                        // passed as a string.
                        holder.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                val bundle = Bundle()
                                bundle.putString("agentNo", item.agentNo.toString())
                                TerminalSubProxyFragment.start(
                                    this@TerminalStatisticsFragment,
                                    bundle
                                )
                            }
                        })
                    }
                })
        )

        //加载更多
        binding.listView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // The page is increased before loadPage reads it. Page numbering starts at 0, so
                // the first load-more asks for page 1.
                binding.listView.page += 1
                loadPage()
            }

            override fun onRefresh() {

            }
        })

    }

    fun loadPage() {
        // The parameters are page and size taken from the list view's current paging state.
        val params = TreeMap<String, Any>()
        params["page"] = binding.listView.page
        params["size"] = binding.listView.pageSize
        presenter!!.loadSubList(params, binding.refreshLayout, binding.listView)
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getVariableId(): Int {
        return 44
    }

}
