/*
 * Shows one agent's terminal totals and a paged list of monthly figures for that agent, using the
 * agentNo passed in the arguments. A pull-to-refresh on the swipe layout resets the list to page 0
 * and asks the presenter for both the totals and the first month page. Scrolling to the end of the
 * recycler view asks for the next page. The presenter answers through showTotal and
 * showMonthTotal, and each call to onMonthEmpty or hideMonthLoading counts down pendingLoads, so
 * the refresh indicator closes only once that count reaches zero.
 */
package com.zentevia.klbb.ui.home.terminal

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.PosTotalSubTotalMonthBean
import com.zentevia.klbb.model.resp.PosTotalTotalBean
import com.zentevia.letk.R
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.adapter2.PosTotalMonthAdapter
import app.ui.callback.PosMonthCallback
import app.databinding2.AgentListBinding
import app.model3.IncomeModel
import app.presenter.PosTotalMonthPresenter
import app.picker.HeaderStyler
import app.callback.ItemBinder
import java.util.TreeMap
import me.yokeyword.fragmentation.SupportFragment

/**
 * 下级代理商
 */
class TerminalSubProxyFragment : BaseFragment<AgentListBinding,IncomeModel>(), PosMonthCallback {
    /**
     * Created in initData; the refresh and load-more listeners use it with !!, so they rely on
     * initData having run first.
     */
    var presenter: PosTotalMonthPresenter? = null
    /**
     * Filled from the "agentNo" argument in initData, empty when that key is absent, and sent with
     * every request.
     */
    var agentNo: String = ""
    /**
     * Backing list for the month adapter; page 0 responses replace its rows and later pages append
     * to them.
     */
    val contents = arrayListOf<PosTotalSubTotalMonthBean.ContentBean>()
    override fun onDestroyView() {
        super.onDestroyView()

    }
    /**
     * Set to 2 at each pull-to-refresh, one for each request sent; at any other time it is 0 or
     * below, so a single later decrement already finishes the refresh.
     */
    var pendingLoads = 0  // 待完成的请求数
    /**
     * Merges one page of monthly rows: for page 0 the list is cleared first so a refresh replaces
     * the old rows, and for later pages the new rows are appended and the load-more footer is
     * finished.
     */
    override fun showMonthTotal(posTotalSubTotalMonthBean: PosTotalSubTotalMonthBean) {
        mBinding.recyclerView.setError(false)
        if (posTotalSubTotalMonthBean.content != null) {
            if (mBinding.recyclerView.page == 0)
                contents.clear()
            else
                mBinding.recyclerView.loadMoreComplete()
            contents.addAll(posTotalSubTotalMonthBean.content)
        } else {
            if (mBinding.recyclerView.page == 0)
                contents.clear()
            mBinding.recyclerView.loadMoreComplete()
        }

        // The adapter is redrawn in full after each merge. Then, if the page held no rows or fewer
        // than pageSize (for example 7 rows with a pageSize of 10), load-more is switched off
        // until the next refresh turns it back on.
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
        // Only a fresh first page jumps back to the top; appended pages keep the scroll position.
        if (mBinding.recyclerView.page == 0) mBinding.recyclerView.scrollToPosition(
            0
        )

        //判断是否已全部加载
        if (posTotalSubTotalMonthBean.content == null || posTotalSubTotalMonthBean.content.isEmpty() || posTotalSubTotalMonthBean.content.size < mBinding.recyclerView.pageSize
        ) mBinding.recyclerView.setLoadMoreEnable(false)
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }
    /**
     * Fills the header with the agent's name, number and seven terminal counts from one totals
     * response.
     */
    override fun showTotal(posTotalTotalBean: PosTotalTotalBean) {
        mBinding.tvAgentName.text=posTotalTotalBean.agentName
        mBinding.tvAgentNo.text=posTotalTotalBean.agentNo
        mBinding.tmPos.setmNumText(posTotalTotalBean.depositTotal)
        mBinding.tmPosDq.setmNumText(posTotalTotalBean.dqDepositTotal)
        mBinding.tmAll.setmNumText(posTotalTotalBean.totalTerminal)
        mBinding.tmPosTradDeposit.setmNumText(posTotalTotalBean.deposit)
        mBinding.tmPosDqDeposit.setmNumText(posTotalTotalBean.dqDeposit)
        mBinding.tmPosDqNone.setmNumText(posTotalTotalBean.dqDepositNone)
        mBinding.tmPosTradNone.setmNumText(posTotalTotalBean.depositNone)

    }
    /**
     * Counts down the same pendingLoads as hideMonthLoading, so an empty month response also
     * closes the refresh once no request is left.
     */
    override fun onMonthEmpty(){
        pendingLoads--
        if (pendingLoads <= 0) {
            mBinding.swipeLayout.finishRefresh(0)  // 所有请求完成，隐藏刷新
        }
    }
    override fun hideMonthLoading() {
        pendingLoads--
        if (pendingLoads <= 0) {
            mBinding.swipeLayout.finishRefresh(0)  // 所有请求完成，隐藏刷新
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("合作方")
    }

    override fun initData() {
        // The !! requires arguments to be set, as Launcher.start does; a missing "agentNo" key
        // gives an empty string.
        agentNo = arguments!!.getString("agentNo", "")
        presenter = PosTotalMonthPresenter(this)
        HeaderStyler.applyHeaderStyle(mBinding.header)
        // The swipe layout only handles pull-to-refresh; paging is left to the recycler view's own
        // load-more.
        mBinding.swipeLayout.setEnableLoadMore(false)
        mBinding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout){
                // Reset before both requests are sent, so that their two completions bring it back
                // to zero.
                pendingLoads = 2  // 重置计数器为2（因为有两个请求）

                // Page 0 makes showMonthTotal replace the list, and load-more is enabled again in
                // case the last page had turned it off.
                mBinding.recyclerView.page=0
                mBinding.recyclerView.setLoadMoreEnable(true)
                // 加载汇总数据
                presenter!!.loadTotal(TreeMap<String,Any>().apply {
                    this["agentNo"] = agentNo
                }, mBinding.swipeLayout)

                // 加载月度数据
                presenter!!.loadMonth(
                    TreeMap<String, Any>().apply {
                        this["page"] = mBinding.recyclerView.page
                        this["size"] = mBinding.recyclerView.pageSize
                        this["agentNo"] = agentNo
                    },
                    mBinding.swipeLayout,
                    mBinding.recyclerView
                )
            }
        })
        // 禁用刷新
        mBinding.recyclerView.setRefreshEnable(false)
        mBinding.recyclerView.setLoadDataListener(object :
            LoadMoreRecyclerView.LoadDataListener {
            override fun onRefresh() {

            }

            override fun onLoadMore() {
                // Incremented before the request so that the call asks for the next page: with
                // page 0 loaded, the scroll sends page 1 with the same size and agentNo.
                mBinding.recyclerView.page++
                presenter!!.loadMonth(
                    TreeMap<String, Any>().apply {
                        this["page"] = mBinding.recyclerView.page
                        this["size"] = mBinding.recyclerView.pageSize
                        this["agentNo"] = agentNo
                    }, mBinding.swipeLayout, mBinding.recyclerView
                )
            }

        })
        // 开始刷新获取数据
        mBinding.swipeLayout.autoRefresh(0)
        mBinding.recyclerView
            .setLayoutManager(AnimRFLinearLayoutManager(context))
        mBinding.recyclerView.setRefreshEnable(false)
        // The adapter and showMonthTotal work on the same contents list.
        mBinding.recyclerView.adapter = PosTotalMonthAdapter(
            contents,
            R.layout.item_terminal_sub_proxy, ContentBinder.instance
        )
    }
    /* 非公有静态内部类实现单例，第一次使用的时候加载且只加载一次 */
    internal class ContentBinder private constructor() :
        ItemBinder<PosTotalSubTotalMonthBean.ContentBean> {
        companion object {
            /**
             * One shared binder; it has no fields of its own, so a single instance serves every
             * row.
             */
            val instance = ContentBinder()
        }

        /**
         * Fills one month row with the month, the terminal total and the two deposit totals, and
         * hides the arrow icon in every row. Both bean and view must be non-null.
         */
        override fun onBind(
            bean: PosTotalSubTotalMonthBean.ContentBean?, view: View?, position: Int
        ) {
            val tv_month =
                view!!.findViewById<TextView>(R.id.tv_month)
            val tv_terminal =
                view.findViewById<TextView>(R.id.tv_terminal)
            val tv_pos_deposit =
                view.findViewById<TextView>(R.id.tv_pos_deposit)
            val tv_pos_none =
                view.findViewById<TextView>(R.id.tv_pos_none)
            val iv_arrow = view.findViewById<ImageView>(R.id.iv_arrow)
            iv_arrow.visibility = View.GONE
            tv_month.text = "${bean!!.countMonth}"
            tv_terminal.text = "${bean.total}"
            tv_pos_deposit.text = "${bean.depositTotal}"
            tv_pos_none.text = "${bean.dqDepositTotal}"

        }

    }
    override fun getLayoutId(): Int = R.layout.fragment_terminal_sub_proxy

    override fun getVariableId(): Int {
        return 45
    }

    companion object Launcher {
        /**
         * 外部提供的启动方法
         */
        fun start(startFragment: SupportFragment, bundle: Bundle?) {
            // The bundle becomes the fragment's arguments and must carry "agentNo" for initData;
            // the calling fragment then pushes the new fragment with start.
            val fragment =
                com.zentevia.klbb.ui.home.terminal.TerminalSubProxyFragment()
            fragment.setArguments(bundle)
            // 启动目标Fragment
            startFragment.start(fragment)
        }
    }
}
