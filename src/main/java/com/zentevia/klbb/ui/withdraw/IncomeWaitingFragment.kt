/*
 * Shows a paged list of account income entries for a date range and an optional type, with a
 * slide-down panel for picking the type and a tap-through to a detail screen. initData sets a
 * seven-day default range, wires both lists and the pull-refresh listener, then starts a refresh.
 * While filterList is empty, a refresh is handed to presenter.refresh; once showCsList has filled
 * it, each refresh resets to page 0 and calls loadData. loadData sends page, size, type and date
 * range to presenter.loadMore, and results come back through showIncome, which replaces or appends
 * rows. The fields filterType, startTime and endTime, plus the list's page counter, are the state
 * shared by these steps.
 */
package com.zentevia.klbb.ui.withdraw

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ItemBinder
import app.util.AppContext
import app.util.DimenUtil
import app.adapter2.AccountIncomeAdapter
import app.adapter2.CSAdapter
import app.databinding2.ListFilterBinding
import app.presenter.AccountPresenter2
import app.picker.AddressPicker
import app.picker.ExpandAnimator
import app.picker.HeaderStyler
import app.picker.RoundedItemDecoration
import app.picker.callback.ItemsListener
import app.ui.callback.IncomeDetailCallback
import app.model3.MerchantModel
import app.common.AmountUtil
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.AccountIncomeBean
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TreeMap

