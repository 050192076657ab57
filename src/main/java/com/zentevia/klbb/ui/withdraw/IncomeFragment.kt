/*
 * Shows a paged list of account income and expense records, filtered by a date range and a
 * category type chosen from a slide-down list. initData sets the default range to the last seven
 * days, sets up the adapters and starts a refresh. Until csBeans is filled, a refresh calls
 * presenter.refresh. Once csBeans is filled, showCsList builds the category list and loads page 0.
 * After that, each refresh resets the list's page to 0 and calls loadData, whose results come back
 * through showIncome. The page counter on mBinding.recyclerView, the incomes list read by the
 * adapter, and type, startTime and endTime are shared by all of these steps.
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
import app.databinding2.RecordListBaseBinding
import app.model3.KycModel
import app.picker.AddressPicker
import app.picker.ExpandAnimator
import app.picker.HeaderStyler
import app.picker.RoundedItemDecoration
import app.picker.callback.ItemsListener
import app.presenter.IncomePresenter
import app.ui.callback.AccountIncomeViewCallback
import app.util.AppContext
import app.util.DimenUtil
import me.yokeyword.fragmentation.SupportFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

class IncomeFragment : BaseFragment<RecordListBaseBinding, KycModel>(),
    AccountIncomeViewCallback {

    /**
     * Created in initData, so the !! calls in loadData and the refresh listener assume initData
     * has already run.
     */
    var presenter: IncomePresenter? = null

    /**
     * Created on the first filter tap and then reused for every later expand or collapse.
     */
    private var filterAnimator: ExpandAnimator? = null

    var startTime: String = ""  //yyyyMMdd
    var endTime: String = ""  //yyyyMMdd
    /**
     * An empty startTime, endTime or type means loadData leaves that parameter out of the request.
     * Choosing the leading "全部" entry sets type back to empty.
     */
    var type: String = ""

    /**
     * While this list is empty, a refresh calls presenter.refresh instead of loading income
     * records. Index 0 is always the "全部" entry added in showCsList.
     */
    val csBeans: ArrayList<CSBean> = ArrayList<CSBean>()
    /**
     * The same list object is handed to AccountIncomeAdapter, so it is only changed in place and
     * then followed by notifyDataSetChanged.
     */
    private val incomes: ArrayList<AccountIncomeBean.ContentBean> = ArrayList()

    /**
     * Page 0 replaces the list and later pages are appended. A reply shorter than a full page ends
     * paging. For example, with pageSize 10 a reply of 7 items turns load-more off until the next
     * refresh turns it back on.
     */
    override fun showIncome(accountIncomeBean: AccountIncomeBean) {

        if (accountIncomeBean.content != null) {

            // Page 0 comes from a refresh, so old rows are dropped. Any other page ends the
            // running load-more spinner.
            if (mBinding.recyclerView.page === 0) {
                incomes.clear()
            } else {
                mBinding.recyclerView.loadMoreComplete()
            }

            incomes.addAll(accountIncomeBean.content)
        } else {
            // A null reply still empties the list on page 0, so an empty result does not leave the
            // previous range's rows on screen.
            if (mBinding.recyclerView.page === 0) {
                incomes.clear()
            }
            mBinding.recyclerView.loadMoreComplete()
        }
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
        if (mBinding.recyclerView.page === 0) {
            mBinding.recyclerView.scrollToPosition(0)
        }
        if (accountIncomeBean.content == null ||
            accountIncomeBean.content.isEmpty() ||
            accountIncomeBean.content.size < mBinding.recyclerView.pageSize
        ) {
            mBinding.recyclerView.setLoadMoreEnable(false)
        }

    }

    private fun loadData() {
        // page and size are always sent, as strings. The filter keys are added only when they are
        // non-empty.
        val params: MutableMap<String?, String?> = TreeMap()
        params["page"] = mBinding.recyclerView.page.toString() + ""
        params["size"] = mBinding.recyclerView.pageSize.toString() + ""
        if (!TextUtils.isEmpty(type))
            params["type"] = type
        if (!TextUtils.isEmpty(startTime))
            params["start"] = startTime!!
        if (!TextUtils.isEmpty(endTime))
            params["end"] = endTime!!
        presenter!!.loadMore(params, mBinding.swipeLayout, mBinding.recyclerView)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            // The picker returns the start and end days with dashes. Stripping the dashes gives
            // the yyyyMMdd form that loadData sends. autoRefresh then runs the refresh listener,
            // which goes back to page 0.
            R.id.ll_time -> {
                AddressPicker.showTimePicker(context!!, object : ItemsListener {
                    override fun onSelected(strArr: List<String>) {
                        startTime = strArr[0].replace("-", "")
                        endTime = strArr[1].replace("-", "")
                        mBinding.swipeLayout.autoRefresh(0)
                        mBinding.tvTime.text = strArr[0] + "--" + strArr[1]
                    }
                })
            }
            R.id.ll_filter -> {
                if (filterAnimator == null) {
                    filterAnimator = ExpandAnimator()
                }

                // Closing the filter slides it from its current offset up to minus its height. The
                // record list is shown again only after the collapse finishes, so the two lists
                // never overlap.
                if (mBinding.rvFilter.visibility === View.VISIBLE) {
                    mBinding.swipeLayout.setEnableRefresh(true)
                    filterAnimator!!.animateExpand(
                        mBinding.rvFilter,
                        null,
                        mBinding.rvFilter.translationY,
                        -mBinding.rvFilter.height.toFloat(),
                        false,
                        object : ExpandAnimator.Callback {
                            override fun onFinished(expanded: Boolean) {
                                if (!expanded) {
                                    mBinding.recyclerView.visibility = View.VISIBLE
                                }
                            }
                        })
                } else {
                    // Opening the filter hides the record list and turns off pull-to-refresh, so a
                    // pull cannot start a load while a category is being chosen. The filter then
                    // slides down from minus its height to 0.
                    mBinding.rvFilter.visibility = View.VISIBLE
                    mBinding.recyclerView.visibility = View.GONE
                    mBinding.swipeLayout.setEnableRefresh(false)
                    filterAnimator!!.animateExpand(
                        mBinding.rvFilter,
                        null,
                        -mBinding.rvFilter.height.toFloat(),
                        0f,
                        true,
                        null
                    )
                }


            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("收支明细")
        AppContext.tintDrawable(
            mBinding.ivFilter.background,
            R.color.white_1
        )
        AppContext.tintDrawable(
            mBinding.ivTime.background,
            R.color.white_1
        )
    }

    /**
     * The message text is not shown. The list is only switched into its error state.
     */
    override fun showMessage(message: String?) {
        mBinding.recyclerView.setError(true)
    }

    override fun initData() {
        // 应用头部样式
        HeaderStyler.applyHeaderStyle(mBinding.header)
        mBinding.swipeLayout.setEnableLoadMore(false)
        // The default range covers seven calendar days including today. For example, if today is
        // the 10th, the start day is the 4th, because the code subtracts six days.
        val cal: Calendar = Calendar.getInstance()
        var date: Date = cal.time
        var formatter = SimpleDateFormat("yyyy-MM-dd")
        val endDay = formatter.format(date)
        cal.add(Calendar.DATE, -6)
        date = cal.getTime()

        val startDay = formatter.format(date)
        startTime = startDay.replace("-", "")
        endTime = endDay.replace("-", "")

        mBinding.tvTime.setText(startDay + "--" + endDay)

        presenter = IncomePresenter(this)


        // This listener is the single entry point for both the first load and every later reload.
        mBinding.swipeLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout?) {

                // Until categories are loaded, the refresh goes to the presenter. showCsList then
                // performs the first income load itself.
                if (csBeans.size == 0) {
                    presenter!!.refresh(mBinding.swipeLayout)
                    return
                }
                // Load-more is turned back on here because showIncome turns it off after a short
                // page.
                mBinding.recyclerView.page = 0
                mBinding.recyclerView.setLoadMoreEnable(true)
                loadData()
            }
        })

        mBinding.recyclerView.setLayoutManager(AnimRFLinearLayoutManager(context))
        mBinding.recyclerView.setAdapter(
            AccountIncomeAdapter(
                incomes, R.layout.item_income,
                object : ItemBinder<AccountIncomeBean.ContentBean> {
                    override fun onBind(item: AccountIncomeBean.ContentBean, view: View, position: Int) {
                        val tvTitle: TextView = view.findViewById(R.id.tv_title)
                        val tvIncome: TextView = view.findViewById(R.id.tv_income)
                        val tvTime: TextView = view.findViewById(R.id.tv_time)
                        val tvBankName: TextView = view.findViewById(R.id.tv_bank_name)

                        if (!TextUtils.isEmpty(item.bankName)) {
                            tvBankName.text = item.bankName
                        } else {
                            tvBankName.text = ""
                        }

                        tvTitle.text = item.subType

                        // Only positive amounts get a "+" in front. Zero and negative amounts are
                        // shown exactly as AmountUtil formats them.
                        if (item.amount.toDouble() == 0.0) {
                            tvIncome.text = AmountUtil.formatAmount(item.amount)
                        } else if (item.amount.toDouble() > 0) {
                            tvIncome.text = "+" + AmountUtil.formatAmount(item.amount)
                        } else {
                            tvIncome.text = AmountUtil.formatAmount(item.amount)
                        }

                        tvTime.text = item.businessTime

                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                val bundle = Bundle()
                                // The detail screen receives the record id as a string under the
                                // key "detailId".
                                bundle.putString("detailId", item.id.toString() + "")
                                IncomeDetailFragment.launch(this@IncomeFragment, bundle)
                            }
                        })

                    }
                })
        )
        mBinding.recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // The page number is increased before loadData reads it. For example, after page 0
                // the next scroll requests page 1.
                mBinding.recyclerView.page = mBinding.recyclerView.page + 1
                loadData()
            }

            override fun onRefresh() {}
        })
        val recyclerDecorator = RoundedItemDecoration(mBinding.recyclerView)
        recyclerDecorator.setCornerRadii(
            DimenUtil.dpToPx(8).toInt(),
            DimenUtil.dpToPx(8).toInt(),
            0,
            0
        )
        mBinding.recyclerView.addItemDecoration(recyclerDecorator)

        // This first autoRefresh reaches the refresh listener while csBeans is still empty, so it
        // starts by calling presenter.refresh.
        mBinding.swipeLayout.autoRefresh(0)
        mBinding.recyclerView.setLoadMoreEnable(true)
        mBinding.recyclerView.setRefreshEnable(false)



        mBinding.llTime.setOnClickListener(this)
        mBinding.llFilter.setOnClickListener(this)


    }



    /**
     * Rebuilds the category list on every call, with "全部" in front. It then resets to page 0 and
     * loads, which produces the first income page.
     */
    override fun showCsList(list: List<CSBean>) {

        csBeans.clear()
        // The empty key on this entry means that selecting it removes the type parameter from the
        // request.
        csBeans.add(CSBean("", "全部"))
        csBeans.addAll(list)

        mBinding.rvFilter.setLayoutManager(LinearLayoutManager(context))
        val recyclerDecorator2 = RoundedItemDecoration(mBinding.recyclerView)
        recyclerDecorator2.setCornerRadii(
            DimenUtil.dpToPx(8).toInt(),
            DimenUtil.dpToPx(8).toInt(),
            0,
            0
        )
        mBinding.rvFilter.addItemDecoration(recyclerDecorator2)
        mBinding.rvFilter.setAdapter(
            CSAdapter(
                csBeans, R.layout.item_layout_status,
                object : ItemBinder<CSBean> {
                    override fun onBind(item: CSBean?, view: View, position: Int) {
                        val tvFilter: TextView = view.findViewById(R.id.tv_title)
                        val ivSelected: ImageView = view.findViewById(R.id.iv_selected)

                        tvFilter.text = item!!.value

                        // Binding the checked row also writes its key into type, so type stays in
                        // step with whichever row shows the tick.
                        if (item.checked) {
                            type = item.key
                            ivSelected.setImageResource(R.mipmap.icon_success)
                        } else {
                            ivSelected.setImageDrawable(null)
                        }

                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {

                                // Selection is single-choice: every row is cleared and then only
                                // the tapped row is marked. Afterwards the filter closes,
                                // pull-to-refresh is turned back on, and a refresh reloads page 0
                                // with the new type.
                                for (cs in csBeans) {
                                    cs.checked = false
                                }
                                type = item.key!!
                                item.checked = true

                                mBinding.rvFilter.setVisibility(View.GONE)
                                mBinding.rvFilter.adapter!!.notifyDataSetChanged()
                                mBinding.recyclerView.setVisibility(View.VISIBLE)
                                mBinding.swipeLayout.setEnableRefresh(true)
                                mBinding.swipeLayout.autoRefresh(0)
                            }
                        })


                    }
                })
        )

        mBinding.recyclerView.page = 0
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_income
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getVariableId(): Int {
        return 13
    }

    companion object {
        /**
         * Builds a new instance carrying the given arguments and pushes it on top of the calling
         * fragment using that fragment's start.
         */
        fun start(fragment: SupportFragment, bundle: Bundle?) {
            val fragmentS = IncomeFragment()
            fragmentS.arguments = bundle
            fragment.start(fragmentS)
        }
    }

}
