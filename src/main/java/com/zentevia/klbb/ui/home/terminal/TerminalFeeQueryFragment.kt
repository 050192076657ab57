/*
 * Shows a paged list of terminal fee change records, filtered by serial-number text and by a
 * status picked from a dictionary-backed dropdown. A pull-to-refresh first asks the presenter for
 * the "posChangeStatus" dictionary while statusList is empty. showDictionary then rebuilds the
 * dropdown, counts down pendingCount and, at zero, fetches page 0. Later refreshes skip the
 * dictionary and fetch page 0 directly, and scrolling to the end asks for the next page. The
 * presenter answers through showFeeLog, which replaces or appends rows in feeLogs, and the
 * dropdown is slid open and shut by one shared ExpandAnimator.
 */
package com.zentevia.klbb.ui.home.terminal

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ItemBinder
import app.util.DimenUtil
import app.util.TextStyleUtil
import app.adapter2.DictionaryAdapter
import app.adapter2.FeeLogAdapter
import app.databinding2.SearchTypeBaseBinding
import app.presenter.DictFeeLogPresenter
import app.picker.ExpandAnimator
import app.picker.HeaderStyler
import app.ui.callback.FeeLogCallback
import app.model3.ZoneModel
import ui.toast.ToastHelper
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.DictionaryBean
import com.zentevia.klbb.model.resp.FeeLogBean
import com.zentevia.letk.R
import java.util.TreeMap
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Implements FeeLogCallback so that DictFeeLogPresenter can deliver dictionaries, log pages and
 * errors back into showDictionary, showFeeLog and showMessage.
 */
class TerminalFeeQueryFragment : BaseFragment<SearchTypeBaseBinding, ZoneModel>(), FeeLogCallback {