class IncomeWaitingFragment : BaseFragment<ListFilterBinding, MerchantModel>(), IncomeDetailCallback {
    /**
     * Created in initData; loadData dereferences it with !!, so loadData must not run before
     * initData.
     */
    private var presenter: AccountPresenter2? = null
    /**
     * Created on the first filter click and reused after that.
     */
    private var filterAnimator: ExpandAnimator? = null
    /**
     * Both dates are kept as yyyyMMdd with the dashes stripped; initData sets them and the time
     * picker replaces them.
     */
    private var startTime:String = ""
    private var endTime:String = ""
    /**
     * Empty means loadData sends no type parameter.
     */
    private var filterType:String = ""
    /**
     * Starts with a synthetic entry whose key is empty; whether this list is empty decides which
     * path a refresh takes.
     */
    private val filterList = ArrayList<CSBean>()
    /**
     * The adapter shares this list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private val incomeList: ArrayList<AccountIncomeBean.ContentBean> = ArrayList()
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.ll_filter -> {
                if (filterAnimator == null) {
                    filterAnimator = ExpandAnimator()
                }
                // When the panel is open it is closed by sliding translationY from its current
                // value to minus its height, and the income list reappears only once the animation
                // reports it collapsed.
                if(binding.rvFilter.visibility == View.VISIBLE){
                    //需要隐藏
                    binding.swipeLayout.setEnableRefresh(true)

                    filterAnimator!!.animateExpand(binding.rvFilter,null,binding.rvFilter.translationY,-binding.rvFilter.height.toFloat(),false,object :ExpandAnimator.Callback {
                        override fun onFinished(expanded: Boolean) {
                            if (!expanded) {
                                binding.recyclerView.visibility = View.VISIBLE
                            }
                        }
                    })
                }else{
                    // The panel must be visible before it can slide from minus its height down to
                    // 0; pull-refresh is switched off so a drag cannot reload the hidden list
                    // behind it.
                    binding.rvFilter.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.swipeLayout.setEnableRefresh(false)
                    filterAnimator!!.animateExpand(binding.rvFilter,null,-binding.rvFilter.height.toFloat(),0f,true,null)
                }

            }
            R.id.ll_time -> {
                // The picker returns start and end as dash-separated dates; indexes 0 and 1 are
                // both read.
                AddressPicker.showTimePicker(context!!, object : ItemsListener {
                    override fun onSelected(strArr: List<String>) {
                        setStartTime(strArr[0].replace("-", ""))
                        setEndTime(strArr[1].replace("-", ""))
                        // Calls the refresh listener, which reloads from page 0 with the new
                        // range.
                        binding.swipeLayout.autoRefresh(0)
                        binding.tvTime.text = strArr[0] + "--" + strArr[1]
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("待调账明细")
        AppContext.tintDrawable(binding.ivFilter.background, R.color.white_1)
        AppContext.tintDrawable(binding.ivTime.background, R.color.white_1)
    }

    override fun initData(){
        HeaderStyler.applyHeaderStyle(binding.header)
        binding.swipeLayout.setEnableLoadMore(false)

        //默认获取最近7天数据（包含今天）
        val calendar = Calendar.getInstance()
        // The end date is today and the start date is six days earlier, so both ends are
        // inclusive: if today is day 10, the range runs from day 4 to day 10, which is seven days.
        val time = calendar.time
        // Uses the device's default locale and time zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val end = formatter.format(time)
        calendar.add(Calendar.DAY_OF_MONTH, -6)
        val start = formatter.format(calendar.time)
        startTime = start.replace("-","")
        endTime = end.replace("-","")
        binding.tvTime.text = "$start--$end"

        presenter = AccountPresenter2(this)
        binding.swipeLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // Until showCsList has run there is no type list, so the presenter handles the
                // refresh.
                if(getFilterList().size == 0){
                    getPresenter()!!.refresh(binding.swipeLayout)
                }else{
                    // Load-more is switched back on because showIncome may have turned it off on a
                    // short final page.
                    binding.recyclerView.page = 0
                    binding.recyclerView.setLoadMoreEnable(true)
                    loadData()
                }
            }
        })

        binding.recyclerView.layoutManager = AnimRFLinearLayoutManager(context)
        binding.recyclerView.adapter = AccountIncomeAdapter(
            incomeList,
            R.layout.item_income,
            object :ItemBinder<AccountIncomeBean.ContentBean>{
                override fun onBind(
                    item: AccountIncomeBean.ContentBean,
                    itemView: View,
                    position: Int
                ) {
                    val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
                    val tvIncome = itemView.findViewById<TextView>(R.id.tv_income)
                    val tvTime = itemView.findViewById<TextView>(R.id.tv_time)

                    tvTitle.text = item.subType

                    // Only amounts greater than zero get an explicit "+" prefix. Zero and negative
                    // amounts are passed to formatAmount unchanged.
                    if (item.amount.toDouble() == 0.0) {
                        tvIncome.text = AmountUtil.formatAmount(item.amount)
                    } else {
                        if (item.amount.toDouble() > 0) {
                            tvIncome.text = "+"+AmountUtil.formatAmount(item.amount)
                        } else {
                            tvIncome.text = AmountUtil.formatAmount(item.amount)
                        }
                    }

                    tvTime.text = item.businessTime

                    // 添加点击事件
                    itemView.setOnClickListener {
                        val bundle = Bundle()
                        // 添加交易详情ID参数
                        bundle.putString("detailId",item.id.toString())
                        IncomeDetailFragment.launch(this@IncomeWaitingFragment, bundle)
                    }
                }
            }
        )
        binding.recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            // Left empty because pull-refresh comes from swipeLayout, not from this list.
            override fun onRefresh() {
            }
            override fun onLoadMore() {
                // The page number is advanced before loadData so that the request asks for the
                // next page.
                binding.recyclerView.page += 1
                loadData()
            }
        })

        val bottomItemDecoration = RoundedItemDecoration(binding.recyclerView)
        // The first two radii are 8dp and the last two are zero.
        bottomItemDecoration.setCornerRadii(
            DimenUtil.dpToPx(8).toInt(),
            DimenUtil.dpToPx(8).toInt(),
            0,
            0
        )

        // 添加到 RecyclerView
        binding.recyclerView.addItemDecoration(bottomItemDecoration)
        // The first load runs through the refresh listener registered above.
        binding.swipeLayout.autoRefresh(0)
        binding.recyclerView.setLoadMoreEnable(true)
        // The list's own refresh is turned off, which leaves pull-refresh to swipeLayout alone.
        binding.recyclerView.setRefreshEnable(false)
        binding.llFilter.setOnClickListener(this)
        binding.llTime.setOnClickListener(this)
    }
    /**
     * On page 0 the rows are replaced; on later pages they are appended and the load-more spinner
     * is ended. A null content on page 0 empties the list.
     */
    override fun showIncome(bean: AccountIncomeBean) {
        // 刷新适配器
        if(bean.content != null){
            if(binding.recyclerView.page == 0) {
                incomeList.clear()
            }else{
                binding.recyclerView.loadMoreComplete()
            }
            incomeList.addAll(bean.content)
        }else{
            if(binding.recyclerView.page == 0) {
                incomeList.clear()
            }
            binding.recyclerView.loadMoreComplete()
        }
        binding.recyclerView.adapter!!.notifyDataSetChanged()

        // After a first page the list scrolls back to the top.
        if(binding.recyclerView.page == 0) {
            binding.recyclerView.scrollToPosition(0)
        }

        // A page shorter than pageSize is treated as the last one. For example, with pageSize 10,
        // a reply of 7 rows turns load-more off.
        if(bean.content == null || bean.content.isEmpty() || bean.content.size < binding.recyclerView.pageSize){
            binding.recyclerView.setLoadMoreEnable(false)
        }
    }
    /**
     * Rebuilds the type list on each call, placing the empty-key entry first so that choosing it
     * sends no type.
     */
    override fun showCsList(list: List<CSBean>) {
        filterList.clear()
        filterList.add(CSBean("","全部"))
        filterList.addAll(list)
        binding.rvFilter.layoutManager = LinearLayoutManager(context)

        val bottomItemDecoration = RoundedItemDecoration(binding.recyclerView)
        bottomItemDecoration.setCornerRadii(
            DimenUtil.dpToPx(8).toInt(),
            DimenUtil.dpToPx(8).toInt(),
            0,
            0
        )

        // 添加到 RecyclerView
        binding.rvFilter.addItemDecoration(bottomItemDecoration)
        binding.rvFilter.adapter = CSAdapter(
            filterList, R.layout.item_layout_status,
            object : ItemBinder<CSBean> {
                override fun onBind(csBean: CSBean, itemView: View, position: Int) {
                    val tvFilter = itemView.findViewById<TextView>(R.id.tv_title)
                    val ivSelected = itemView.findViewById<ImageView>(R.id.iv_selected)
                    tvFilter.text = csBean.value

                    // Binding a checked row also writes its key into filterType, so the current
                    // choice is set as a side effect of drawing the list.
                    if (csBean.checked == true) {
                        setFilterType(csBean.key)
                        ivSelected.setImageResource(R.mipmap.icon_success) // 选中的图标
                    } else {
                        ivSelected.setImageDrawable(null)
                    }

                    // A click unchecks every entry, checks this one, hides the panel at once
                    // without animating, and refreshes. Because filterList is now non-empty, the
                    // refresh reaches loadData with the new type.
                    itemView.setOnClickListener {
                        // 先重置所有选项为未选中状态
                        for (item in getFilterList()) {
                            item.checked = false
                        }
                        setFilterType(csBean.key)
                        // 设置当前项为选中状态
                        csBean.checked = true
                        //关闭筛选界面
                        binding.rvFilter.visibility = View.GONE
                        binding.rvFilter.adapter!!.notifyDataSetChanged()

                        binding.recyclerView.visibility = View.VISIBLE
                        binding.swipeLayout.setEnableRefresh(true)
                        binding.swipeLayout.autoRefresh(0)
                    }
                }
            }
        )
        // 默认加载第一页数据
        binding.recyclerView.page = 0
        // Loads the first page straight away, without waiting for a refresh.
        loadData()
    }

