/*
 * Shows a paged, checkable list of terminals for the user to pick for a transfer, and fills the
 * filter drawer owned by the parent TerminalTransferFragment (its typeView, activitiesView,
 * resetView and okView). A pull-to-refresh first loads any missing dictionaries (terminal types,
 * activity flags) and then the terminal list through requestPosList. PosPresenter answers through
 * the callbacks showItemList, showList, showProductPos, showBillUpdate and showTransfer. The
 * filters are kept in posType and activityFlag, and flag lists are cached in flagListCache per
 * type. The OK button sends the selected serial numbers to loadTransfer, and a confirmed transfer
 * opens TransferToFragment with request code 10, whose OK result triggers a reload.
 */
package com.zentevia.klbb.ui.home.terminal

import android.animation.ValueAnimator
import android.app.Activity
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
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.PosBillUpdateBean
import com.zentevia.klbb.model.resp.PosTransferBean
import com.zentevia.klbb.model.resp.ProductPosBean
import com.zentevia.letk.R
import app.databinding2.AppBarListBinding
import app.model3.NoticeModel
import app.presenter.PosPresenter
import app.picker.HeaderStyler
import app.ui.callback.PosSelectCallback
import app.adapter.RecyclerItem
import app.adapter2.CSAdapter
import app.adapter2.ProductPosAdapter
import app.callback.ItemBinder
import app.util.AppContext
import app.util.DimenUtil
import app.util.LoadingDialogHelper
import app.util.TextStyleUtil
import ui.toast.ToastHelper
import java.util.TreeMap
import java.util.regex.Pattern
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import me.yokeyword.fragmentation.SupportFragment

/**
 * 转账选择机具
 */
class TerminalTransferSelectorFragment : BaseFragment<AppBarListBinding, NoticeModel>(), PosSelectCallback {

    //--------------------------------------主要内容---------------------------------------