    private var presenter: DictFeeLogPresenter? = null
    private var selectorAnimator: ExpandAnimator? = null
    /**
     * onRefresh sets this to 1 before requesting the dictionary, so a single showDictionary call
     * is enough to start the list; setPendingCount lets other code change how many calls must
     * arrive first.
     */
    private var pendingCount = 2 // 字典加载完成后递减，归零时加载列表
    /**
     * dictId of the selected status, sent as the "status" request parameter; the prepended "全部"
     * entry carries an empty dictId.
     */
    private var status = ""
    /**
     * Holds the synthetic "全部" entry followed by the dictionary entries, and their checked flags
     * drive the dropdown's tick marks; while it is empty, onRefresh takes the dictionary-first
     * path.
     */
    private val statusList = ArrayList<DictionaryBean>()
    /**
     * Passed by reference to FeeLogAdapter, so showFeeLog mutates this list and then calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    private val feeLogs = ArrayList<FeeLogBean.ContentBean>()

    override fun getVariableId(): Int {
        return 36
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_terminal_fee_query
    }

    override fun initData() {
        presenter = DictFeeLogPresenter(this)
        HeaderStyler.applyHeaderStyle(binding!!.header)
        setupSearchListener()

        // Paging comes from the recycler's own load-more listener below, so the swipe layout only
        // handles pull-to-refresh.
        binding!!.swipeLayout.setEnableLoadMore(false)
        binding!!.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (statusList.size == 0) {
                    // 异步加载流程, 首先加载字典表
                    pendingCount = 1
                    presenter!!.loadDictionaries("posChangeStatus", binding!!.swipeLayout)
                } else {
                    // Refreshing restarts at page 0 and turns load-more back on, because
                    // showFeeLog switches it off after a short page.
                    binding!!.recyclerView.setPage(0)
                    binding!!.recyclerView.setLoadMoreEnable(true)
                    fetchLogs()
                }
            }
        })

        binding!!.recyclerView.setLayoutManager(AnimRFLinearLayoutManager(context))
        binding!!.recyclerView.setAdapter(FeeLogAdapter(feeLogs, R.layout.item_common_query, object : ItemBinder<FeeLogBean.ContentBean> {
            override fun onBind(item: FeeLogBean.ContentBean, view: View, position: Int) {
                val tv_1 = view.findViewById<TextView>(R.id.tv_1)
                val tv_2 = view.findViewById<TextView>(R.id.tv_2)
                val tv_3 = view.findViewById<TextView>(R.id.tv_3)
                val tv_4 = view.findViewById<TextView>(R.id.tv_4)
                tv_1.setText(item.posSn)
                tv_2.setText(item.createTimeTrans)
                // The trailing ">" and the underline mark the type text as tappable when a remark
                // exists.
                val typeName = SpannableString(item.typeTrans + ">")
                typeName.setSpan(UnderlineSpan(), 0, typeName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tv_4.setText(typeName)
                // The listener is set or cleared on every bind because row views are recycled and
                // must not keep an earlier item's dialog.
                if (!TextUtils.isEmpty(item.remark)) {
                    tv_4.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val ctx = context!!
                            // With agentNo "A1", an empty agentName and remark "X", the dialog
                            // text becomes "变更人编号:  A1\nX".
                            var message = ""
                            if (!TextUtils.isEmpty(item.agentNo)) {
                                message = message + "变更人编号:  " + item.agentNo + "\n"
                            }
                            if (!TextUtils.isEmpty(item.agentName)) {
                                message = message + "变更人名称:  " + item.agentName + "\n"
                            }
                            message = message + item.remark
                            val sheet: MaterialDialog = MaterialDialog(ctx)
                            sheet.title(null, "变更内容")
                            sheet.message(null, message)
                            sheet.positiveButton(null, TextStyleUtil.colorText("确认", ctx.getResources().getColor(R.color.blue_3A75F3)), null)
                            sheet.lifecycleOwner(getActivity()!!)
                            sheet.cornerRadius(DimenUtil.dpToPx(2), null)
                            // The dialog is not cancelable, so only the confirm button dismisses
                            // it.
                            sheet.cancelable(false)
                            sheet.show()
                        }
                    })
                } else {
                    tv_4.setOnClickListener(null)
                }
                tv_1.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val cmb: ClipboardManager = getActivity()!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        cmb.setPrimaryClip(ClipData.newPlainText(null, item.posSn))
                        ToastHelper.showShort("序列号已复制到剪贴板")
                    }
                })
                // Cleared first because only a FAIL row with a non-empty reason gets a click
                // listener below.
                tv_3.setOnClickListener(null)
                // Finds the dictionary entry whose dictId equals the item's status. Entries with
                // an empty dictId, such as "全部", are skipped, and the loop stops at the first
                // match.
                for (i in 0 until getStatusList().size) {
                    val statusBean = getStatusList()[i]
                    if (TextUtils.isEmpty(statusBean.dictId)) {
                        continue
                    }
                    if (item.status == statusBean.dictId) {
                        // Colour follows the status code: ING and PENDING are grey, SUCC is green,
                        // and FAIL is red, underlined and followed by ">".
                        if (item.status == "ING") {
                            tv_3.setText(statusBean.dictName)
                            tv_3.setTextColor(Color.parseColor("#999999"))
                        } else if (item.status == "SUCC") {
                            tv_3.setText(statusBean.dictName)
                            tv_3.setTextColor(Color.parseColor("#6DD400"))
                        } else if (item.status == "PENDING") {
                            tv_3.setText(statusBean.dictName)
                            tv_3.setTextColor(Color.parseColor("#999999"))
                        } else if (item.status == "FAIL") {
                            val statusName = SpannableString(statusBean.dictName + ">")
                            statusName.setSpan(UnderlineSpan(), 0, statusName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            tv_3.setText(statusName)
                            tv_3.setTextColor(Color.parseColor("#FF0000"))
                            if (!TextUtils.isEmpty(item.reason)) {
                                tv_3.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View) {
                                        val ctx = context!!
                                        val sheet: MaterialDialog = MaterialDialog(ctx)
                                        sheet.title(null, "提示")
                                        sheet.message(null, item.reason)
                                        sheet.positiveButton(null, TextStyleUtil.colorText("确认", ctx.getResources().getColor(R.color.blue_3A75F3)), null)
                                        sheet.lifecycleOwner(getActivity()!!)
                                        sheet.cornerRadius(DimenUtil.dpToPx(2), null)
                                        sheet.cancelable(false)
                                        sheet.show()
                                    }
                                })
                            }
                        }
                        break
                    }
                }
            }
        }))
        // Fires the refresh listener above, which starts the dictionary-then-list sequence.
        binding!!.swipeLayout.autoRefresh(0)

        binding!!.recyclerView.setRefreshEnable(false)
        binding!!.recyclerView.setLoadMoreEnable(true)
        binding!!.recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            override fun onRefresh() {}
            // Moves to the next page before fetching; showFeeLog appends rather than replaces
            // whenever the page is not 0.
            override fun onLoadMore() {
                binding!!.recyclerView.setPage(binding!!.recyclerView.getPage() + 1)
                fetchLogs()
            }
        })

        // 触摸背景时收起状态选择框
        binding!!.vBackground.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Acts only while the dropdown is open. It collapses rvType from its current
                // translation to minus its height, and once that finishes it hides rlSelector and
                // leaves rvType visible for the next expand. Returning false leaves the touch
                // unconsumed.
                if (binding!!.rlSelector.getVisibility() == View.VISIBLE) {
                    val x = event.getRawX()
                    val y = event.getRawY()
                    if (isTouchInside(v, x, y)) {
                        selectorAnimator!!.animateExpand(
                            binding!!.rvType,
                            binding!!.ivStatus,
                            binding!!.rvType!!.getTranslationY(),
                            -binding!!.rvType!!.getHeight().toFloat(),
                            false,
                            object : ExpandAnimator.Callback {
                                override fun onFinished(expanding: Boolean) {
                                    if (!expanding) {
                                        binding!!.rvType.setVisibility(View.VISIBLE)
                                        binding!!.rlSelector.setVisibility(View.GONE)
                                    }
                                }
                            })
                    }
                }
                return false
            }
        })
        binding!!.llStatus.setOnClickListener(this)
        binding!!.swipeLayout.autoRefresh()
    }

    private fun setupSearchListener() {
        binding!!.etQuery.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Either the keyboard's search action or an Enter key triggers a refresh, which
                // reads the current etQuery text in fetchLogs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftKeyboard()
                    binding!!.swipeLayout.autoRefresh(0)
                    return true
                }
                return false
            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.getId()) {
            R.id.ll_status -> {
                // The animator is created lazily on the first tap of the status header.
                if (null == selectorAnimator) {
                    selectorAnimator = ExpandAnimator()
                }
                if (binding!!.rlSelector.getVisibility() == View.VISIBLE) {
                    selectorAnimator!!.animateExpand(
                        binding!!.rvType,
                        binding!!.ivStatus,
                        binding!!.rvType.getTranslationY(),
                        -binding!!.rvType.getHeight().toFloat(),
                        false,
                        object : ExpandAnimator.Callback {
                            override fun onFinished(expanding: Boolean) {
                                if (!expanding) {
                                    binding!!.rvType.setVisibility(View.VISIBLE)
                                    binding!!.rlSelector.setVisibility(View.GONE)
                                }
                            }
                        })
                } else {
                    // The container must be visible before the expand starts. With rvType 300 px
                    // tall, the list slides from translation -300 down to 0.
                    binding!!.rlSelector.setVisibility(View.VISIBLE)
                    selectorAnimator!!.animateExpand(
                        binding!!.rvType,
                        binding!!.ivStatus,
                        -binding!!.rvType!!.getHeight().toFloat(),
                        0f,
                        true,
                        null)
                }
            }
        }
    }

    override fun showMessage(msg: String?) {
        // Whatever the message, the list is only put into its error state; msg itself is not
        // shown.
        binding!!.recyclerView.setError(true)
    }

    override fun showEmpty() {}

    /**
     * On page 0 the rows are replaced; on later pages they are appended and the load-more spinner
     * is finished. A null content clears page 0 and also finishes the spinner. With a page size of
     * 20, a reply of 12 rows turns load-more off, since nothing more is expected.
     */
    override fun showFeeLog(logBeans: FeeLogBean) {
        if (logBeans.content != null) {
            if (binding!!.recyclerView.getPage() == 0) {
                feeLogs.clear()
            } else {
                binding!!.recyclerView.loadMoreComplete()
            }
            feeLogs.addAll(logBeans.content)
        } else {
            if (binding!!.recyclerView.getPage() == 0) {
                feeLogs.clear()
            }
            binding!!.recyclerView.loadMoreComplete()
        }
        binding!!.recyclerView.getAdapter()!!.notifyDataSetChanged()
        if (binding!!.recyclerView.getPage() == 0) {
            //回到顶部
            binding!!.recyclerView.scrollToPosition(0)
        }
        if (logBeans.content == null || logBeans.content.isEmpty() ||
            logBeans.content.size < binding!!.recyclerView.getPageSize()) {
            binding!!.recyclerView.setLoadMoreEnable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One-shot listener: it unregisters itself first, so the padding is reset only after the
        // first layout pass.
        binding!!.llLayout.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding!!.llLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                // 首次布局完成后清除内边距
                binding!!.llLayout.setPadding(0, 0, 0, 0)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only "posChangeStatus" rebuilds the dropdown, but every call counts down pendingCount.
     */
    override fun showDictionary(dictId: String, dictionaryBeans: List<DictionaryBean>) {
        if (dictId == "posChangeStatus") {
            statusList.clear()
            // The prepended "全部" entry has an empty dictId, so choosing it sends an empty status
            // filter.
            statusList.add(DictionaryBean("", "全部"))
            statusList.addAll(dictionaryBeans)
            binding!!.rvType.setLayoutManager(LinearLayoutManager(getContext()))
            binding!!.rvType.setAdapter(DictionaryAdapter(statusList, R.layout.item_layout_status, object : ItemBinder<DictionaryBean> {
                override fun onBind(it: DictionaryBean?, v: View?, position: Int) {
                    val tvTitle = v!!.findViewById<TextView>(R.id.tv_title)
                    val ivSelected = v.findViewById<ImageView>(R.id.iv_selected)
                    tvTitle.setText(it!!.dictName)
                    // Binding a checked row also writes its dictId into status, so status follows
                    // the checked flag whenever the list is rebound.
                    if (it.checked) {
                        setStatus(it.dictId)
                        ivSelected.setImageResource(R.mipmap.icon_success)
                    } else {
                        ivSelected.setImageDrawable(null)
                    }
                    v.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Single selection: every flag is cleared, the tapped entry is
                            // checked, the header label is updated, and the dropdown collapses.
                            for (statusBean in getStatusList()) {
                                statusBean.checked = false
                            }
                            setStatus(it.dictId)
                            it.checked = true
                            binding!!.tvStatus.setText(it.dictName)
                            binding!!.rvType.getAdapter()!!.notifyDataSetChanged()
                            selectorAnimator!!.animateExpand(
                                binding!!.rvType,
                                binding!!.ivStatus,
                                binding!!.rvType!!.getTranslationY(),
                                -binding!!.rvType!!.getHeight().toFloat(),
                                false,
                                object : ExpandAnimator.Callback {
                                    override fun onFinished(expanding: Boolean) {
                                        if (!expanding) {
                                            binding!!.rvType.setVisibility(View.VISIBLE)
                                            binding!!.rlSelector.setVisibility(View.GONE)
                                        }
                                    }
                                })
                            // statusList is non-empty at this point, so the refresh goes straight
                            // to a page-0 fetch with the new status.
                            binding!!.swipeLayout.autoRefresh(0)
                        }
                    })
                }
            }))
        }
        pendingCount--
        if (pendingCount <= 0) {
            // Clears any earlier error state and restarts at page 0 before the first list request.
            binding!!.recyclerView.setError(false)
            binding!!.recyclerView.setPage(0)
            fetchLogs()
        }
    }

    private fun fetchLogs() {
        // TreeMap keeps the keys sorted, so the presenter receives them in the order page, posSn,
        // size, status.
        val params = TreeMap<String, String>()
        params.put("page", binding!!.recyclerView.getPage().toString() + "")
        params.put("size", binding!!.recyclerView.getPageSize().toString() + "")
        params.put("posSn", binding!!.etQuery.getText().toString() + "")
        params.put("status", status)
        presenter!!.loadFeeLogs(params, binding!!.swipeLayout, binding!!.recyclerView)
    }

    /**
     * Compares raw screen coordinates with v's on-screen bounds, inclusive of the edges. With v at
     * (100, 200), 50 wide and 30 high, a touch counts for x from 100 to 150 and y from 200 to 230.
     */
    private fun isTouchInside(v: View?, x: Float, y: Float): Boolean {
        if (v == null) {
            return false
        }
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        val left: Int = location[0]
        val top: Int = location[1]
        val right: Int = left + v.getMeasuredWidth()
        val bottom: Int = top + v.getMeasuredHeight()
        return if (y >= top && y <= bottom && x >= left && x <= right) {
            true
        } else false
    }

    fun getSelectorAnimator(): ExpandAnimator? {
        return selectorAnimator
    }

    fun getPresenter(): DictFeeLogPresenter? {
        return presenter
    }

    /**
     * Returns the live list, so callers that change checked flags change what the dropdown and the
     * row binder see.
     */
    fun getStatusList(): ArrayList<DictionaryBean> {
        return statusList
    }

    fun setPendingCount(count: Int) {
        this.pendingCount = count
    }

    /**
     * Only changes what the next fetchLogs sends; the header label and the tick marks are not
     * updated here.
     */
    fun setStatus(status: String) {
        this.status = status
    }
}