    fun getFilterList() : ArrayList<CSBean>{
        return filterList
    }

    fun getPresenter() : AccountPresenter2?{
        return presenter
    }

    /**
     * A TreeMap keeps the parameters sorted by key. Empty type and date values are left out rather
     * than sent as blanks.
     */
    fun loadData(){
        // 准备请求参数
        val params: MutableMap<String?, String?> = TreeMap()
        params["page"] = binding.recyclerView.page.toString()
        params["size"] = binding.recyclerView.pageSize.toString()
        if(!TextUtils.isEmpty(filterType)){
            params["type"] = filterType
        }
        if(!TextUtils.isEmpty(startTime)){
            params["start"] = startTime
        }
        if(!TextUtils.isEmpty(endTime)){
            params["end"] = endTime
        }
        // The presenter receives swipeLayout and recyclerView along with the parameters.
        presenter!!.loadMore(params,binding.swipeLayout,binding.recyclerView)
    }
    fun setEndTime(endTime:String) {
        this.endTime = endTime
    }
    fun setStartTime(startTime:String) {
        this.startTime = startTime
    }
    fun setFilterType(filterType:String) {
        this.filterType = filterType
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_income_waiting
    }
    override fun getVariableId(): Int {
        return 15
    }
    /**
     * Any message only puts the list into its error state; the text itself is not shown.
     */
    override fun showMessage(msg: String?) {
        binding.recyclerView.setError(true)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Creates a new instance with the given bundle as its arguments and pushes it through the
         * caller's start.
         */
        fun start(fragment: SupportFragment, bundle: Bundle?) {
            val fragments = IncomeWaitingFragment()
            fragments.arguments = bundle
            fragment.start(fragments)
        }
    }

}