    /**
     * 初始化视图
     */
    override fun initData() {
        // Wires the click handlers, the staged refresh logic, the list adapter, paging and the
        // parent drawer's reset/OK buttons, then starts the first refresh; the presenter must be
        // created here before any refresh fires.
        mBinding.btnOk.setOnClickListener(this)
        mBinding.cbAll.setOnClickListener(this)
        mBinding.llFilter.setOnClickListener(this)
        presenter = PosPresenter(this)
        HeaderStyler.applyHeaderStyle(mBinding.header)
        mBinding.swipeLayout.setEnableLoadMore(false)
        // The refresh runs in stages: while a dictionary is missing it only loads that dictionary,
        // and the terminal list is requested only once types and activity flags both exist.
        mBinding.swipeLayout.setOnRefreshListener {
            // An empty terminal-count text means no count has arrived yet, so the transferable
            // count is fetched again.
            if (TextUtils.isEmpty(mBinding.terminalView.getmNumText())) {
                presenter!!.loadPosBillUpdate()
            }
            // allFlagList only ever grows in showList, so once it is non-empty this branch no
            // longer reloads the global flags.
            if (typeList.size == 0 || allFlagList.size == 0) {
                //类型不存在， 加载类型
                if (allFlagList.size == 0) {
                    presenter!!.loadActivityFlagWithRefresh(mBinding.swipeLayout)
                }
                if (typeList.size == 0) {
                    val param: TreeMap<String, Any> = TreeMap()
                    presenter!!.loadCsListWithRefresh("type", param, mBinding.swipeLayout)
                }
            } else {
                if (activityFlagList.size == 0) {
                    val param: TreeMap<String, Any> = TreeMap()
                    // With no type chosen, index 1 (the first real type after the "全部" entry at
                    // index 0) supplies the posType used to load flags.
                    param["posType"] = if (posType == "") typeList[1].key else posType
                    presenter!!.loadCsListWithRefresh("activity/flag", param, mBinding.swipeLayout)
                } else {
                    // A real refresh restarts paging at page 0 and re-enables load-more, which
                    // showProductPos may have turned off after a short page.
                    mBinding.recyclerView.page = 0
                    mBinding.recyclerView.setLoadMoreEnable(true)
                    requestPosList()
                }
            }
        }
        mBinding.recyclerView.layoutManager = AnimRFLinearLayoutManager(context)
        // The adapter keeps a reference to posList, so every change below is made in place and
        // followed by notifyDataSetChanged.
        mBinding.recyclerView.adapter = ProductPosAdapter(posList, R.layout.item_transfer_selector,
            object : ItemBinder<ProductPosBean.ContentBean> {
                override fun onBind(bean: ProductPosBean.ContentBean?, view: View, position: Int) {
                    val snTextView = view.findViewById<TextView>(R.id.tv_sn)
                    val watch = view.findViewById<TextView>(R.id.tv_watch)
                    val selectBox = view.findViewById<CheckBox>(R.id.cb_status)
                    // Rows are recycled, so the checkbox state always comes from the bean, never
                    // from the view.
                    selectBox.isChecked = bean!!.isSelected
                    snTextView.text = "序列号: ${bean.posSn}"
                    // The "watch" link is hidden and its listener cleared on every bind, so a
                    // recycled row does not keep the previous item's state; the pre-draw check
                    // below shows it again only when needed.
                    watch.visibility = View.INVISIBLE
                    watch.setOnClickListener(null)
                    // The text layout only exists once the view has been measured, so truncation
                    // is checked just before drawing. The listener removes itself first so it runs
                    // once per bind.
                    snTextView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            snTextView.viewTreeObserver.removeOnPreDrawListener(this)
                            val textLayout = snTextView.layout
                            val lines = snTextView.lineCount
                            // An ellipsis count above zero on the last line means the serial
                            // number was cut off, so the full-text popup is offered.
                            val ellipsisCount = textLayout.getEllipsisCount(lines - 1)
                            if (ellipsisCount > 0) {
                                watch.visibility = View.VISIBLE
                                watch.setOnClickListener {
                                    val popWindow = PopupWindow(context)
                                    val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pop_customer_no, null)
                                    val sn = contentView.findViewById<TextView>(R.id.tv_sn)
                                    sn.text = bean.posSn
                                    popWindow.contentView = contentView
                                    popWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                    popWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    popWindow.setBackgroundDrawable(context!!.resources.getDrawable(R.drawable.pop_customer_no))
                                    popWindow.isOutsideTouchable = true
                                    popWindow.isFocusable = true
                                    // measure(0, 0) measures with UNSPECIFIED specs to get the
                                    // popup's natural width. The x offset centres the popup under
                                    // the serial text and then shifts it 4dp left; e.g. content
                                    // 300px and text 200px give -50px minus 4dp.
                                    contentView.measure(0, 0)
                                    val contentViewWidth = contentView.measuredWidth
                                    popWindow.showAsDropDown(snTextView, -(contentViewWidth - snTextView.width) / 2 - DimenUtil.dpToPx(4).toInt(), 10)
                                    // Tapping the serial in the popup copies it to the clipboard;
                                    // any exception is swallowed, so a failed copy shows no toast.
                                    sn.setOnClickListener {
                                        try {
                                            val manager = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                            manager.setPrimaryClip(ClipData.newPlainText(null, bean.posSn))
                                            ToastHelper.showShort("机具序列号已复制到剪贴板")
                                        } catch (e: Exception) { }
                                    }
                                }
                            }
                            // Returning false cancels the current drawing pass, so the next frame
                            // is drawn with the updated watch visibility.
                            return false
                        }
                    })
                    // Tapping the visible serial copies it as well, whether or not it is
                    // truncated.
                    snTextView.setOnClickListener {
                        try {
                            val manager = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            manager.setPrimaryClip(ClipData.newPlainText(null, bean.posSn))
                            ToastHelper.showShort("机具序列号已复制到剪贴板")
                        } catch (e: Exception) { }
                    }
                    // The checkbox and the whole row both toggle the bean and then recount, which
                    // keeps the total, the OK button and select-all in step.
                    selectBox.setOnClickListener {
                        bean.setSelected(!bean.isSelected)
                        updateSelectionState()
                        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
                    }
                    view.setOnClickListener {
                        bean.setSelected(!bean.isSelected)
                        updateSelectionState()
                        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
                    }
                }
            })
        // Pull-to-refresh is handled by swipeLayout, so the recycler's own refresh is off and it
        // only handles load-more.
        mBinding.recyclerView.setRefreshEnable(false)
        mBinding.recyclerView.setLoadMoreEnable(true)
        mBinding.recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // The page is advanced before requestPosList, which reads the page number from the
                // recycler.
                mBinding.recyclerView.page = mBinding.recyclerView.page + 1
                requestPosList()
            }
            override fun onRefresh() { }
        })
        (parentFragment as TerminalTransferFragment)
            .resetView.setOnClickListener {
                // Reset puts the type filter back on "全部" (index 0) and clears posType, so no
                // posType is sent.
                if (typeList.size > 0) {
                    for (bean in typeList) {
                        bean.checked = (false)
                    }
                    typeList[0].checked = (true)
                    posType = ""
                    (parentFragment as TerminalTransferFragment?)!!.typeView.adapter!!.notifyDataSetChanged()
                }
                // Restores the global flag list cached by showList. The cache holds the same
                // CSBean objects, so their checked flags are cleared explicitly before "全部" is
                // checked.
                if (activityFlagList.size > 0) {
                    activityFlag = ""
                    activityFlagList.clear()
                    activityFlagList.addAll(flagListCache["activityFlag"] as ArrayList<CSBean>)
                    for (bean in activityFlagList) {
                        bean.checked = (false)
                    }
                    activityFlagList[0].checked = (true)
                    (parentFragment as TerminalTransferFragment?)!!.activitiesView.adapter!!.notifyDataSetChanged()
                }
                // autoRefresh runs the refresh listener above, which reloads the list with the
                // cleared filters.
                mBinding.swipeLayout.autoRefresh(0)
            }
        (parentFragment as TerminalTransferFragment).okView.setOnClickListener {
            (parentFragment as TerminalTransferFragment).closeDrawer()
            // Closing the drawer applies the current posType/activityFlag choice by refreshing.
            mBinding.swipeLayout.autoRefresh(0)
        }
        // First load; because the dictionaries are still empty, this refresh only fetches them.
        mBinding.swipeLayout.autoRefresh(0)
        initSearchListener()
    }

    /**
     * 初始化搜索框监听器
     */
    fun initSearchListener() {
        // Either the IME search action or a hardware Enter key starts a search; anything else
        // returns false so the default handling still runs.
        mBinding.etQuery.setOnEditorActionListener { _, keycode, keyEvent ->
            if (keycode == EditorInfo.IME_ACTION_SEARCH ||
                (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                // 隐藏键盘
                hideSoftInput()

                // The refresh ends in requestPosList, which reads the query text and sends it as
                // posSn when it is not empty.
                mBinding.swipeLayout.autoRefresh(0)
                //处理事件
                return@setOnEditorActionListener true
            }
            false
        }
    }

    //--------------------------------点击事件---------------------------------------------------

    override fun onClick(v: View?) {
        super.onClick(v)
        // v is assumed non-null here.
        when (v!!.id) {
            R.id.cb_all -> if (mBinding.recyclerView.adapter != null) {
                // A single EMPTY or ERROR placeholder row is not a terminal, so select-all is
                // undone and nothing is marked.
                if (posList.size == 1) {
                    if (posList[0].itemType == RecyclerItem.ItemType.TYPE_EMPTY) {
                        mBinding.cbAll.isChecked = false
                        return
                    }
                    if (posList[0].itemType == RecyclerItem.ItemType.TYPE_ERROR) {
                        mBinding.cbAll.isChecked = false
                        return
                    }
                }
                // Marks every row with the checkbox's new state, so the total is either
                // posList.size or 0 with no recount needed.
                for (bean in posList) {
                    bean.setSelected(mBinding.cbAll.isChecked)
                }
                mBinding.recyclerView.adapter!!.notifyDataSetChanged()
                mBinding.btnOk.isEnabled = mBinding.cbAll.isChecked
                mBinding.tvSelected.text = "总计：${if (mBinding.cbAll.isChecked) posList.size else 0}台"
            }

            R.id.btn_ok -> {
                // Collects the selected serials and joins them with commas; e.g. the list string
                // "[A1, B2]" loses its brackets and spaces and becomes "A1,B2".
                val sns = mutableListOf<String>()
                for (bean in posList) {
                    if (bean.isSelected) {
                        sns.add(bean.posSn)
                    }
                }
                var s = sns.toString()
                s = s.substring(1, s.length - 1).replace(" ", "")
                val param: MutableMap<String, String> = TreeMap()
                param["posSns"] = s
                // The loading dialog is handed to the presenter, which is expected to dismiss it
                // when loadTransfer finishes.
                val dialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
                presenter!!.loadTransfer(param, dialog)
            }

            R.id.ll_filter -> {
                // The type dictionary is loaded on demand the first time the drawer opens; the
                // drawer opens without waiting for it.
                if (typeList.size == 0) {
                    val param: TreeMap<String, Any> = TreeMap()
                    val dialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
                    presenter!!.loadCsList("type", param, dialog)
                }
                (parentFragment as TerminalTransferFragment).openDrawer()
            }
        }
    }

    //--------------------------------转账开始---------------------------------------------------

    /**
     * 显示转账信息
     * @param posTraferBean  结果
     */
    override fun showTransfer(posTraferBean: PosTransferBean) {
        // count must parse as an Int. Zero only shows an informational dialog with no follow-up;
        // any other value asks for confirmation before moving on.
        val count = posTraferBean.count.toInt()
        if (count == 0) {
            MaterialDialog(context!!).apply {
                title(null, "提示")
                message(null, "可划拨" + posTraferBean.count + "台")
                positiveButton(null, TextStyleUtil.colorText("确认", this@TerminalTransferSelectorFragment.context!!.resources.getColor(R.color.blue_3A75F3)), null)
                lifecycleOwner(activity)
                cornerRadius(DimenUtil.dpToPx(2), null)
                cancelable(false)
                show()
            }
        } else {
            MaterialDialog(context!!).apply {
                title(null, "提示")
                message(null, posTraferBean.message)
                negativeButton(null, TextStyleUtil.colorText("取消", this@TerminalTransferSelectorFragment.context!!.resources.getColor(R.color.blue_3A75F3)))
                positiveButton(null, TextStyleUtil.colorText("确认", this@TerminalTransferSelectorFragment.context!!.resources.getColor(R.color.blue_3A75F3)), {
                    // The selection is rebuilt when the user confirms, so it reflects posList at
                    // that moment.
                    val sns: MutableList<String> = ArrayList()
                    if (sns.size > 0) {
                        sns.clear()
                    }
                    for (bean in posList) {
                        if (bean.isSelected) sns.add(bean.posSn)
                    }
                    // The bracket-stripped list string goes through this pattern, which wraps each
                    // single-character match between word boundaries in single quotes; spaces are
                    // removed afterwards.
                    val pattern = Pattern.compile("\\b([\\w\\W])\\b")
                    val matcher = pattern.matcher(sns.toString().substring(1, sns.toString().length - 1))
                    val result = matcher.replaceAll("'$1'")
                    val sb = StringBuilder(result)
                    val sn = sb.toString().replace(" ", "")
                    val bundle = Bundle()
                    // The "selector" key and the joined serials in "posSn" are passed to
                    // TransferToFragment, which is started from the parent with request code 10.
                    bundle.putString("selector", "selector")
                    bundle.putString("posSn", sn)
                    TransferToFragment.start(parentFragment as SupportFragment, bundle, 10)
                })
                lifecycleOwner(activity)
                cornerRadius(DimenUtil.dpToPx(2), null)
                cancelable(false)
                show()
            }
        }
    }

    //--------------------------------结果----------------------------------------------------

    /**
     * 请求失败
     * @param s
     */
    override fun showMessage(s: String?) {
        // Any message from the presenter is treated as a failure: the list shows its error state
        // and the refresh spinner stops; the text itself is not shown.
        mBinding.recyclerView.setError(true)
        mBinding.swipeLayout.finishRefresh(0)
    }

    /**
     * 请求失败
     * @param s
     */
    override fun showError(s: String?) {
        mBinding.recyclerView.setError(true)
        mBinding.swipeLayout.finishRefresh(0)
    }

    /**
     * 转账后返回结果, 需要刷新机具信息
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Code 10 matches the start in showTransfer. Only an OK result reloads the list and the
        // transferable count.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            mBinding.swipeLayout.autoRefresh(0)
            presenter!!.loadPosBillUpdate()
        }
    }

    /**
     * 分页加载机具数量， 累加
     * @param  productPosBean  分页列表
     */
    override fun showProductPos(productPosBean: ProductPosBean) {
        // Writes the list total into the same counter that showBillUpdate fills with the
        // transferable count, so whichever answer arrives last is displayed.
        mBinding.terminalView.setmNumText(productPosBean.totalElements.toString())
        mBinding.recyclerView.setError(false)
        if (productPosBean.content != null) {
            // Page 0 replaces the list and later pages append to it; load-more is only finished
            // for appended pages or a null page.
            if (mBinding.recyclerView.page == 0) {
                posList.clear()
            } else {
                mBinding.recyclerView.loadMoreComplete()
            }
            posList.addAll(productPosBean.content)
        } else {
            if (mBinding.recyclerView.page == 0) {
                posList.clear()
            }
            mBinding.recyclerView.loadMoreComplete()
        }
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
        // Recounting after new rows arrive unchecks select-all when unselected rows were added.
        updateSelectionState()
        if (mBinding.recyclerView.page == 0) {
            mBinding.recyclerView.scrollToPosition(0)
        }
        // A null, empty or short page means there is no more data; e.g. with a page size of 20, a
        // page of 13 items turns load-more off until the next refresh.
        if (productPosBean.content == null ||
            productPosBean.content.isEmpty() ||
            productPosBean.content.size < mBinding.recyclerView.pageSize
        ) {
            mBinding.recyclerView.setLoadMoreEnable(false)
        }
    }

    /**
     * 展示筛选列表第一次拉去信息
     * @param  list 活动标识列表
     */
    override fun showList(list: List<CSBean>) {
        // Builds the global flag list with a "全部" entry (empty key) at index 0, selected by
        // default, so an empty activityFlag is sent and no flag filter applies.
        activityFlagList.clear()
        activityFlagList.add(CSBean("", "全部"))
        activityFlagList.addAll(list)
        activityFlag = activityFlagList[0].key
        activityFlagList[0].checked = (true)
        // The cache gets a new list object, but it holds the same CSBean instances as
        // activityFlagList.
        val beans: ArrayList<Any> = ArrayList()
        for (bean in activityFlagList) {
            beans.add(bean)
        }
        // allFlagList is only appended to; its size just signals that the global flags have
        // loaded.
        allFlagList.add(CSBean("", "全部"))
        allFlagList.addAll(list)
        flagListCache["activityFlag"] = beans
        refreshActivityFlagAdapter()
    }

    /**
     * 刷新活动标识列表
     */
    fun refreshActivityFlagAdapter() {
        // The adapter is built once; later calls only notify it, because activityFlagList is
        // changed in place.
        val fragment = parentFragment as TerminalTransferFragment
        if (fragment.activitiesView.adapter == null) {
            fragment.activitiesView.layoutManager = LinearLayoutManager(context)
            fragment.activitiesView.adapter = CSAdapter(activityFlagList, R.layout.item_filter_check_r4,
                object : ItemBinder<CSBean> {
                    override fun onBind(item: CSBean?, view: View, position: Int) {
                        val tagTextView = view.findViewById<TextView>(R.id.tv_filter)
                        // The "全部" entry wraps its text but is at least a third of the list width
                        // minus 16dp; other entries take two thirds minus 16dp. E.g. a width of
                        // 900px at density 3 gives a minimum of 252px and 552px otherwise.
                        if (TextUtils.isEmpty(item!!.key)) {
                            tagTextView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            tagTextView.minWidth =
                                ((parentFragment as TerminalTransferFragment?)!!.activitiesView.width / 3 -
                                        DimenUtil.dpToPx(16)).toInt()
                        } else {
                            tagTextView.layoutParams.width =
                                ((parentFragment as TerminalTransferFragment?)!!.activitiesView.width * 2 / 3 -
                                        DimenUtil.dpToPx(16)).toInt()
                        }
                        tagTextView.requestLayout()
                        tagTextView.text = item.value
                        if (item.checked) {
                            tagTextView.setTextColor(resources.getColor(R.color.white))
                            tagTextView.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                        } else {
                            tagTextView.setTextColor(resources.getColor(R.color.gray_9))
                            tagTextView.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                        }
                        // Single choice: every flag is unchecked, then this one is checked and
                        // stored in activityFlag, which the next requestPosList uses.
                        view.setOnClickListener {
                            for (bean in activityFlagList) {
                                bean.checked = (false)
                            }
                            activityFlag = item.key
                            item.checked = (true)
                            (parentFragment as TerminalTransferFragment?)!!.activitiesView.adapter!!.notifyDataSetChanged()
                        }
                    }
                })
        } else {
            fragment.activitiesView.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 展示字典列表（机具类型或活动标识）
     * @param  dict  字典类别
     * @param  beans  字典列表
     */
    override fun showItemList(dict: String, beans: List<CSBean>) {
        // Type-specific flags are cached under posType + "activityFlag", using the first real
        // type's key when no type is chosen, so switching back to a type reuses them without a
        // request.
        if (dict == "activity/flag") {
            activityFlagList.clear()
            activityFlagList.add(CSBean("", "全部"))
            activityFlagList.addAll(beans)
            activityFlag = ""
            activityFlagList[0].checked = (true)
            val flags: MutableList<CSBean> = ArrayList()
            for (bean in activityFlagList) {
                flags.add(bean)
            }
            if (TextUtils.isEmpty(posType)) {
                flagListCache[typeList[1].key + "activityFlag"] = flags
            } else {
                flagListCache["$posType" + "activityFlag"] = flags
            }
            refreshActivityFlagAdapter()
        } else {
            // The type grid uses 3 columns and gets a new adapter on every load; "全部" is checked
            // by default.
            typeList.clear()
            typeList.add(CSBean("", "全部"))
            typeList.addAll(beans)
            typeList[0].checked = (true)
            (parentFragment as TerminalTransferFragment).typeView.layoutManager = GridLayoutManager(context, 3)
            (parentFragment as TerminalTransferFragment?)!!.typeView.adapter =
                CSAdapter(typeList, R.layout.item_filter_check_r4, object : ItemBinder<CSBean> {
                    override fun onBind(item: CSBean?, view: View, position: Int) {
                        val textView = view.findViewById<TextView>(R.id.tv_filter)
                        textView.text = item!!.value
                        if (item.checked) {
                            textView.setTextColor(resources.getColor(R.color.white))
                            textView.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                        } else {
                            textView.setTextColor(resources.getColor(R.color.gray_9))
                            textView.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                        }
                        view.setOnClickListener {
                            for (bean in typeList) {
                                bean.checked = (false)
                            }
                            posType = item.key
                            item.checked = (true)
                            (parentFragment as TerminalTransferFragment?)!!.typeView.adapter!!.notifyDataSetChanged()
                            // Position 0 is "全部" (empty posType), which uses the global flags
                            // cached by showList or loads them if they are not cached yet.
                            if (position == 0) {
                                if (flagListCache["activityFlag"] == null) {
                                    val dialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
                                    presenter!!.loadActivityFlag(dialog)
                                } else {
                                    activityFlag = ""
                                    activityFlagList.clear()
                                    activityFlagList.addAll(flagListCache["activityFlag"] as ArrayList<CSBean>)
                                    for (bean in activityFlagList) {
                                        bean.checked = (false)
                                    }
                                    activityFlagList[0].checked = (true)
                                    (parentFragment as TerminalTransferFragment?)!!.activitiesView.adapter!!.notifyDataSetChanged()
                                }
                            } else {
                                // A specific type uses its own cached flags if present and
                                // otherwise requests them with that posType; the answer arrives in
                                // the branch above.
                                if (flagListCache["$posType" + "activityFlag"] != null) {
                                    activityFlag = ""
                                    activityFlagList.clear()
                                    activityFlagList.addAll((flagListCache["$posType" + "activityFlag"] as ArrayList<CSBean>))
                                    for (bean in activityFlagList) {
                                        bean.checked = (false)
                                    }
                                    activityFlagList[0].checked = (true)
                                    (parentFragment as TerminalTransferFragment?)!!.activitiesView.adapter!!.notifyDataSetChanged()
                                } else {
                                    if (flagListCache["$posType" + "activityFlag"] == null) {
                                        val param: TreeMap<String, Any> = TreeMap()
                                        param["posType"] = posType
                                        val dialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
                                        presenter!!.loadCsList("activity/flag", param, dialog)
                                    }
                                }
                            }
                        }
                    }
                })
            // With the type dictionary now present, the list is requested right away with the
            // current filters.
            requestPosList()
        }
    }

    /**
     * 请求机具列表
     */
    fun requestPosList() {
        // Only page and size are always sent; search text, activity flag and type are added only
        // when they are not empty, so "全部" means no filter.
        val param: MutableMap<String, String> = TreeMap()
        param["page"] = mBinding.recyclerView.page.toString()
        param["size"] = mBinding.recyclerView.pageSize.toString()
        if (!TextUtils.isEmpty(mBinding.etQuery.text.toString())) {
            param["posSn"] = mBinding.etQuery.text.toString()
        }
        if (!TextUtils.isEmpty(activityFlag)) {
            param["activityFlag"] = activityFlag
        }
        if (!TextUtils.isEmpty(posType)) {
            param["posType"] = posType
        }
        presenter!!.loadProductList(param, mBinding.swipeLayout, mBinding.recyclerView)
    }

    /**
     * 更新当前选中状态
     */
    private fun updateSelectionState() {
        // Counts the selected rows to drive the OK button and the total. Select-all is checked
        // only when every row is selected and there is at least one, so an empty list leaves it
        // unchecked.
        var checkCount = 0
        for (bean in posList) {
            if (bean.isSelected) {
                checkCount++
            }
        }
        mBinding.btnOk.isEnabled = checkCount > 0
        mBinding.tvSelected.text = "总计：${checkCount}台"
        mBinding.cbAll.isChecked = (checkCount == posList.size && checkCount > 0)
    }

    /**
     * 展示可划拨机具数量
     * @param  posBillUpdateBean 机具库存信息
     */
    override fun showBillUpdate(posBillUpdateBean: PosBillUpdateBean) {
        // Shows the transferable count, replacing any total that showProductPos wrote.
        mBinding.terminalView.setmNumText(posBillUpdateBean.canTransfer)
    }

    /**
     * 刷新可划拨数量
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        // The ?. call does nothing while presenter is still null.
        presenter?.loadPosBillUpdate()
    }

    /**
     * 取消
     */
    override fun onCancel() { }

    override fun showEmpty() { }

    /**
     * 销毁时清除动画
     */
    override fun onDestroy() {
        super.onDestroy()
        // Only a running animator is cancelled and released; a finished one is left as it is.
        offsetAnimator?.let {
            if (it.isRunning) {
                it.cancel()
                it.removeAllUpdateListeners()
                offsetAnimator = null
            }
        }
    }

    //--------------------------------中间导航栏动画---------------------------------------------------
    private var offsetAnimator: ValueAnimator? = null

    /**
     * 开始执行顶部栏的padding收起动画
     */
    fun startAppBarAnimation() {
        // Collapses the app bar's top padding from its current value to 0 over 300ms with
        // deceleration, updating the padding on every frame.
        offsetAnimator = ValueAnimator.ofInt(mBinding.appBarLayout.paddingTop, 0)?.apply {
            addUpdateListener {
                mBinding.appBarLayout.setPadding(0, it.animatedValue as Int, 0, 0)
            }
            interpolator = DecelerateInterpolator()
            duration = 300
        }
        offsetAnimator?.start()
    }

    /**
     * 视图创建完成
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //布局完成后启动顶部栏的动画效果
        mBinding.appBarLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself so the animation starts only once, after the first
                // layout, when paddingTop holds its laid-out value.
                mBinding.appBarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                startAppBarAnimation()
            }
        })

        //修改图形的颜色
        val background = mBinding.ivFilter.background
        // Tints the filter icon's background drawable with the fc4c8c colour.
        AppContext.tintDrawable(background, R.color.fc4c8c)
    }

    //--------------------------------变量---------------------------------------------------
    var presenter: PosPresenter? = null
    /**
     * Flag lists keyed "activityFlag" for all types, or posType + "activityFlag" for one type.
     */
    val flagListCache: HashMap<String, List<Any>> = HashMap()
    /**
     * Type dictionary with "全部" at index 0; empty until the first type load.
     */
    val typeList: ArrayList<CSBean> = ArrayList()
    val activityFlagList: ArrayList<CSBean> = ArrayList()
    val allFlagList: ArrayList<CSBean> = ArrayList()
    /**
     * The selected flag key; empty means no flag filter.
     */
    var activityFlag: String = ""
    /**
     * The selected type key; empty means all types.
     */
    var posType: String = ""
    /**
     * Rows shown by the list adapter; the selection lives on each bean.
     */
    val posList: ArrayList<ProductPosBean.ContentBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_terminal_transfer_selector
    }

    override fun getVariableId(): Int {
        return 50
    }
}
