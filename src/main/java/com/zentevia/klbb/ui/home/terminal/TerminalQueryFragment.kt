/*
 * Shows a paged list of terminals that can be narrowed by serial-number search and by four
 * single-choice filter grids in a side drawer: type, reward mode, terminal status and activity
 * flag. Each refresh first makes sure the full status and activity-flag label lists are loaded
 * through showQueryList and showCsList, then queryPos sends the current filters and showPosQuery
 * fills the rows. The drawer grids load in two steps through requestDictionaries: the type list
 * first, then the status, activity-flag and reward-mode lists, all delivered to
 * showQueryListWithMessage. Per-type status and activity lists are kept in dictionaryCache so
 * switching type can swap grids without another request. Two counters, pendingLoads for the
 * refresh labels and pendingRequests for the drawer dictionaries, decide when the list query runs
 * and when the loading dialog is dismissed.
 */
package com.zentevia.klbb.ui.home.terminal

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.PosQueryBean
import com.zentevia.letk.R

import java.util.TreeMap

import app.adapter2.CSAdapter
import app.adapter2.PosQueryAdapter
import app.config2.ApiService
import app.databinding2.DrawerSearchBinding
import app.presenter.CustomerServicePresenter
import app.picker.HeaderStyler
import app.picker.RoundedItemDecoration
import app.ui.callback.PosQueryCallback
import app.model3.CounterModel
import app.callback.ItemBinder
import app.util.AppContext
import app.util.DimenUtil
import app.util.LoadingDialogHelper
import ui.toast.ToastHelper

import me.yokeyword.fragmentation.SupportFragment

/**
 * 终端查询 - 支持按类型、奖励模式、终端状态、活动类型以及终端序列号筛选。
 */
