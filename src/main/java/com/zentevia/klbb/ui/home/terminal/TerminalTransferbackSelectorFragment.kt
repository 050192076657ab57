/*
 * Lets the user pick terminals from a paged, searchable list, narrow it by terminal type and
 * activity flag, and submit the chosen serial numbers through DictPresenter. A swipe refresh
 * drives everything. It first fetches whichever filter dictionary is still empty. The results
 * arrive in showItemList and showList, which fill lists shown in the parent
 * TerminalTransferbackFragment's panels and then load products. showProductPos fills productList
 * page by page. Filter choice is held in posType and activityFlag, and per-type flag lists are
 * kept in filterCache. Each row's selection lives on its ContentBean, and refreshSelectionState
 * keeps the total, the confirm button and the select-all box in step with it.
 */
package com.zentevia.klbb.ui.home.terminal

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.PosTransferBean
import com.zentevia.klbb.model.resp.ProductPosBean
import com.zentevia.klbb.model.resp.ProductPosBean.ContentBean
import com.zentevia.letk.R
import app.adapter.RecyclerItem
import app.callback.ItemBinder
import app.util.AppContext
import app.util.DimenUtil
import app.util.LoadingDialogHelper
import app.util.TextStyleUtil
import app.adapter2.CSAdapter
import app.adapter2.ProductPosAdapter
import app.ui.callback.PosTransferListCallback
import app.databinding2.ProxyFilterBinding
import app.model3.PayModel
import app.presenter.DictPresenter
import app.picker.HeaderStyler
import ui.toast.ToastHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import java.util.TreeMap

/**
 * Receives presenter results through PosTransferListCallback and drives the filter views that live
 * in its parent fragment, so it must be hosted by TerminalTransferbackFragment.
 */
