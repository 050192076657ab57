/*
 * Shows a paged income list for a selectable date range and income type, backed by
 * AccountIncomePresenter, which calls back into showCsList, showIncome and showMessage. initData
 * sets the default range to the current month, wires the pull-to-refresh and load-more listeners
 * and starts a refresh. The first refresh loads the type list instead of income, because
 * filterItems is still empty; showCsList then fills it and issues the first income request itself.
 * Every later refresh, type choice or time choice resets to page 0 and calls requestData. That
 * request uses the shared startDate, endDate and filterType fields and the list's page counter.
 */
package com.zentevia.klbb.ui.withdraw

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.AccountIncomeBean
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.letk.R
import app.adapter2.AccountIncomeAdapter
import app.adapter2.CSAdapter
import app.callback.ItemBinder
import app.common.AmountUtil
import app.databinding2.RefreshListBinding3
import app.model3.LoginModel
import app.picker.AddressPicker
import app.picker.ExpandAnimator
import app.picker.HeaderStyler
import app.picker.RoundedItemDecoration
import app.picker.callback.ItemsListener
import app.presenter.AccountIncomePresenter
import app.ui.callback.AccountIncomeCallback
import app.util.DimenUtil
import app.util.AppContext
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.yokeyword.fragmentation.SupportFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

class IncomeMonthFragment : BaseFragment<RefreshListBinding3, LoginModel>(), AccountIncomeCallback {

    companion object {
        /**
         * 使用 Fragment Arguments 作为数据传递。
         */
        fun start(
            from: SupportFragment,
            args: Bundle?,
        ) {
            val fragment = IncomeMonthFragment()
            fragment.arguments = args
            from.start(fragment)
        }
    }


    /**
     * Created in initData, so requestData and the refresh listener rely on initData having run
     * first.
     */
    var presenter: AccountIncomePresenter? = null
    private var filterHelper: ExpandAnimator? = null
    /**
     * startDate and endDate hold compact yyyyMMdd strings; an empty value leaves that bound out of
     * the request.
     */
    var startDate = ""
    var endDate = ""
    /**
     * Key of the chosen type filter; the empty key of the "全部" entry leaves the type out of the
     * request.
     */
    var filterType = ""
    /**
     * Doubles as the "type list loaded" flag: while empty, a refresh loads this list instead of
     * income.
     */
    val filterItems: ArrayList<CSBean> = ArrayList()
    /**
     * The same list instance is handed to AccountIncomeAdapter, so it is changed in place and
     * never replaced.
     */
    private val incomeList: ArrayList<AccountIncomeBean.ContentBean> = ArrayList()

    /**
     * Page 0 replaces the list and later pages append to it. When content is null, earlier rows
     * stay unless this is page 0.
     */
    override fun showIncome(bean: AccountIncomeBean) {

        if (bean.content != null) {
            if (binding.recyclerView.page == 0) {
                incomeList.clear()
            } else {
                binding.recyclerView.loadMoreComplete()
            }
            incomeList.addAll(bean.content)
        } else {
            if (binding.recyclerView.page == 0) {
                incomeList.clear()
            }
            binding.recyclerView.loadMoreComplete()
        }

        binding.recyclerView.adapter!!.notifyDataSetChanged()
        if (binding.recyclerView.page == 0) {
            binding.recyclerView.scrollToPosition(0)
        }
        // Example: with a pageSize of 10, a reply of 7 rows turns load-more off. A full page of 10
        // leaves it on, so the next scroll asks for one more page.
        if (bean.content == null || bean.content.isEmpty() || bean.content.size < binding.recyclerView.pageSize) {
            //没有更多的数据
            binding.recyclerView.setLoadMoreEnable(false)
        }
    }

    /**
     * A TreeMap keeps the parameters ordered by key. Blank filters are skipped, so "全部" and an
     * unset range send only page and size.
     */
    private fun requestData() {
        val map: MutableMap<String, String> = TreeMap<String, String>()
        map.put("page", binding.recyclerView.page.toString() + "")
        map.put("size", binding.recyclerView.pageSize.toString() + "")
        if (!TextUtils.isEmpty(filterType)) {
            map.put("type", filterType)
        }
        if (!TextUtils.isEmpty(startDate)) {
            map.put("start", startDate)
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("end", endDate)
        }
        presenter!!.loadIncome(map, binding.swipeLayout, binding.recyclerView)
    }