class TerminalQueryFragment : BaseFragment<DrawerSearchBinding, CounterModel>(),
    PosQueryCallback {

    /**
     * Created in initData and then dereferenced with !! everywhere, so every loader and query here
     * must run after initData.
     */
    var presenter: CustomerServicePresenter? = null

    /**
     * Backing list handed to queryAdapter; it is cleared and appended in place so
     * notifyDataSetChanged on the recycler view shows the change.
     */
    val posContents = ArrayList<PosQueryBean.ContentBean>()
    /**
     * Once loaded, index 0 is always the "全部" entry with an empty key, so index 1 is the first
     * real type, which requestDictionaries and showQueryListWithMessage rely on.
     */
    val typeItems = ArrayList<CSBean>() // 类型
    /**
     * Reward-mode grid items, with a "全部" entry at index 0 whose empty key means no reward-mode
     * filter.
     */
    val rewardModeItems = ArrayList<CSBean>()
    /**
     * Items currently shown in the activity grid; the contents are swapped for the per-type list
     * when a type is picked.
     */
    val activityFlagItems = ArrayList<CSBean>() // 活动类型
    /**
     * Full activity-flag lookup used only to turn a row's activityFlag key into display text; it
     * does not change with the chosen type.
     */
    val allActivityFlags = ArrayList<CSBean>() // 所有的活动类型
    /**
     * Full status lookup used only to turn a row's status key into display text in
     * setupPosAdapter.
     */
    val statusLabels = ArrayList<CSBean>() // 所有的状态
    /**
     * Items currently shown in the status grid, swapped like activityFlagItems when the type
     * changes.
     */
    val statusFilterItems = ArrayList<CSBean>() // 终端状态
    var queryAdapter: PosQueryAdapter? = null
    /**
     * These four filter values use an empty string to mean "all"; queryPos leaves any empty one
     * out of the request.
     */
    var rewardMode = ""
    var statusFilter = ""
    var activityFlagFilter = ""
    var posType = ""
    /**
     * Keys are "status" and "activityFlag" for the full lists, and a type key followed by "status"
     * or "activityFlag" for the lists of that type. The cached lists hold the same CSBean objects
     * as the grids, so checked flags are shared between them.
     */
    val dictionaryCache = HashMap<String, List<Any>>()

    companion object {
        // Builds a new instance, attaches the bundle as its arguments and pushes it from the given
        // fragment.
        fun start(fragment: SupportFragment, bundle: Bundle?) {
            val target = TerminalQueryFragment()
            target.arguments = bundle
            fragment.start(target)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_terminal_query
    }

    override fun getVariableId(): Int {
        return 43
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }
    override fun showMessage(msg: String) {
    }
    /**
     * Each call counts off one pending dictionary request, and the dialog is dismissed only when
     * none remain. For example, three requests sent with the count at three leave the dialog up
     * until the third call.
     */
    override fun attachLoadingDialog(loadingDialog: LoadingDialog?) {
        pendingRequests--
        if (pendingRequests <= 0) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * 添加编辑动作监听器，处理搜索框的回车事件
     */
    fun setupEditorAction() {
        // Lets the keyboard's search key, or a hardware Enter key, start a new query.
        mBinding.etQuery.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
                // keyEvent is null for plain IME actions, so it is checked before its key code is
                // read.
                if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInput()
                    // Triggers the swipe layout's refresh listener, which resets to page 0 and
                    // calls queryPos with the typed serial number.
                    mBinding.swipeLayout.autoRefresh(0)
                    return true
                }
                return false
            }
        })
    }

    /**
     * Number of loadDictionary calls still outstanding; it is raised before each call and lowered
     * in attachLoadingDialog.
     */
    var pendingRequests = 0
    
    /**
     * Runs in two steps. While no types are loaded, it only requests the "type" dictionary, and
     * the "type" branch of showQueryListWithMessage calls it again once the type grid exists. The
     * second call requests whichever of status, activity flag and reward mode is still empty.
     */
    fun requestDictionaries(loadingDialog: LoadingDialog?) {
        // First step: a single outstanding request.
        if (typeItems.size == 0) {
            pendingRequests++
            presenter!!.loadDictionary("type", TreeMap(), loadingDialog)
        } else {
            // All missing lists are counted before any request is sent, so an early reply cannot
            // bring the count to zero while other requests are still unsent.
            if (statusFilterItems.size == 0) pendingRequests++
            if (activityFlagItems.size == 0) pendingRequests++
            if (rewardModeItems.size == 0) pendingRequests++
            
            if (statusFilterItems.size == 0) {
                val map = TreeMap<String, Any>()
                // With no type chosen, the status list is requested for the first real type at
                // index 1, which requires at least one type beyond "全部".
                map["posType"] = if (posType == "") typeItems[1].key else posType
                presenter!!.loadDictionary("status", map, loadingDialog)
            }
            if (activityFlagItems.size == 0) {
                val map = TreeMap<String, Any>()
                map["posType"] = if (posType == "") typeItems[1].key else posType
                presenter!!.loadDictionary("activity/flag", map, loadingDialog)
            }
            if (rewardModeItems.size == 0) {
                val map = TreeMap<String, Any>()
                // Reward modes do not depend on the terminal type, so no parameters are sent.
                presenter!!.loadDictionary("rewardMode", map, loadingDialog)
            }
            // When nothing was missing no request went out, so the dialog is closed here instead
            // of in attachLoadingDialog.
            if (typeItems.size > 0 && statusFilterItems.size > 0 && rewardModeItems.size > 0 && activityFlagItems.size > 0) {
                loadingDialog?.dismiss()
            }
        }
    }

    /**
     * 处理终端查询结果，`content` 为空表示列表没有更多数据
     */
    override fun showPosQuery(posQueryBean: PosQueryBean) {
        // The total from the server is kept on the view model on every page, not only the first.
        viewModel!!.counter = posQueryBean.totalElements

        val content = posQueryBean.content
        // A null content list means no further rows: page 0 is emptied and any load-more spinner
        // is stopped.
        if (content == null) {
            if (mBinding.recyclerView.page == 0) {
                posContents.clear()
            }
            mBinding.recyclerView.loadMoreComplete()
        } else {
            // A first page replaces earlier rows, and a later page is appended after stopping the
            // load-more spinner.
            if (mBinding.recyclerView.page == 0) {
                posContents.clear()
            } else {
                mBinding.recyclerView.loadMoreComplete()
            }
            posContents.addAll(content)
        }
        // The recycler's adapter is queryAdapter, which reads posContents directly.
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
        if (mBinding.recyclerView.page == 0) {
            mBinding.recyclerView.scrollToPosition(0)
        }
        // A short page marks the end. With a page size of 10, a page of 7 rows turns load-more
        // off, while exactly 10 rows leaves it on and the next page is requested.
        if (content == null || content.isEmpty() || content.size < mBinding.recyclerView.pageSize)
            mBinding.recyclerView.setLoadMoreEnable(false)
    }

    /**
     * The message is ignored and only the error state of the list is shown.
     */
    override fun showError(errorMsg: String?) {
        mBinding.recyclerView.setError(true)
    }

    override fun showNotice(loadErrorMsg: String?) {
        mBinding.recyclerView.setError(true)
    }

    /**
     * Receives the full activity-flag list requested by the refresh listener. It fills the
     * activity grid, caches the list under "activityFlag", and fills the lookup used by the rows.
     */
    override fun showCsList(dictionaryBeans: List<CSBean>) {
        // The "全部" entry with an empty key is placed first and starts selected, so the initial
        // filter is empty.
        activityFlagItems.add(CSBean("", "全部"))
        activityFlagItems.addAll(dictionaryBeans)
        activityFlagFilter = activityFlagItems[0].key
        activityFlagItems[0].checked = true

        // The cached copy is a new list holding the same CSBean objects, which tv_reset and the
        // "全部" type restore from later.
        val list = ArrayList<Any>()
        list.addAll(activityFlagItems)
        dictionaryCache["activityFlag"] = list

        // The adapter is built only once and wraps activityFlagItems, so later changes to that
        // list need only a notify.
        if (mBinding.gvActivities.adapter == null) {
            mBinding.gvActivities.layoutManager = LinearLayoutManager(context)
            mBinding.gvActivities.adapter = CSAdapter(activityFlagItems, R.layout.item_filter_check_r4,
                object : ItemBinder<CSBean> {
                    override fun onBind(data: CSBean, view: View, position: Int) {
                        val tvFilter = view.findViewById<TextView>(R.id.tv_filter)
                        // The "全部" entry takes its own width with at least a third of the grid
                        // minus 16dp, and every other entry is fixed at two thirds minus 16dp. On
                        // a 900px-wide grid with 16dp equal to 48px, that gives 252px and 552px.
                        if (TextUtils.isEmpty(data.key)) {
                            tvFilter.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            val width =
                                (mBinding.gvActivities.width / 3 - DimenUtil.dpToPx(16)).toInt()
                            tvFilter.minWidth = width
                        } else {
                            tvFilter.layoutParams.width =
                                (mBinding.gvActivities.width * 2 / 3 - DimenUtil.dpToPx(16)).toInt()
                        }
                        tvFilter.requestLayout()
                        tvFilter.text = data.value
                        if (data.checked) {
                            // Binding a checked item also writes its key into the filter, so the
                            // filter follows whichever item is checked when the grid redraws.
                            activityFlagFilter = data.key
                            tvFilter.setTextColor(resources.getColor(R.color.white))
                            tvFilter.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                        } else {
                            tvFilter.setTextColor(resources.getColor(R.color.gray_9))
                            tvFilter.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                        }
                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // Single choice: all items are unchecked before the tapped one is
                                // checked and the grid is redrawn.
                                for (item in activityFlagItems) {
                                    item.checked = false
                                }
                                activityFlagFilter = data.key
                                data.checked = true
                                mBinding.gvActivities.adapter!!.notifyDataSetChanged()
                            }
                        })
                    }
                })
        } else {
            mBinding.gvActivities.adapter!!.notifyDataSetChanged()
        }
        // The row lookup gets its own "全部" entry and the same items, independent of the grid list.
        allActivityFlags.add(CSBean("", "全部"))
        allActivityFlags.addAll(dictionaryBeans)
        // This is one of the refresh's two label loads; when the count reaches zero, the list
        // restarts from page 0.
        pendingLoads--
        if (pendingLoads <= 0) {
            mBinding.recyclerView.setPage(0)
            mBinding.recyclerView.setLoadMoreEnable(true)
            queryPos()
        }
    }

    /**
     * Receives the full status list requested by the refresh listener and handles it like
     * showCsList: grid, "status" cache and row lookup.
     */
    override fun showQueryList(dictionaryBeans: List<CSBean>) {
        // Decremented before the work below, unlike showCsList, which does it after. The query
        // still waits for the count to reach zero.
        pendingLoads--
        statusFilterItems.add(CSBean("", "全部"))
        statusFilterItems.addAll(dictionaryBeans)
        // The "全部" entry has an empty key, so the status filter starts empty.
        statusFilter = statusFilterItems[0].key
        statusFilterItems[0].checked = true

        statusLabels.add(CSBean("", "全部"))
        statusLabels.addAll(dictionaryBeans)

        val list = ArrayList<Any>()
        list.addAll(statusFilterItems)
        dictionaryCache["status"] = list

        if (mBinding.gvStatus.adapter == null) {
            // Statuses are laid out three per row.
            mBinding.gvStatus.layoutManager = GridLayoutManager(context, 3)
            mBinding.gvStatus.adapter = CSAdapter(statusFilterItems, R.layout.item_filter_check_r4,
                object : ItemBinder<CSBean> {

                    override fun onBind(data: CSBean, view: View, position: Int) {
                        val tvFilter = view.findViewById<TextView>(R.id.tv_filter)
                        tvFilter.text = data.value
                        if (data.checked) {
                            // As with the other grids, the checked item sets the filter when it is
                            // bound.
                            statusFilter = data.key
                            tvFilter.setTextColor(resources.getColor(R.color.white))
                            tvFilter.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                        } else {
                            tvFilter.setTextColor(resources.getColor(R.color.gray_9))
                            tvFilter.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                        }
                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                for (item in statusFilterItems) {
                                    item.checked = false
                                }
                                statusFilter = data.key
                                data.checked = true
                                mBinding.gvStatus.adapter!!.notifyDataSetChanged()
                            }
                        })
                    }
                })
        } else {
            mBinding.gvStatus.adapter!!.notifyDataSetChanged()
        }

        // Besides restarting paging, this clears any error state left by an earlier failed load.
        if (pendingLoads <= 0) {
            mBinding.recyclerView.setError(false)
            mBinding.recyclerView.setPage(0)
            mBinding.recyclerView.setLoadMoreEnable(true)
            queryPos()
        }
    }

    /**
     * Handles the replies from requestDictionaries and from the type grid's taps, dispatched by
     * the dictionary name that was requested.
     */
    override fun showQueryListWithMessage(dict: String, dictionaryBeans: List<CSBean>, dialog: LoadingDialog?) {
        when (dict) {
            "activity/flag" -> {
                // A new activity list means the previous selection may not exist, so the filter is
                // cleared to "all".
                activityFlagFilter = ""
                val list = ArrayList<Any>()
                list.add(CSBean("", "全部"))
                list.addAll(dictionaryBeans)
                // With no type chosen, the reply is for the first real type and is only cached
                // under that type's key; the visible grid keeps the full list.
                if (TextUtils.isEmpty(posType)) {
                    dictionaryCache[typeItems[1].key + "activityFlag"] = list
                } else {
                    dictionaryCache[posType + "activityFlag"] = list
                    // With a type chosen, the grid switches to the new list. The new "全部" entry is
                    // placed at the front, but it is not checked here.
                    activityFlagItems.clear()
                    activityFlagItems.addAll(dictionaryCache[posType + "activityFlag"] as ArrayList<CSBean>)
                    mBinding.gvActivities.adapter!!.notifyDataSetChanged()
                }
            }

            "status" -> {
                statusFilter = ""
                val list = ArrayList<Any>()
                list.add(CSBean("", "全部"))
                list.addAll(dictionaryBeans)
                if (TextUtils.isEmpty(posType)) {
                    dictionaryCache[typeItems[1].key + "status"] = list
                } else {
                    dictionaryCache[posType + "status"] = list
                    statusFilterItems.clear()
                    statusFilterItems.addAll(dictionaryCache[posType + "status"] as ArrayList<CSBean>)
                    mBinding.gvStatus.adapter!!.notifyDataSetChanged()
                }
            }

            "type" -> {
                // Clearing first means a repeated reply replaces the types instead of appending to
                // them.
                typeItems.clear()
                typeItems.add(CSBean("", "全部"))
                typeItems.addAll(dictionaryBeans)
                typeItems[0].checked = true

                // The first time, the grid is built and the second loading step is started. Later
                // replies only redraw the grid.
                if (mBinding.gvType.adapter == null) {
                    mBinding.gvType.layoutManager = GridLayoutManager(context, 3)
                    mBinding.gvType.adapter = CSAdapter(typeItems, R.layout.item_filter_check_r4,
                        object : ItemBinder<CSBean> {
                            override fun onBind(data: CSBean, view: View, position: Int) {
                                val tvFilter = view.findViewById<TextView>(R.id.tv_filter)
                                tvFilter.text = data.value
                                if (data.checked) {
                                    tvFilter.setTextColor(resources.getColor(R.color.white))
                                    tvFilter.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                                } else {
                                    tvFilter.setTextColor(resources.getColor(R.color.gray_9))
                                    tvFilter.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                                }
                                view.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View) {
                                        for (item in typeItems) {
                                            item.checked = false
                                        }
                                        data.checked = true
                                        posType = data.key
                                        mBinding.gvType.adapter!!.notifyDataSetChanged()
                                        
                                        // Position 0 is "全部": both grids go back to the full lists
                                        // cached by showQueryList and showCsList, which must
                                        // already be in the cache.
                                        if (position == 0) {
                                            statusFilter = ""
                                            statusFilterItems.clear()
                                            // These casts require the cached lists to be present;
                                            // the cached lists themselves are put into the grids,
                                            // so their items carry over checked flags.
                                            statusFilterItems.addAll(dictionaryCache["status"] as ArrayList<CSBean>)
                                            mBinding.gvStatus.adapter!!.notifyDataSetChanged()
                                            activityFlagFilter = ""
                                            activityFlagItems.clear()
                                            activityFlagItems.addAll(dictionaryCache["activityFlag"] as ArrayList<CSBean>)
                                            mBinding.gvActivities.adapter!!.notifyDataSetChanged()
                                        } else {
                                            // Both per-type lists are cached, so the grids are
                                            // swapped with no request and no dialog.
                                            if (dictionaryCache[posType + "status"] != null && dictionaryCache[posType + "activityFlag"] != null){
                                                statusFilter = ""
                                                statusFilterItems.clear()
                                                statusFilterItems.addAll(dictionaryCache[posType + "status"] as ArrayList<CSBean>)
                                                mBinding.gvStatus.adapter!!.notifyDataSetChanged()
                                                activityFlagFilter = ""
                                                activityFlagItems.clear()
                                                activityFlagItems.addAll(dictionaryCache[posType + "activityFlag"] as ArrayList<CSBean>)
                                                mBinding.gvActivities.adapter!!.notifyDataSetChanged()
                                            } else if (dictionaryCache[posType + "status"] == null && dictionaryCache[posType + "activityFlag"] == null){
                                                // Each of these branches resets its filters in
                                                // showQueryListWithMessage when the reply arrives,
                                                // not here.
                                                val loadingDialog1 = LoadingDialogHelper.showLoadingDialog(fragmentManager)
                                                pendingRequests++
                                                val map = TreeMap<String, Any>()
                                                map["posType"] = posType
                                                presenter!!.loadDictionary("status", map, loadingDialog1)
                                                pendingRequests++
                                                val map1 = TreeMap<String, Any>()
                                                map1["posType"] = posType
                                                presenter!!.loadDictionary("activity/flag", map1, loadingDialog1)
                                            } else if (dictionaryCache[posType + "status"] == null){
                                                val loadingDialog1 = LoadingDialogHelper.showLoadingDialog(fragmentManager)
                                                pendingRequests++
                                                val map = TreeMap<String, Any>()
                                                map["posType"] = posType
                                                presenter!!.loadDictionary("status", map, loadingDialog1)
                                                activityFlagFilter = ""
                                                activityFlagItems.clear()
                                                activityFlagItems.addAll(dictionaryCache[posType + "activityFlag"] as ArrayList<CSBean>)
                                                mBinding.gvActivities.adapter!!.notifyDataSetChanged()
                                            }else if (dictionaryCache[posType + "activityFlag"] == null){
                                                val loadingDialog1 = LoadingDialogHelper.showLoadingDialog(fragmentManager)
                                                pendingRequests++
                                                val map1 = TreeMap<String, Any>()
                                                map1["posType"] = posType
                                                presenter!!.loadDictionary("activity/flag", map1, loadingDialog1)
                                                statusFilter = ""
                                                statusFilterItems.clear()
                                                statusFilterItems.addAll(dictionaryCache[posType + "status"] as ArrayList<CSBean>)
                                                mBinding.gvStatus.adapter!!.notifyDataSetChanged()
                                            }
                                        }
                                    }
                                })
                            }
                        })
                    // Starts the second loading step, reusing the dialog passed in with the type
                    // reply.
                    requestDictionaries(dialog)
                } else {
                    mBinding.gvType.adapter!!.notifyDataSetChanged()
                }
            }

            "rewardMode" -> {
                // Handled like the type list: cleared, then "全部" first and selected, which sets
                // the reward mode to empty.
                rewardModeItems.clear()
                rewardModeItems.add(CSBean("", "全部"))
                rewardModeItems.addAll(dictionaryBeans)
                // Unlike the type grid, the reward-mode grid writes its filter both on bind and on
                // tap.
                rewardMode = rewardModeItems[0].key
                rewardModeItems[0].checked = true

                if (mBinding.gvRewardMode.adapter == null) {
                    mBinding.gvRewardMode.layoutManager = GridLayoutManager(context, 3)
                    mBinding.gvRewardMode.adapter = CSAdapter(rewardModeItems, R.layout.item_filter_check_r4,
                        object : ItemBinder<CSBean> {
                            override fun onBind(data: CSBean, view: View, position: Int) {
                                val tvFilter = view.findViewById<TextView>(R.id.tv_filter)
                                tvFilter.text = data.value
                                if (data.checked) {
                                    rewardMode = data.key
                                    tvFilter.setTextColor(resources.getColor(R.color.white))
                                    tvFilter.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                                } else {
                                    tvFilter.setTextColor(resources.getColor(R.color.gray_9))
                                    tvFilter.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                                }
                                view.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View) {
                                        for (item in rewardModeItems) {
                                            item.checked = false
                                        }
                                        rewardMode = data.key
                                        data.checked = true
                                        mBinding.gvRewardMode.adapter!!.notifyDataSetChanged()
                                    }
                                })
                            }
                        })
                } else {
                    mBinding.gvRewardMode.adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 发起请求，加载列表数据
     */
    fun queryPos() {
        // TreeMap keeps the parameters sorted by key, so the map always iterates in the same
        // order.
        val args = TreeMap<String, Any>()
        args["page"] = mBinding.recyclerView.page
        args["size"] = mBinding.recyclerView.pageSize
        // Each optional filter is added only when set. "全部" leaves it empty, so choosing "全部"
        // means no filter at all.
        if (rewardMode.isNotEmpty()) {
            args["rewardMode"] = rewardMode
        }
        // The serial number is trimmed, so a box holding only spaces adds no posSn parameter.
        if (mBinding.etQuery.text.toString().trim().isNotEmpty()) {
            args["posSn"] = mBinding.etQuery.text.toString().trim()
        }
        if (statusFilter.isNotEmpty()) {
            args["posStatus"] = statusFilter
        }
        if (activityFlagFilter.isNotEmpty()) {
            args["activityFlag"] = activityFlagFilter
        }
        if (posType.isNotEmpty()) {
            args["posType"] = posType
        }
        // The presenter also gets the swipe layout and the list, and its reply arrives in
        // showPosQuery, showError or showNotice.
        presenter!!.loadPosQuery(args, mBinding.swipeLayout, mBinding.recyclerView)
    }

    override fun initData() {
        HeaderStyler.applyHeaderStyle(mBinding.header)
        // Paging is handled by the recycler view's own load-more, so the swipe layout only
        // refreshes.
        mBinding.swipeLayout.setEnableLoadMore(false)
        presenter = CustomerServicePresenter(this)
        // Every refresh, from a pull, a search, the drawer buttons or the first autoRefresh, comes
        // through this listener.
        mBinding.swipeLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout?) {
                // Reset before counting so a refresh does not inherit a count from an earlier one.
                pendingLoads = 0
                // If either label list is missing, it is loaded first; showCsList and
                // showQueryList start the query when the last one arrives, so rows never show
                // untranslated keys. For example, with both missing the count is 2 and the query
                // runs after the second reply.
                if (allActivityFlags.size == 0 || statusLabels.size == 0) {
                    if (allActivityFlags.size == 0) pendingLoads++
                    if (statusLabels.size == 0) pendingLoads++
                    if (allActivityFlags.size == 0) presenter!!.loadActivityFlag(mBinding.swipeLayout)
                    if (statusLabels.size == 0) presenter!!.loadCustomerServiceList(mBinding.swipeLayout)
                } else {
                    // With both label lists present, the list restarts from page 0 at once.
                    mBinding.recyclerView.setPage(0)
                    mBinding.recyclerView.setLoadMoreEnable(true)
                    queryPos()
                }
            }
        })

        mBinding.recyclerView.setLayoutManager(AnimRFLinearLayoutManager(context))
        setupPosAdapter()
        // Starts the first refresh, which goes through the listener above.
        mBinding.swipeLayout.autoRefresh(0)
        // Pull-to-refresh belongs to the swipe layout, so the recycler view's own refresh is
        // turned off.
        mBinding.recyclerView.setRefreshEnable(false)
        mBinding.recyclerView.setLoadMoreEnable(true)
        val itemDecoration = RoundedItemDecoration(mBinding.recyclerView)
        // Sets two of the corner radii to 8dp and two to zero.
        itemDecoration.setCornerRadii(DimenUtil.dpToPx(8).toInt(), DimenUtil.dpToPx(8).toInt(), 0, 0)
        mBinding.recyclerView.addItemDecoration(itemDecoration)
        mBinding.recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // Each load-more asks for the next page with the same filters; showPosQuery
                // appends it.
                mBinding.recyclerView.setPage(mBinding.recyclerView.page + 1)
                queryPos()
            }
            override fun onRefresh() {
            }
        })
        // Clicks go to onClick, which picks the action from the view id.
        mBinding.llContent.setOnClickListener(this)
        mBinding.tvFirst.setOnClickListener(this)
        mBinding.tvSecond.setOnClickListener(this)
        setupEditorAction()
        // Starts the drawer's first loading step without a dialog.
        requestDictionaries(null)
    }

    /**
     * 配置终端列表适配器，将数据绑定至界面控件
     */
    fun setupPosAdapter() {
        // Rows read posContents and use allActivityFlags and statusLabels to show text for the
        // keys each terminal carries.
        queryAdapter = PosQueryAdapter(posContents, R.layout.item_terminal_query,
            object : ItemBinder<PosQueryBean.ContentBean> {
                // Width measured once from the first bound title view and applied to every row's
                // activity label so they line up; it is kept for the adapter's lifetime.
                var tvWidth = 0

                override fun onBind(data: PosQueryBean.ContentBean, view: View, position: Int) {
                    val tvStatus = view.findViewById<TextView>(R.id.tv_status)
                    val ivStatus = view.findViewById<ImageView>(R.id.iv_status)
                    val tvName = view.findViewById<TextView>(R.id.tv_pos_title)
                    val tvActivity = view.findViewById<TextView>(R.id.tv_activity_type)
                    val tvMerchant = view.findViewById<TextView>(R.id.tv_merchant)
                    val tvActivation = view.findViewById<TextView>(R.id.tv_activation)
                    val tvSn = view.findViewById<TextView>(R.id.tv_sn)
                    val ivIcon = view.findViewById<ImageView>(R.id.iv_header)
                    tvSn.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val clipboard =
                                context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clipData = ClipData.newPlainText(null, data.posSn)
                            clipboard.setPrimaryClip(clipData)
                            ToastHelper.showShort("序列号已复制到剪切板")
                        }
                    })
                    // Tapping the serial number copies the bare posSn to the clipboard as
                    // unlabelled plain text, without the "序列号:" prefix shown here.
                    tvSn.text = "序列号:" + data.posSn
                    tvMerchant.text = data.posName
                    // Cleared first so a reused row whose terminal has no matching flag does not
                    // keep the previous row's text.
                    tvActivation.text = ""
                    // Linear scan with no break; if keys repeat, the last match wins.
                    for (item in allActivityFlags) {
                        if (data.activityFlag == item.key) {
                            tvActivation.text = item.value
                        }
                    }
                    for (item in statusLabels) {
                        if (data.status == item.key) {
                            tvStatus.text = item.value
                        }
                    }
                    // ALLOCATE and UN_ACTIVE share one icon, and the four ACTIVE variants share
                    // another. Any other status leaves the image view unchanged.
                    when (data.status) {
                        "ALLOCATE" -> ivStatus.setImageResource(R.mipmap.icon_merchant_refuse)
                        "BIND" -> ivStatus.setImageResource(R.mipmap.icon_merchant_opened)
                        "ACTIVE", "ACTIVE_DAY", "ACTIVE_UN_STANDARD", "ACTIVE_STANDARD" -> ivStatus.setImageResource(
                            R.mipmap.icon_merchant_activited
                        )

                        "UN_ACTIVE" -> ivStatus.setImageResource(R.mipmap.icon_merchant_refuse)
                    }
                    // AppContext.getViewWidth is called only until it gives a non-zero width, so a
                    // zero result is retried on the next bind.
                    if (tvWidth == 0) {
                        tvWidth = AppContext.getViewWidth(tvName)
                    }
                    tvActivity.layoutParams.width = tvWidth
                    tvActivity.requestLayout()
                    // The image URL is built from the base URL and the terminal's posModel. The
                    // signature changes with the current time on every bind, so Glide's cache key
                    // never matches and each bind requests the image again.
                    Glide.with(view)
                        .load("${ApiService.baseUrl}img/oss?posModel=${data.posModel}")
                        .signature(ObjectKey(System.currentTimeMillis()))
                        .into(ivIcon)
                    // Opening a row passes only the serial number, under "posSn", to the detail
                    // screen.
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val bundle = Bundle()
                            bundle.putString("posSn", data.posSn)
                            TerminalDetailFragment.start(this@TerminalQueryFragment, bundle)
                        }
                    })
                }
            })
        queryAdapter!!.placeholderEnabled = false
        mBinding.recyclerView.setAdapter(queryAdapter)
    }

    var pendingLoads = 0

    override fun onClick(view: View?) {
        super.onClick(view)
        // view is dereferenced with !!, so the listener must be called with a view.
        when (view!!.id) {
            R.id.ll_filter -> {
                // Opening the drawer loads any missing grid under a dialog; the drawer opens right
                // away either way.
                if (typeItems.size == 0 || statusFilterItems.size == 0 || rewardModeItems.size == 0 || activityFlagItems.size == 0) {
                    requestDictionaries(LoadingDialogHelper.showLoadingDialog(fragmentManager))
                }
                mBinding.drawerLayout.openDrawer(mBinding.rlTop)
            }

            R.id.tv_reset -> {
                // Selects "全部" again and sets posType to its empty key, so no type filter applies.
                if (typeItems.size > 0) {
                    for (item in typeItems) {
                        item.checked = false
                    }
                    typeItems[0].checked = true
                    posType = typeItems[0].key
                    mBinding.gvType.adapter!!.notifyDataSetChanged()
                }
                // The status grid goes back to the full cached list with only "全部" checked.
                // Unchecking runs over the cached objects, so the cache is reset too.
                if (statusFilterItems.size > 0) {
                    statusFilter = ""
                    statusFilterItems.clear()
                    statusFilterItems.addAll(dictionaryCache["status"] as ArrayList<CSBean>)
                    for (item in statusFilterItems) {
                        item.checked = false
                    }
                    // Index 0 is "全部", so the status filter matches the empty string set above.
                    statusFilterItems[0].checked = true
                    mBinding.gvStatus.adapter!!.notifyDataSetChanged()
                }
                if (rewardModeItems.size > 0) {
                    for (item in rewardModeItems) {
                        item.checked = false
                    }
                    rewardModeItems[0].checked = true
                    rewardMode = ""
                    mBinding.gvRewardMode.adapter!!.notifyDataSetChanged()
                }
                if (activityFlagItems.size > 0) {
                    activityFlagFilter = ""
                    activityFlagItems.clear()
                    activityFlagItems.addAll(dictionaryCache["activityFlag"] as ArrayList<CSBean>)
                    for (item in activityFlagItems) {
                        item.checked = false
                    }
                    activityFlagItems[0].checked = true
                    mBinding.gvActivities.adapter!!.notifyDataSetChanged()
                }
                // Reset re-queries right away, and the drawer stays open.
                mBinding.swipeLayout.autoRefresh(0)
            }

            R.id.tv_ok -> {
                mBinding.drawerLayout.closeDrawer(mBinding.rlTop)
                // posType is read from the type grid's checked item before querying; the other
                // three filters were already set by their grids.
                for (item in typeItems) {
                    if (item.checked) posType = item.key
                }
                // Closing with OK runs a fresh query from page 0 through the refresh listener.
                mBinding.swipeLayout.autoRefresh(0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("终端查询")
        // Tints the filter icon's background drawable with the white_1 color.
        val drawable =  mBinding.ivFilter.background
        AppContext.tintDrawable(drawable, R.color.white_1)
    }

    override fun onBackPressedSupport(): Boolean {
        val drawer = mBinding.drawerLayout
        // Back first closes the filter drawer when it is open and consumes the press; otherwise
        // the default handling applies.
        return if (drawer.isDrawerOpen(mBinding.rlTop)) {
            mBinding.drawerLayout.closeDrawer(mBinding.rlTop)
            true
        } else {
            super.onBackPressedSupport()
        }
    }
}
