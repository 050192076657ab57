/*
 * Shows a merchant's commission history as an expandable list: one row per month, with that
 * month's trading-day rows inserted directly below it. initData reads the customer from the
 * fragment arguments, creates the presenter, wires the refresh layout and adapter, and then
 * triggers a refresh that loads the month rows through showCommissionList. Tapping a month row
 * either collapses it, fetches its days through loadMonthCommission (answered by
 * showCommissionDays), or reinserts days it already holds. monthList is the one backing list
 * shared by the adapter and every callback, and each change to it ends with a full
 * notifyDataSetChanged.
 */
package com.zentevia.klbb.ui.home.merchant

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.adapter.BaseRecyclerAdapter
import app.adapter.RecyclerItem
import app.callback.ItemBinder
import app.adapter2.MonthCommissionAdapter
import app.ui.callback.MonthCommissionCallback
import app.databinding2.BaseAppBarRefreshBinding
import app.model3.FeeModel
import app.presenter.CommissionPresenter
import app.picker.HeaderStyler
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.ShadowLayout
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.MonthCommissionBean
import com.zentevia.klbb.model.resp.TradingDayBean
import com.zentevia.letk.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.TreeMap
import me.yokeyword.fragmentation.SupportFragment

class MerchantTransDetailFragment : BaseFragment<BaseAppBarRefreshBinding, FeeModel>(),
    MonthCommissionCallback {
    /**
     * Stays null until initData runs, and the refresh and click handlers dereference it with !!,
     * so they only work after initData.
     */
    var presenter: CommissionPresenter? = null
        private set

    /**
     * Read from the arguments in initData and added as the customerNo parameter of every request
     * built here.
     */
    var customerNo: String = ""
        private set
    private var customerName: String = ""

    /**
     * Holds month rows and day rows together. A month's day rows must sit directly after it,
     * because collapsing and re-expanding work by adapter position.
     */
    val monthList: ArrayList<MonthCommissionBean> = ArrayList()

    override fun getLayoutId(): Int = R.layout.fragment_merchant_trans_detail

    override fun getVariableId(): Int = 7

    /**
     * Only clears the spinner flag and redraws. The list itself is left unchanged.
     */
    override fun showCommission(monthCommissionBean: MonthCommissionBean) {
        monthCommissionBean.loading = false
        binding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    override fun showCommissionDays(
        monthCommissionBean: MonthCommissionBean,
        list: List<TradingDayBean>
    ) {
        // The loading flag is cleared for any day list. On an empty one the other flags and
        // tradingDayBeans stay as they were, and the redraw below runs.
        monthCommissionBean.loading = false
        // Example: a month at index 2 with three days gets rows at 3, 4 and 5. Only the row at 5
        // is marked INNER_LAST.
        if (list.isNotEmpty()) {
            // The month's position is looked up again at this point rather than passed in, because
            // earlier expansions may have moved it.
            val index = monthList.indexOf(monthCommissionBean)

            // Insert one day row per trading day directly below the month row
            for (i in 0 until list.size) {
                val t = MonthCommissionBean().apply {
                    this.tradingDayBean = list[i]
                }

                if (i == list.size - 1) {
                    t.itemType = TradingDayBean.ItemType.INNER_LAST
                } else {
                    t.itemType = TradingDayBean.ItemType.INNER_DEFAULT
                }

                monthList.add(index + i + 1, t)
            }

            // Caching the days and setting hasData lets a later expand rebuild the rows without a
            // new request. open becomes true only once rows were actually inserted.
            monthCommissionBean.tradingDayBeans = list
            monthCommissionBean.hasData = true
            monthCommissionBean.open = true
        }

        binding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    /**
     * Replaces the whole list, so any day rows from expanded months disappear together with their
     * month rows.
     */
    override fun showCommissionList(list: List<MonthCommissionBean>) {
        this.monthList.clear()
        this.monthList.addAll(list)
        binding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("商户交易详情")
    }

    override fun initData() {
        HeaderStyler.applyHeaderStyle(binding.header)
        // The arguments must be set or the !! throws. A missing key falls back to an empty string.
        customerName=arguments!!.getString("customerName","")
        customerNo=arguments!!.getString("customerNo","")
        binding.tvCustomerName.text=customerName
        binding.tvCustomerNo.text=customerNo

        presenter=CommissionPresenter(this)
        binding.swipeLayout.setEnableLoadMore(false)
        // Pull-to-refresh reloads the month list for this customer. TreeMap keeps the parameters
        // ordered by key.
        binding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                val params = TreeMap<String, String>()
                params.put("platform", "LKL")
                params.put("customerNo",customerNo)
                presenter!!.loadCommissionList(params, binding.swipeLayout, binding.recyclerView)
            }
        })

        binding.recyclerView.layoutManager = AnimRFLinearLayoutManager(context)
        val adapter: BaseRecyclerAdapter<MonthCommissionBean> = MonthCommissionAdapter(
            monthList,
            R.layout.item_merchant_trans_detail,
            object : ItemBinder<MonthCommissionBean> {
                override fun onBind(
                    data: MonthCommissionBean,
                    itemView: View,
                    position: Int
                ) {
                    // Only month rows get the arrow, spinner, corner styling and click handler.
                    // Day rows only get their text set.
                    if (data.itemType == RecyclerItem.ItemType.TYPE_ITEM) {
                        val slLayout = itemView.findViewById<ShadowLayout>(R.id.sl_layout)
                        val divider = itemView.findViewById<View>(R.id.divider)
                        val arrow = itemView.findViewById<View>(R.id.iv_arrow)
                        val loading = itemView.findViewById<ProgressBar>(R.id.progressBar)
                        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
                        val tvAmount = itemView.findViewById<TextView>(R.id.tv_amount)

                        tvTime.text = data.monthStr
                        tvAmount.text = data.amountStr

                        // An open month has flat bottom corners, no bottom shadow margin and a
                        // visible divider, so the day rows below appear attached to it.
                        if (data.open) {
                            arrow.visibility = View.VISIBLE
                            arrow.rotation = 90f
                            loading.visibility = View.GONE

                            divider.visibility = View.VISIBLE

                            slLayout.setCornerRadiusBL(0f)
                            slLayout.setCornerRadiusBR(0f)
                            slLayout.setShadowMarginBottom(0)
                        } else {
                            arrow.rotation = 0f
                            divider.visibility = View.GONE

                            // When closed, the bottom corners take the top-left radius and the
                            // bottom shadow margin copies the top one, restoring a fully rounded
                            // card.
                            slLayout.setCornerRadiusBL(slLayout.cornerRadiusTL)
                            slLayout.setCornerRadiusBR(slLayout.cornerRadiusTL)
                            slLayout.setShadowMarginBottom(slLayout.shadowMarginTop)

                            // The spinner takes the arrow's place only while a collapsed month is
                            // waiting for its days.
                            if (data.loading) {
                                loading.visibility = View.VISIBLE
                                arrow.visibility = View.GONE
                            } else {
                                loading.visibility = View.GONE
                                arrow.visibility = View.VISIBLE
                            }
                        }

                        itemView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // Taps are ignored while the day request is in flight, so one
                                // month cannot be fetched or expanded twice at once.
                                if (data.loading) {
                                    return
                                }

                                if (data.open) {
                                    // Collapse: drop the day rows below this month
                                    divider.visibility = View.GONE

                                    data.open = false
                                    arrow.rotation = 0f

                                    // Removes one row after the month for each cached day.
                                    // Example: a month at position 1 with 3 days removes index 2
                                    // three times. The size check stops the removal at the end of
                                    // the list.
                                    for (i in data.tradingDayBeans!!.indices) {
                                        if (position + 1 < monthList.size) {
                                            monthList.removeAt(position + 1)
                                        }
                                    }
                                    binding.recyclerView.adapter!!.notifyDataSetChanged()
                                } else {
                                    // On the first expand, open stays false here.
                                    // showCommissionDays sets it only after the days arrive and
                                    // have been inserted.
                                    if (!data.hasData) {
                                        // First expand: fetch the days of this month
                                        data.loading = true
                                        loading.visibility = View.VISIBLE
                                        arrow.visibility = View.GONE

                                        val params = TreeMap<String, String>()
                                        params.put("platform", "LKL")
                                        params.put("customerNo",customerNo)
                                        params.put("countMonth", data.countMonth)
                                        presenter!!.loadMonthCommission(data, params)
                                    } else {
                                        // Expand again from the already loaded days
                                        data.open = true

                                        // The index is moved forward before each add, so the days
                                        // land in order right after the month. Example: position 4
                                        // with two days inserts at 5 and then 6.
                                        var index = position
                                        for (i in data.tradingDayBeans!!.indices) {
                                            index++

                                            val t = MonthCommissionBean()
                                            t.tradingDayBean = data.tradingDayBeans!![i]
                                            if (i == data.tradingDayBeans!!.size - 1) {
                                                t.itemType = TradingDayBean.ItemType.INNER_LAST
                                            } else {
                                                t.itemType = TradingDayBean.ItemType.INNER_DEFAULT
                                            }

                                            monthList.add(index, t)
                                        }

                                        binding.recyclerView.adapter!!.notifyDataSetChanged()
                                    }
                                }
                            }
                        })
                    } else if (data.itemType == TradingDayBean.ItemType.INNER_DEFAULT) {
                        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
                        val tvAmount = itemView.findViewById<TextView>(R.id.tv_amount)
                        tvTime.text = data.tradingDayBean!!.dayStr
                        tvAmount.text = data.tradingDayBean!!.amountStr
                    } else if (data.itemType == TradingDayBean.ItemType.INNER_LAST) {
                        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
                        val tvAmount = itemView.findViewById<TextView>(R.id.tv_amount)
                        tvTime.text = data.tradingDayBean!!.dayStr
                        tvAmount.text = data.tradingDayBean!!.amountStr
                    }
                }
            })
        adapter.setStripeEnabled(false)
        binding.recyclerView.adapter = adapter

        // Refreshing with no delay fires the listener above. This loads the month list on open, so
        // it has to come after the listener and the adapter are in place.
        binding.swipeLayout.autoRefresh(0)
        binding.recyclerView.setLoadMoreEnable(false)
        binding.recyclerView.setRefreshEnable(false)
    }

    /**
     * The bundle must be non-null and should carry customerName and customerNo, because initData
     * reads both from it.
     */
    companion object Launcher {
        fun start(fragment: SupportFragment, bundle: Bundle?) {
            val to = MerchantTransDetailFragment()
            to.arguments=bundle
            // Pushes this fragment on top of the given fragment, using the Fragmentation library's
            // start.
            fragment.start(to)
        }
    }

}