class TerminalTransferbackSelectorFragment : BaseFragment<ProxyFilterBinding, PayModel>(),
    PosTransferListCallback {
    /**
     * Created in initData; every network request goes through it with !!, so no request may run
     * before initData.
     */
    var presenter: DictPresenter? = null
   override fun getVariableId(): Int {
        return 52
    }

    override fun getLayoutId(): Int {
    return R.layout.fragment_terminal_transferback_selector
}
    /**
     * Backing list handed to ProductPosAdapter by reference, so every change here must be followed
     * by notifyDataSetChanged.
     */
    var productList = ArrayList<ContentBean>()
    /**
     * Empty means no flag filter; loadProducts only sends it when non-empty.
     */
    var activityFlag = ""
    /**
     * Empty means the synthetic all-types entry is chosen; loadProducts then omits posType.
     */
    var posType = ""
    /**
     * Index 0 is always the synthetic entry with an empty key, and real types start at index 1.
     */
    var posTypeList = ArrayList<CSBean>()
    /**
     * Shown by the parent's activityList adapter; its contents are swapped from filterCache when
     * the type changes, and index 0 is the synthetic entry.
     */
    var activityFlagList = ArrayList<CSBean>()
    /**
     * Only filled by showList; the refresh listener treats an empty list as the all-types flags
     * not being loaded yet.
     */
    var activityFlagAllList = ArrayList<CSBean>()
    // Activity flag lists, keyed by posType + "activityFlag" ("activityFlag" alone for all types)
    val filterCache = HashMap<String, List<Any>>()
    /**
     * Wires clicks, builds the product adapter and paging, then calls autoRefresh(0), which starts
     * the chain of dictionary and product loads.
     */
    override fun initData() {
        mBinding!!.btnOk.setOnClickListener(this)
        mBinding!!.cbAll.setOnClickListener(this)
        mBinding!!.bottomLayout.setOnClickListener(this)
        presenter = DictPresenter(this)
        HeaderStyler.applyHeaderStyle(mBinding!!.header)

        mBinding!!.swipeLayout.setEnableLoadMore(false)
        mBinding!!.swipeLayout.setOnRefreshListener {
            // The block given to setOnRefreshListener first fetches whichever dictionary is still missing. Products
            // are only reloaded here once both the type list and the all-types flag list are
            // present.
            if (posTypeList.size == 0 || activityFlagAllList.size == 0) {
                // Both fetches can be started in the same refresh when both lists are empty.
                if (activityFlagAllList.size == 0)
                    presenter!!.refreshFlag(mBinding!!.swipeLayout)
                if (posTypeList.size == 0) {
                    val map: TreeMap<String, Any> = TreeMap()
                    presenter!!.refreshDictList(
                        "type", map, mBinding!!
                            .swipeLayout
                    )
                }
            } else {
                // With no type chosen, flags are requested for posTypeList[1], the first real
                // type. For example, [all, A, B] gives A's key.
                if (activityFlagList.size == 0) {
                    val map: TreeMap<String, Any> = TreeMap()
                    map["posType"] = if (posType == "") posTypeList[1].key else posType
                    presenter!!.refreshDictList("activity/flag", map, mBinding!!.swipeLayout)
                } else {
                    // Page 0 makes showProductPos replace the list rather than append, and
                    // load-more is re-enabled because a short earlier page may have switched it
                    // off.
                    mBinding!!.recyclerView.page = 0
                    mBinding!!.recyclerView.setLoadMoreEnable(true)
                    loadProducts()
                }
            }
        }
        mBinding!!.recyclerView.layoutManager = AnimRFLinearLayoutManager(context)
        // The row binder runs for recycled views, so every bit of row state is reset from the bean
        // on each bind.
        mBinding!!.recyclerView.adapter =
            ProductPosAdapter(productList, R.layout.item_transfer_selector, object : ItemBinder<ContentBean> {
                override fun onBind(o: ContentBean, v: View, position: Int) {
                    val tvSn = v.findViewById<TextView>(R.id.tv_sn)
                    val checkBox = v.findViewById<CheckBox>(R.id.cb_status)
                    checkBox.isChecked = o.isSelected
                    tvSn.text = "序列号: " + o.posSn
                    val tv_watch = v.findViewById<TextView>(R.id.tv_watch)
                    // Hidden and detached first, so a recycled row never keeps the previous item's
                    // expand button.
                    tv_watch.visibility = View.INVISIBLE
                    tv_watch.setOnClickListener(null)
                    // Ellipsis is only known once the text is laid out, so a one-shot pre-draw
                    // listener checks it and then removes itself.
                    tvSn.viewTreeObserver.addOnPreDrawListener(object :
                        ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            tvSn.viewTreeObserver.removeOnPreDrawListener(this)
                            val layout = tvSn.layout
                            // A count above zero on the last line means the serial is cut off,
                            // which is the only case that shows tv_watch.
                            val ellipsisCount: Int = layout.getEllipsisCount(tvSn.lineCount - 1)
                            if (ellipsisCount > 0) {
                                tv_watch.visibility = View.VISIBLE
                                tv_watch.setOnClickListener {
                                    val popupWindow = PopupWindow(context)
                                    val contentView = LayoutInflater.from(context)
                                        .inflate(R.layout.dialog_pop_customer_no, null)
                                    val tv_sn = contentView.findViewById<TextView>(R.id.tv_sn)
                                    tv_sn.text = o.posSn
                                    popupWindow.contentView = contentView
                                    popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                    popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    popupWindow.setBackgroundDrawable(
                                        context!!.resources.getDrawable(
                                            R.drawable.pop_customer_no
                                        )
                                    )
                                    popupWindow.isOutsideTouchable = true
                                    popupWindow.isFocusable = true
                                    // Passing 0 for both specs asks for the unconstrained natural
                                    // size, which is then used to centre the popup.
                                    contentView.measure(0, 0)
                                    val measuredWidth = contentView.measuredWidth
                                    // The x offset centres the popup under tvSn and shifts it 4dp
                                    // left. For example, a 300px popup over a 200px text gives
                                    // -50px minus 4dp. The popup also sits 10px below the text.
                                    popupWindow.showAsDropDown(
                                        tvSn, -(measuredWidth - tvSn.width) / 2 -
                                                DimenUtil.dpToPx(4).toInt(),
                                        10
                                    )
                                    // Tapping the full serial inside the popup copies it the same
                                    // way the row text does.
                                    tv_sn.setOnClickListener { view: View? ->
                                        try {
                                            val context: Context? = activity
                                            if (context != null) {
                                                val cmb = context
                                                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                                cmb.setPrimaryClip(
                                                    ClipData.newPlainText(
                                                        null,
                                                        o.posSn
                                                    )
                                                )
                                                ToastHelper.showShort("机具序列号已复制到剪贴板")
                                            } else {
                                                // Without an attached activity, the throw lands in
                                                // the empty catch, so the tap does nothing.
                                                throw NullPointerException()
                                            }
                                        } catch (ignored: java.lang.Exception) {
                                        }
                                    }
                                }
                            }
                            // Returning false cancels this draw pass, so the next frame is drawn
                            // with tv_watch's new visibility.
                            return false
                        }
                    })

                    // Tapping the serial text copies the full serial to the clipboard and shows a
                    // toast.
                    tvSn.setOnClickListener { view: View? ->
                        try {
                            val context: Context? = activity
                            if (context != null) {
                                val cmb: ClipboardManager = context
                                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                cmb.setPrimaryClip(
                                    ClipData.newPlainText(
                                        null,
                                        o.posSn
                                    )
                                )
                                ToastHelper.showShort("机具序列号已复制到剪贴板")
                            } else {
                                throw NullPointerException()
                            }
                        } catch (ignored: java.lang.Exception) {
                        }
                    }
                    // The checkbox and the whole row both toggle the same flag.
                    // refreshSelectionState then recomputes the total, the confirm button and
                    // select-all.
                    checkBox.setOnClickListener {
                        o.isSelected = !o.isSelected
                        refreshSelectionState()
                        mBinding!!.recyclerView.adapter!!.notifyDataSetChanged()
                    }
                    v.setOnClickListener {
                        o.isSelected = !o.isSelected
                        refreshSelectionState()
                        mBinding!!.recyclerView.adapter!!.notifyDataSetChanged()
                    }
                }
            })
        // Refreshes at once, with no delay, so the first open runs the listener above with empty
        // dictionaries.
        mBinding!!.swipeLayout.autoRefresh(0)

        // Pull-to-refresh belongs to swipeLayout, and this list only pages forward.
        mBinding!!.recyclerView.setRefreshEnable(false)
        mBinding!!.recyclerView.setLoadMoreEnable(true)
        mBinding!!.recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // The page is raised before loadProducts because loadProducts reads the page
                // number from the list.
                mBinding!!.recyclerView.page = mBinding!!.recyclerView.page + 1
                loadProducts()
            }

            override fun onRefresh() {}
        })
        (parentFragment as TerminalTransferbackFragment).resetView!!.setOnClickListener {
            // Reset selects the all-types entry, clears posType and refreshes the type grid.
            if (posTypeList.size > 0) {
                for (csBean in posTypeList) {
                    csBean.checked = false
                }
                posTypeList[0].checked = true
                posType = ""
                (parentFragment as TerminalTransferbackFragment).typeList.adapter!!.notifyDataSetChanged()
            }
            // The flag panel goes back to the all-types flag list cached by showList, with its
            // synthetic entry checked.
            if (activityFlagList.size > 0) {
                activityFlag = ""
                activityFlagList.clear()
                // Cached lists hold the same CSBean objects as the lists on screen. Clearing
                // checked here also changes them inside the cache.
                activityFlagList.addAll(filterCache["activityFlag"] as ArrayList<CSBean>)
                for (csBean in activityFlagList) {
                    csBean.checked = false
                }
                activityFlagList[0].checked = true
                (parentFragment as TerminalTransferbackFragment).activityList.adapter!!
                    .notifyDataSetChanged()
            }
            // The refresh reloads from page 0 with the cleared filters, or fetches dictionaries
            // first if any are still empty.
            mBinding!!.swipeLayout.autoRefresh(0)
        }
        (parentFragment as TerminalTransferbackFragment).okView!!.setOnClickListener {
            (parentFragment as TerminalTransferbackFragment).hideFilterPanel()
            // Closing the panel applies the chosen type and flag, because the refresh rebuilds the
            // query from posType and activityFlag.
            mBinding!!.swipeLayout.autoRefresh(0)
        }
        bindSearchAction()
    }

    /**
     * Both the IME search action and a hardware Enter key start a refresh. Returning true consumes
     * the event, and other actions fall through to the default handling.
     */
    private fun bindSearchAction() {
        mBinding!!.etQuery.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                hideSoftKeyboard()
                mBinding!!.swipeLayout.autoRefresh(0)
                true
            } else {
                false
            }
        }
    }

    /**
     * Slides the app bar's top padding from its current value to 0 over 300 ms with deceleration.
     * The animator is kept so onDestroy can stop it.
     */
    fun animateAppBarPadding() {
        animator = ValueAnimator.ofInt(mBinding!!.appBarLayout.paddingTop, 0).apply {
            addUpdateListener { animation ->
                mBinding!!.appBarLayout.setPadding(0, animation.animatedValue as Int, 0, 0)
            }
            interpolator = DecelerateInterpolator()
            duration = 300
            start()
        }
    }

    /**
     * Shows the total from the response. Page 0 replaces productList, while later pages append and
     * end the load-more spinner.
     */
    override fun showProductPos(productPosBean: ProductPosBean) {
        mBinding!!.proxyTypeText.setmNumText(productPosBean.totalElements.toString())
        mBinding!!.recyclerView.setError(false)
        if (productPosBean.content != null) {
            if (mBinding!!.recyclerView.page == 0) {
                productList.clear()
            } else {
                mBinding!!.recyclerView.loadMoreComplete()
            }
            productList.addAll(productPosBean.content)
        } else {
            if (mBinding!!.recyclerView.page == 0) {
                productList.clear()
            }
            mBinding!!.recyclerView.loadMoreComplete()
        }
        mBinding!!.recyclerView.adapter!!.notifyDataSetChanged()
        // Run after the list changes, because replacing page 0 drops earlier selections and the
        // totals must match.
        refreshSelectionState()
        if (mBinding!!.recyclerView.page == 0) {
            mBinding!!.recyclerView.scrollToPosition(0)
        }
        // Paging stops on a null or empty page or a short page. For example, a pageSize of 20 with
        // 12 items returned switches load-more off.
        if (productPosBean.content != null) {
            if (productPosBean.content.isEmpty()) {
                mBinding!!.recyclerView.setLoadMoreEnable(false)
            } else if (productPosBean.content.size < mBinding!!.recyclerView.pageSize) {
                mBinding!!.recyclerView.setLoadMoreEnable(false)
            }
        } else {
            mBinding!!.recyclerView.setLoadMoreEnable(false)
        }
    }

    /**
     * Page and size are always sent. posSn, activityFlag and posType are sent only when non-empty,
     * so blank filters mean no filtering.
     */
    fun loadProducts() {
        val map: MutableMap<String, String> = TreeMap()
        map["page"] = mBinding!!.recyclerView.page.toString()
        map["size"] = mBinding!!.recyclerView.pageSize.toString()
        if (!TextUtils.isEmpty(
                mBinding!!.etQuery.text.toString()
            )
        ) {
            map["posSn"] = mBinding!!.etQuery.text.toString()
        }
        if (!TextUtils.isEmpty(activityFlag)) {
            map["activityFlag"] = activityFlag
        }
        if (!TextUtils.isEmpty(posType)) {
            map["posType"] = posType
        }
        presenter!!.loadProducts(map, mBinding!!.swipeLayout, mBinding!!.recyclerView)
    }

    /**
     * "activity/flag" results are one type's flag list, and any other dictionary name is handled
     * as the terminal type list.
     */
    override fun showItemList(dictName: String, list: List<CSBean>) {
        if (dictName == "activity/flag") {
            activityFlagList.clear()
            // A synthetic entry with an empty key is prepended, and activityFlag is cleared to
            // match it being checked.
            activityFlagList.add(CSBean("", "全部"))
            activityFlagList.addAll(list)
            activityFlag = ""
            activityFlagList[0].checked = true
            // A separate list goes into the cache, so a later clear of activityFlagList leaves the
            // cached copy intact.
            val newList = ArrayList<Any>()
            for (csBean in activityFlagList) {
                newList.add(csBean)
            }
            // With no type chosen, the entry is keyed by posTypeList[1], matching the fallback the
            // refresh listener uses when requesting flags.
            if (TextUtils.isEmpty(posType)) {
                filterCache[posTypeList[1].key + "activityFlag"] = newList
            } else {
                filterCache[posType + "activityFlag"] = newList
            }
            refreshActivityFlagFilter()
        } else {
             posTypeList.clear()
            posTypeList.add(CSBean("", "全部"))
            posTypeList.addAll(list)
            posTypeList[0].checked = true
            (parentFragment as TerminalTransferbackFragment).typeList.layoutManager =
                GridLayoutManager(context, 3)
            (parentFragment as TerminalTransferbackFragment).typeList.adapter =
                CSAdapter(
                    posTypeList,
                    R.layout.item_filter_check_r4,
                    object : ItemBinder<CSBean> {
                        override fun onBind(o: CSBean, v: View, position: Int) {
                            val tv_filter = v.findViewById<TextView>(R.id.tv_filter)
                            tv_filter.text = o.value
                            if (o.checked) {
                                tv_filter.setTextColor(
                                    resources.getColor(R.color.white)
                                )
                                tv_filter.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                            } else {
                                tv_filter.setTextColor(
                                    resources.getColor(R.color.gray_9)
                                )
                                tv_filter.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                            }
                            // Single choice: all types are unchecked, then this one is checked.
                            // The flag list is swapped to the chosen type's list, from filterCache
                            // if present, otherwise loaded behind a loading dialog.
                            v.setOnClickListener {
                                for (csBean in posTypeList) {
                                    csBean.checked = false
                                }
                                posType = o.key
                                o.checked = true
                                (parentFragment as TerminalTransferbackFragment).typeList.adapter!!
                                    .notifyDataSetChanged()
                                // Position 0 is the synthetic all-types entry, whose flags are
                                // cached under "activityFlag" alone.
                                if (position == 0) {
                                    if (filterCache["activityFlag"] == null) {
                                        presenter!!.loadFlag(
                                            LoadingDialogHelper.showLoadingDialog(
                                                fragmentManager
                                            )
                                        )
                                    } else {
                                        activityFlag = ""
                                        activityFlagList.clear()
                                        activityFlagList.addAll(filterCache["activityFlag"] as ArrayList<CSBean>)
                                        for (csBean in activityFlagList) {
                                            csBean.checked = false
                                        }
                                        activityFlagList[0].checked = true
                                        (parentFragment as TerminalTransferbackFragment).activityList.adapter!!
                                            .notifyDataSetChanged()
                                    }
                                } else {
                                    if (filterCache[posType + "activityFlag"] == null) {
                                        val map: TreeMap<String, Any> = TreeMap()
                                        map["posType"] = posType
                                        presenter!!.loadDictList(
                                            "activity/flag",
                                            map,
                                            LoadingDialogHelper.showLoadingDialog(
                                                fragmentManager
                                            )
                                        )
                                    } else {
                                        activityFlag = ""
                                        activityFlagList.clear()
                                        activityFlagList.addAll(filterCache[posType + "activityFlag"] as ArrayList<CSBean>)
                                        for (csBean in activityFlagList) {
                                            csBean.checked = false
                                        }
                                        activityFlagList[0].checked = true
                                        (parentFragment as TerminalTransferbackFragment).activityList.adapter!!
                                            .notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    })
            // Loads products once the types are known, using whatever page and filters are
            // current.
            loadProducts()
        }
    }

    /**
     * The adapter is built once over activityFlagList. Later calls only notify, because the list
     * is refilled in place.
     */
    private fun refreshActivityFlagFilter() {
        if ((parentFragment as TerminalTransferbackFragment).activityList.adapter == null) {
            (parentFragment as TerminalTransferbackFragment).activityList.layoutManager =
                LinearLayoutManager(
                    context
                )
            (parentFragment as TerminalTransferbackFragment).activityList.adapter =
                CSAdapter(
                    activityFlagList,
                    R.layout.item_filter_check_r4,
                    object : ItemBinder<CSBean> {
                        override fun onBind(o: CSBean, v: View, position: Int) {
                            val tv_filter = v.findViewById<TextView>(R.id.tv_filter)
                            // The empty-key entry wraps its text with a minimum of a third of the
                            // panel width minus 16dp. Other entries get two thirds minus 16dp. For
                            // example, a 900px panel with 16dp at 48px gives 252px and 552px.
                            if (TextUtils.isEmpty(o.key)) {
                                tv_filter.layoutParams.width =
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                tv_filter.minWidth =
                                    ((parentFragment as TerminalTransferbackFragment).activityList.width / 3 -
                                            DimenUtil.dpToPx(16)).toInt()
                            } else {
                                tv_filter.layoutParams.width =
                                    ((parentFragment as TerminalTransferbackFragment).activityList.width * 2 / 3 -
                                            DimenUtil.dpToPx(16)).toInt()
                            }
                            tv_filter.text = o.value
                            if (o.checked) {
                                tv_filter.setTextColor(resources.getColor(R.color.white))
                                tv_filter.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                            } else {
                                tv_filter.setTextColor(
                                    resources.getColor(R.color.gray_9)
                                )
                                tv_filter.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                            }
                            // Choosing a flag only updates activityFlag and the checks; products
                            // reload when the panel's ok view refreshes.
                            v.setOnClickListener {
                                for (csBean in activityFlagList) {
                                    csBean.checked = false
                                }
                                activityFlag = o.key
                                o.checked = true
                                (parentFragment as TerminalTransferbackFragment).activityList.adapter!!
                                    .notifyDataSetChanged()
                            }
                        }
                    })
        } else {
            (parentFragment as TerminalTransferbackFragment).activityList.adapter!!
                .notifyDataSetChanged()
        }
    }

    /**
     * Receives the all-types flag list, selects its synthetic entry and caches it under
     * "activityFlag" for reset and for type position 0.
     */
    override fun showList(list: List<CSBean>) {
        activityFlagList.clear()
        activityFlagList.add(CSBean("", "全部"))
        activityFlagList.addAll(list)
        activityFlag = activityFlagList[0].key
        activityFlagList[0].checked = true
        val newList = ArrayList<Any>()
        for (csBean in activityFlagList) {
            newList.add(csBean)
        }
        // Filling this list is what lets the refresh listener move on to loading products.
        activityFlagAllList.add(CSBean("", "全部"))
        activityFlagAllList.addAll(list)
        filterCache["activityFlag"] = newList
        refreshActivityFlagFilter()
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            // The filter panel opens at once, and the type list is loaded behind a loading dialog
            // if it is still empty.
            R.id.ll_filter -> {
                if (posTypeList.size == 0) {
                    val map: TreeMap<String, Any> = TreeMap()
                    presenter!!.loadDictList(
                        "type", map, LoadingDialogHelper.showLoadingDialog(
                            fragmentManager
                        )
                    )
                }
                (parentFragment as TerminalTransferbackFragment).showFilterPanel()
            }
            // If the only row is an empty or error placeholder, the tap is undone so there is
            // nothing to select.
            R.id.cb_all -> {
                if (mBinding!!.recyclerView.adapter == null) {
                    return
                }
                if (productList.size == 1) {
                    if (productList[0].itemType == RecyclerItem.ItemType.TYPE_EMPTY) {
                        mBinding!!.cbAll.isChecked = false
                        return
                    } else if (productList[0].itemType == RecyclerItem.ItemType.TYPE_ERROR) {
                        mBinding!!.cbAll.isChecked = false
                        return
                    }
                }
                // Every row takes the select-all box's state, and the total becomes either the
                // full list size or zero.
                for (contentBean in productList) {
                    contentBean.isSelected = mBinding!!.cbAll.isChecked
                }
                mBinding!!.recyclerView.adapter!!.notifyDataSetChanged()
                mBinding!!.btnOk.isEnabled = mBinding!!.cbAll.isChecked
                mBinding!!.tvSelected.text = "总计：" + (if (mBinding!!.cbAll.isChecked) productList.size else 0) + "台"
            }
            R.id.btn_ok -> {
                // Selected serials are joined with commas. For example, ["S1", "S2"] prints as
                // "[S1, S2]", the brackets are cut off, and the spaces removed give "S1,S2".
                val stringList = ArrayList<String?>()
                for (contentBean in productList) {
                    if (contentBean.isSelected) stringList.add(contentBean.posSn)
                }
                val temp = stringList.toString()
                val oldStr = temp.substring(1, temp.length - 1)
                val newStr = oldStr.replace(" ", "")
                val map: MutableMap<String, String> = TreeMap()
                map["posSns"] = newStr
                presenter!!.loadPosTransfer(
                    map, LoadingDialogHelper.showLoadingDialog(
                        fragmentManager
                    )
                )
            }
        }
    }
    /**
     * Only switches the list into its error state; the message text is not shown.
     */
    override fun showMessage(message: String?) {
        mBinding!!.recyclerView.setError(true)
    }
    private var animator: ValueAnimator? = null


    /**
     * Waits for the first layout so paddingTop holds its laid-out value before the slide animation
     * starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding!!.appBarLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding!!.appBarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                animateAppBarPadding()
            }
        })
        // Tints the filter icon's background with the R.color.fc4c8c colour.
        AppContext.tintDrawable(mBinding!!.ivFilter.background, R.color.fc4c8c)
    }

    /**
     * Besides the error state, finishRefresh(0) stops the refresh spinner at once.
     */
    override fun showError(message: String?) {
        mBinding!!.recyclerView.setError(true)
        //加载失败
        mBinding!!.swipeLayout.finishRefresh(0)
    }

    /**
     * Shows the server message as a toast, then reloads from page 0, which clears the old
     * selection.
     */
    override fun showTransfer(posTransferBean: PosTransferBean) {
        ToastHelper.showShort(posTransferBean.message)
        mBinding!!.swipeLayout.autoRefresh(0)

    }

    /**
     * Both branches show a non-cancelable dialog, so only its buttons close it.
     */
    override fun showTransferResult(posTransferBean: PosTransferBean) {
        // With a count of zero, the dialog reports the count and its confirm button does nothing.
        if (posTransferBean.count.toInt() == 0) {
            val build = MaterialDialog(context!!)
            build.title(null, "提示")
            build.message(null, "可回调" + posTransferBean.count + "台")
            build.negativeButton(null, TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.blue_3A75F3)))
            build.positiveButton(null, TextStyleUtil.colorText("确认", context!!.resources.getColor(R.color.blue_3A75F3)), null)
            build.lifecycleOwner(activity)
            build.cornerRadius(DimenUtil.dpToPx(2), null)
            build.cancelable(false)
            build.show()
        } else {
            val build = MaterialDialog(context!!)
            build.title(null, "提示")
            build.message(null, posTransferBean.message)
            build.negativeButton(null, TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.blue_3A75F3)))
            // In this branch, confirm sends the selected serials again through queryPosTransfer.
            build.positiveButton(null, TextStyleUtil.colorText("确认", context!!.resources.getColor(R.color.blue_3A75F3))) {
                // The serials are read from the selection at the moment confirm is pressed, joined
                // as in btn_ok.
                val stringList = ArrayList<String?>()
                for (contentBean in productList) {
                    if (contentBean.isSelected) stringList.add(contentBean.posSn)
                }
                val temp = stringList.toString()
                val oldStr = temp.substring(1, temp.length - 1)
                val newStr = oldStr.replace(" ", "")
                val map: MutableMap<String, String> = TreeMap()
                map["posSns"] = newStr
                presenter!!.queryPosTransfer(
                    map,
                    LoadingDialogHelper.showLoadingDialog(fragmentManager)
                )
            }
            build.lifecycleOwner(activity)
            build.cornerRadius(DimenUtil.dpToPx(2), null)
            build.cancelable(false)
            build.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The animator is cancelled and released only while it is still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        animator?.run {
            if (isRunning){
                cancel()
                removeAllUpdateListeners()
                animator = null
            }
        }
    }

    /**
     * Counts the selected rows. The confirm button is enabled for any selection, and select-all is
     * checked only when every row is selected. For example, 3 of 5 enables confirm and leaves
     * select-all unchecked, and an empty list leaves it unchecked.
     */
    private fun refreshSelectionState() {
        var count = 0
        for (contentBean in productList) {
            if (contentBean.isSelected) {
                count++
            }
        }
        mBinding!!.btnOk.isEnabled = count > 0
        mBinding!!.tvSelected.text = "总计：${count}台"
        mBinding!!.cbAll.isChecked = count == productList.size && count > 0
    }

    /**
     * Required by PosTransferListCallback; nothing happens on cancel here.
     */
    override fun onCancel() {

    }

}