    /**
     * ll_filter toggles the type panel and ll_time opens the range picker.
     */
    public override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.getId()) {
            R.id.ll_filter -> {

                if (filterHelper == null) {
                    filterHelper = ExpandAnimator()
                }
                // Collapsing slides the panel up by its own height and re-enables pull-to-refresh.
                // The income list only reappears when the collapse animation reports it has
                // finished.
                if (binding.rvFilter.getVisibility() === View.VISIBLE) {
                    binding.swipeLayout.setEnableRefresh(true)
                    filterHelper!!.animateExpand(binding.rvFilter,
                        null,
                        binding.rvFilter.getTranslationY(),
                        (-binding.rvFilter.getHeight()).toFloat(),
                        false,
                        object : ExpandAnimator.Callback {
                            override fun onFinished(isExpand: Boolean) {
                                if (!isExpand) {
                                    binding.recyclerView.setVisibility(View.VISIBLE)
                                }
                            }
                        })
                } else {
                    // Expanding hides the income list and blocks pull-to-refresh so the panel owns
                    // the screen. It then slides the panel from one height above into place.
                    binding.rvFilter.setVisibility(View.VISIBLE)
                    binding.recyclerView.setVisibility(View.GONE)
                    binding.swipeLayout.setEnableRefresh(false)
                    filterHelper!!.animateExpand(binding.rvFilter,
                        null,
                        (-binding.rvFilter.getHeight()).toFloat(),
                        0f,
                        true,
                        null)
                }
            }

            R.id.ll_time -> {
                AddressPicker.showTimePicker(
                    getContext()!!, object : ItemsListener {
                        // The picker returns dates with dashes, which are removed to match the
                        // yyyyMMdd request format. autoRefresh then runs the refresh listener,
                        // which resets to page 0.
                        override fun onSelected(items: List<String>) {
                            startDate = items[0]!!.replace("-", "")
                            endDate = items[1]!!.replace("-", "")
                            binding.swipeLayout.autoRefresh(0)
                            binding.tvTime.setText(items[0] + "--" + items[1])
                        }
                    })
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("月结明细")
        AppContext.tintDrawable(binding.ivFilter.background, R.color.white_1)
        AppContext.tintDrawable(binding.ivTime.background, R.color.white_1)

    }

    /**
     * The message text is ignored; the list only switches to its error state.
     */
    override fun showMessage(msg: String?) {
        binding.recyclerView.setError(true)
    }

    /**
     * Sets up the default range, the presenter, the listeners, the adapter and the first refresh.
     */
    override fun initData() {
        HeaderStyler.applyHeaderStyle(binding.header)
        // Paging is handled by the RecyclerView's own load-more, so the refresh layout's load-more
        // stays off.
        binding.swipeLayout.setEnableLoadMore(false)
        //默认是本月结明细
        val calendar: Calendar = Calendar.getInstance()
        val nowDate: Date = calendar.getTime()
        val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM")

        // The range runs from the 1st of this month to the 1st of next month. Calendar.add rolls
        // the year, so December ends on the 1st of January. The text view keeps the dashed form,
        // and the stored fields drop the dashes.
        val dateStart: String = format.format(nowDate) + "-01"
        //将月份加一
        calendar.add(Calendar.MONTH, 1)
        val dateEnd: String = format.format(calendar.getTime()) + "-01"
        startDate = dateStart.replace("-", "")
        endDate = dateEnd.replace("-", "")
        binding.tvTime.setText(dateStart + "--" + dateEnd)
        presenter = AccountIncomePresenter(this)
        binding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The first refresh only fetches the type list. showCsList then makes the income
                // request, so page 0 is loaded once per refresh either way.
                if (filterItems.size == 0) {
                    presenter!!.loadCsList(binding.swipeLayout)
                    return
                }
                binding.recyclerView.setPage(0)
                binding.recyclerView.setLoadMoreEnable(true)
                requestData()
            }
        })
        binding.recyclerView.setLayoutManager(AnimRFLinearLayoutManager(
            getContext()))
        binding.recyclerView.setAdapter(AccountIncomeAdapter(incomeList,
            R.layout.item_income,
            object : ItemBinder<AccountIncomeBean.ContentBean> {
                override fun onBind(data: AccountIncomeBean.ContentBean, view: View, position: Int) {
                    val tv_title = view.findViewById<TextView>(R.id.tv_title)
                    val tv_income = view.findViewById<TextView>(R.id.tv_income)
                    val tv_time = view.findViewById<TextView>(R.id.tv_time)
                    tv_title!!.setText(data.subType)

                    // Only positive amounts get a "+" prefix; zero and negative amounts are shown
                    // exactly as AmountUtil formats them.
                    if (data.amount.toDouble() == 0.0) {
                        tv_income!!.setText(AmountUtil.formatAmount(data.amount))
                    } else if (data.amount.toDouble() > 0) {
                        tv_income!!.setText("+" + AmountUtil.formatAmount(data.amount))
                    } else {
                        tv_income!!.setText(AmountUtil.formatAmount(data.amount))
                    }
                    tv_time!!.setText(data.businessTime)
                    // Opens the detail screen with the row id passed as a string under "detailId".
                    view.setOnClickListener(View.OnClickListener {
                        val args = Bundle()
                        args.putString("detailId", data.id.toString())
                        IncomeDetailFragment.launch(this@IncomeMonthFragment, args)
                    })
                }
            }))
        // Load-more advances the page counter before requesting, so showIncome sees a non-zero
        // page and appends. The list's own refresh callback is left empty because pull-to-refresh
        // belongs to swipeLayout.
        binding.recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                binding.recyclerView.setPage(binding.recyclerView.page + 1)
                requestData()
            }

            public override fun onRefresh() {
            }
        })
        val itemDecoration = RoundedItemDecoration(binding.recyclerView)
        itemDecoration.setCornerRadii(DimenUtil.dpToPx(8).toInt(),
            DimenUtil.dpToPx(8).toInt(),
            0,
            0)
        binding.recyclerView.addItemDecoration(itemDecoration)
        // Triggers the listener set above. On this first run filterItems is empty, so the type
        // list is loaded first.
        binding.swipeLayout.autoRefresh(0)


        binding.recyclerView.setLoadMoreEnable(true)
        // The RecyclerView's built-in refresh is off so only swipeLayout drives reloads.
        binding.recyclerView.setRefreshEnable(false)
        binding.filterLayout.setOnClickListener(this)
        binding.timeLayout.setOnClickListener(this)
    }

    /**
     * Rebuilds the filter list with a leading "全部" entry whose key is empty. It then requests page
     * 0 of income with the current filterType.
     */
    override fun showCsList(csList: List<CSBean>) {
        filterItems.clear()
        filterItems.add(CSBean("", "全部"))
        filterItems.addAll(csList)
        binding.rvFilter.setLayoutManager(LinearLayoutManager(getContext()))
        val itemDecoration = RoundedItemDecoration(binding.recyclerView)
        itemDecoration.setCornerRadii(DimenUtil.dpToPx(8).toInt(),
            DimenUtil.dpToPx(8).toInt(),
            0,
            0)
        binding.rvFilter.addItemDecoration(itemDecoration)
        binding.rvFilter.setAdapter(CSAdapter(filterItems,
            R.layout.item_layout_status,
            object : ItemBinder<CSBean> {
                // Binding a checked row writes its key into filterType, so the fields follow
                // whichever item holds the checked flag.
                override fun onBind(data: CSBean, view: View, position: Int) {
                    val tv_filter = view.findViewById<TextView>(R.id.tv_title)
                    val iv_selected = view.findViewById<ImageView>(R.id.iv_selected)
                    tv_filter!!.setText(data.value)
                    if (data.checked) {
                        filterType = data.key
                        iv_selected!!.setImageResource(R.mipmap.icon_success)
                    } else {
                        iv_selected!!.setImageDrawable(null)
                    }
                    // Selecting a row makes it the only checked one and stores its key. It then
                    // closes the panel without animation, restores the income list and
                    // pull-to-refresh, and refreshes from page 0.
                    view.setOnClickListener {
                        for (item in filterItems) {
                            item.checked = false
                        }
                        filterType = data.key
                        data.checked = true
                        binding.rvFilter.setVisibility(View.GONE)
                        binding.rvFilter.getAdapter()!!.notifyDataSetChanged()
                        binding.recyclerView.setVisibility(View.VISIBLE)
                        binding.swipeLayout.setEnableRefresh(true)
                        binding.swipeLayout.autoRefresh(0)
                    }
                }
            }))
        binding.recyclerView.setPage(0)
        requestData()
    }

    public override fun getLayoutId(): Int {
        return R.layout.fragment_income_month
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    public override fun getVariableId(): Int {
        return 14
    }
}
