/*
 * Shows a paged list of reward transfer log records, filtered by the serial text typed in etQuery
 * and by a status chosen from a drop-down list. A refresh either queries at once, or first loads
 * whichever of the two dictionaries ("batchStatusType" and "rewardMode") is missing. pendingCount
 * holds the query back until every dictionary callback has arrived. RewardLogPresenter reports
 * back through showDictionary, showRewardLogs and showMessage. The status drop-down (rlSelector
 * holding rvType) opens and closes through a shared ExpandAnimator. Choosing a status stores its
 * id in selectedStatus and starts a new refresh from page 0.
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
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.DictionaryBean
import com.zentevia.klbb.model.resp.RewardTranferLogBean
import com.zentevia.letk.R
import app.adapter2.DictionaryAdapter
import app.adapter2.RewardTransferLogAdapter
import app.callback.ItemBinder
import app.databinding2.SwipeListBinding
import app.model3.ZoneModel
import app.picker.ExpandAnimator
import app.picker.HeaderStyler
import app.presenter.RewardLogPresenter
import app.ui.callback.RewardLogCallback
import app.util.DimenUtil
import app.util.TextStyleUtil
import ui.toast.ToastHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.TreeMap

/**
 * Implements RewardLogCallback so the presenter can hand dictionaries, log pages and errors back
 * to this fragment.
 */
class RewardQueryFragment : BaseFragment<SwipeListBinding, ZoneModel>(), RewardLogCallback {

    /**
     * Created in initData; every later use dereferences it with !!, so initData must run before
     * any refresh or paging callback.
     */
    var presenter: RewardLogPresenter? = null
    /**
     * Created on the first ll_status click and then reused by every collapse path (header click,
     * divider touch, status selection).
     */
    var dropdownHelper: ExpandAnimator? = null

    /**
     * Decremented once per showDictionary call; the log query starts only when it reaches 0.
     * Example: both lists missing sets 2, the first response leaves 1, and the second reaches 0
     * and queries.
     */
    var pendingCount = 2 // 等待被调用的字典接口数量

    /**
     * Sent as the "status" query parameter; written both on a status click and whenever a checked
     * row is bound.
     */
    var selectedStatus = ""

    /**
     * Reward-mode dictionary with a leading entry that has an empty id; used only to turn
     * item.rewardMode into a label, and a size of 0 means it still has to be loaded.
     */
    val typeOptions = ArrayList<DictionaryBean>()
    /**
     * Status dictionary with the same leading empty-id entry; it backs the rvType adapter and the
     * status label lookup for each log row.
     */
    val statusOptions = ArrayList<DictionaryBean>()

    /**
     * Backing list shared with RewardTransferLogAdapter: cleared for page 0 and appended to for
     * later pages.
     */
    private val logItems = ArrayList<RewardTranferLogBean>()

    override fun initData() {
        presenter = RewardLogPresenter(this)

        HeaderStyler.applyHeaderStyle(mBinding.header)

        setupEditorAction()

        // Paging is driven by the recycler view's own load-more listener, so the swipe layout only
        // handles pull-to-refresh.
        mBinding.swipeLayout.setEnableLoadMore(false)
        mBinding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // With both dictionaries present, a refresh resets paging to page 0, re-enables
                // load-more and queries directly.
                if (statusOptions.size != 0 && typeOptions.size != 0) {
                    mBinding.recyclerView.page = 0
                    mBinding.recyclerView.setLoadMoreEnable(true)
                    requestQuery()
                    return
                }

                // Otherwise only the missing dictionaries are requested, and pendingCount is set
                // to the number of calls so the query waits for all of them.
                if (statusOptions.size == 0 && typeOptions.size == 0) {
                    pendingCount = 2
                    presenter!!.loadDictionary("batchStatusType", mBinding.swipeLayout)
                    presenter!!.loadDictionary("rewardMode", mBinding.swipeLayout)
                } else if (statusOptions.size == 0) {
                    pendingCount = 1
                    presenter!!.loadDictionary("batchStatusType", mBinding.swipeLayout)
                } else {
                    pendingCount = 1
                    presenter!!.loadDictionary("rewardMode", mBinding.swipeLayout)
                }
            }
        })

        mBinding.recyclerView.layoutManager = AnimRFLinearLayoutManager(context)
        mBinding.recyclerView.adapter = RewardTransferLogAdapter(logItems, R.layout.item_common_query, object : ItemBinder<RewardTranferLogBean> {
            override fun onBind(item: RewardTranferLogBean, view: View, position: Int) {
                val tvPosSn = view.findViewById<TextView>(R.id.tv_1)
                val tvRewardMode = view.findViewById<TextView>(R.id.tv_2)
                val tvChangeTime = view.findViewById<TextView>(R.id.tv_3)
                val tvStatus = view.findViewById<TextView>(R.id.tv_4)

                tvPosSn.setText(item.posSn)
                tvChangeTime.setText(item.changeTime)
                // Looks the label up by dictId; the loop runs through the whole list, so a later
                // match would overwrite an earlier one.
                for (bean in typeOptions) {
                    if (bean.dictId == item.rewardMode) {
                        tvRewardMode.setText(bean.dictName)
                    }
                }

                tvPosSn.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Tapping the serial copies it as plain text to the system clipboard.
                        val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(null, item.posSn)
                        clipboard.setPrimaryClip(clip)
                        ToastHelper.showShort("序列号已复制到剪贴板")
                    }
                })

                // Row views are recycled, so any old listener is cleared first; only FAIL rows
                // that carry a message attach a new one.
                tvStatus.setOnClickListener(null)
                // Skips the empty-id leading entry and rows whose status differs, then stops at
                // the first matching bean.
                for (i in 0 until statusOptions.size) {
                    val bean = statusOptions[i]

                    if (TextUtils.isEmpty(bean.dictId)) {
                        continue
                    }
                    if (item.status != bean.dictId) {
                        continue
                    }

                    if ("RUNNING" == item.status) {
                        tvStatus.setText(bean.dictName)
                        tvStatus.setTextColor(resources.getColor(R.color.gray_6))
                    } else if ("SUCCESS" == item.status) {
                        tvStatus.setText(bean.dictName)
                        tvStatus.setTextColor(Color.parseColor("#6DD400"))
                    } else if ("FAIL" == item.status) {
                        // A ">" is added and the whole text underlined, and the dialog below is
                        // reachable only when item.message is non-empty.
                        val spanText = SpannableString(bean.dictName + ">")
                        spanText.setSpan(UnderlineSpan(), 0, spanText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                        tvStatus.setText(spanText)
                        tvStatus.setTextColor(Color.parseColor("#FF0000"))

                        if (!TextUtils.isEmpty(item.message)) {
                            tvStatus.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    // The dialog cannot be cancelled, is tied to the activity's
                                    // lifecycle and uses a 2dp corner radius; only its confirm
                                    // button closes it.
                                    val dialog = MaterialDialog(context!!)

                                    val title: String = "提示"
                                    val content: CharSequence = item.message
                                    val string = "确认"

                                    dialog.title(null, title)
                                    dialog.message(null, content)
                                    val color = context!!.resources.getColor(R.color.blue_3A75F3)
                                    dialog.positiveButton(null, TextStyleUtil.colorText(string, color), null)
                                    dialog.lifecycleOwner(activity!!)
                                    val dpToPx = DimenUtil.dpToPx(2)
                                    dialog.cornerRadius(dpToPx, null)
                                    dialog.cancelable(false)
                                    dialog.show()
                                }
                            })
                        }
                    }

                    break
                }
            }
        })

        mBinding.swipeLayout.autoRefresh(0)

        mBinding.recyclerView.setRefreshEnable(false)
        mBinding.recyclerView.setLoadMoreEnable(true)
        mBinding.recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            override fun onRefresh() {

            }

            override fun onLoadMore() {
                // Pages count from 0 because every refresh resets page to 0; each load-more asks
                // for the next page.
                mBinding.recyclerView.page = mBinding.recyclerView.page + 1
                requestQuery()
            }
        })

        mBinding.divider.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // 状态列表已展示且触摸点落在该视图内时，收起状态列表
                if (mBinding.rlSelector.visibility == View.VISIBLE) {
                    if (isTouchInsideView(v, event.rawX, event.rawY)) {
                        // Slides rvType from its current offset up to minus its height; when the
                        // animation ends, rlSelector is hidden and rvType is made visible again
                        // for the next opening.
                        dropdownHelper!!.animateExpand(mBinding.rvType, mBinding.emptyImage, mBinding.rvType.translationY, -mBinding.rvType.height.toFloat(), false, object : ExpandAnimator.Callback {
                            override fun onFinished(expand: Boolean) {
                                if (!expand) {
                                    mBinding.rvType.visibility = View.VISIBLE
                                    mBinding.rlSelector.visibility = View.GONE
                                }
                            }
                        })
                    }
                }

                return false
            }
        })

        mBinding.contentLayout.setOnClickListener(this)

        mBinding.swipeLayout.autoRefresh()
    }

    private fun setupEditorAction() {
        mBinding.etQuery.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // event is null for plain IME actions, so the Enter key check is guarded; a search
                // refreshes with no delay and consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideSoftKeyboard()
                    mBinding.swipeLayout.autoRefresh(0)
                    return true
                }
                return false
            }
        })
    }

    /**
     * Hit test in screen coordinates to match rawX and rawY, with inclusive edges. Example: a view
     * at (100,200) sized 50x30 covers x 100..150 and y 200..230, so a touch at (150,230) counts as
     * inside.
     */
    private fun isTouchInsideView(view: View?, x: Float, y: Float): Boolean {
        if (view == null) {
            return false
        }

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight

        return y in top.toFloat()..bottom.toFloat() && x in left.toFloat()..right.toFloat()
    }

    private fun requestQuery() {
        // Page, size, typed serial and the selected status id; the serial text is sent as it is,
        // with no trimming.
        val params = TreeMap<String, String>()
        params.put("page", mBinding.recyclerView.page.toString() + "")
        params.put("size", mBinding.recyclerView.pageSize.toString() + "")
        params.put("posSn", mBinding.etQuery.getText().toString())
        params.put("status", selectedStatus)
        presenter!!.loadRewardLog(params, mBinding.swipeLayout, mBinding.recyclerView)
    }


    override fun showEmpty() {

    }

    /**
     * The message text is ignored; only the list's error flag is set.
     */
    override fun showMessage(message: String?) {
        mBinding.recyclerView.setError(true)
    }

    /**
     * Any dictId other than "batchStatusType" is stored as the reward-mode list.
     */
    override fun showDictionary(dictId: String, dictionaryBeans: List<DictionaryBean>) {
        if (dictId == "batchStatusType") {
            statusOptions.clear()
            statusOptions.add(DictionaryBean("", "全部"))
            statusOptions.addAll(dictionaryBeans)

            // The status adapter is rebuilt on every status load, so the old list's check marks
            // are replaced by the new beans.
            mBinding.rvType.layoutManager = LinearLayoutManager(context)
            mBinding.rvType.adapter = DictionaryAdapter(statusOptions, R.layout.item_layout_status, object : ItemBinder<DictionaryBean> {
                override fun onBind(item: DictionaryBean, view: View, position: Int) {
                    val title = view.findViewById<TextView>(R.id.tv_title)
                    val iconSelected = view.findViewById<ImageView>(R.id.iv_selected)

                    title.setText(item.dictName)
                    // 更新状态显示
                    if (item.checked) {
                        // Because binding writes selectedStatus, the checked row keeps it in step
                        // whenever the list is redrawn.
                        selectedStatus = item.dictId
                        iconSelected.setImageResource(R.mipmap.icon_success)
                    } else {
                        iconSelected.setImageDrawable(null)
                    }
                    // 状态选中监听
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Clears every check first, so exactly one bean is checked after a
                            // click.
                            for (bean in statusOptions) {
                                bean.checked = false
                            }
                            selectedStatus = item.dictId
                            item.checked = true
                            mBinding.tvStatus.setText(item.dictName)
                            mBinding.rvType.adapter!!.notifyDataSetChanged()

                            dropdownHelper!!.animateExpand(mBinding.rvType, mBinding.emptyImage, mBinding.rvType.translationY, -mBinding.rvType.height.toFloat(), false, object : ExpandAnimator.Callback {
                                override fun onFinished(expand: Boolean) {
                                    if (!expand) {
                                        mBinding.rvType.visibility = View.VISIBLE
                                        mBinding.rlSelector.visibility = View.GONE
                                    }
                                }
                            })

                            // Closes the list and refreshes at once with the new status from page
                            // 0.
                            mBinding.swipeLayout.autoRefresh(0)
                        }
                    })
                }
            })
        } else {
            typeOptions.clear()
            typeOptions.add(DictionaryBean("", "全部"))
            typeOptions.addAll(dictionaryBeans)
        }

        // Only when no dictionary call is still pending is the error flag cleared and page 0
        // requested.
        pendingCount--
        if (pendingCount <= 0) {
            mBinding.recyclerView.setError(false)
            mBinding.recyclerView.page = 0
            requestQuery()
        }
    }

    override fun showRewardLogs(rewardTranferLogBeans: List<RewardTranferLogBean>) {
        // Page 0 replaces the list and scrolls to the top; a later page is appended and ends the
        // load-more indicator.
        if (mBinding.recyclerView.page == 0) {
            logItems.clear()
        } else {
            mBinding.recyclerView.loadMoreComplete()
        }

        logItems.addAll(rewardTranferLogBeans)

        mBinding.recyclerView.adapter!!.notifyDataSetChanged()

        if (mBinding.recyclerView.page == 0) {
            mBinding.recyclerView.scrollToPosition(0)
        }

        // A short page turns off further loading. Example: with pageSize 10, a page of 7 rows, or
        // of none, ends paging until the next refresh turns it back on.
        if (rewardTranferLogBeans.isEmpty() || rewardTranferLogBeans.size < mBinding.recyclerView.pageSize) {
            mBinding.recyclerView.setLoadMoreEnable(false)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        // Only the ll_status id is handled here; any other click goes only to super.
        if (R.id.ll_status == v!!.id) {
            if (dropdownHelper == null) {
                dropdownHelper = ExpandAnimator()
            }

            // 收起
            if (mBinding.rlSelector.visibility == View.VISIBLE) {
                dropdownHelper!!.animateExpand(mBinding.rvType, mBinding.emptyImage, mBinding.rvType.translationY, -mBinding.rvType.height.toFloat(), false, object : ExpandAnimator.Callback {
                    override fun onFinished(expand: Boolean) {
                        if (!expand) {
                            mBinding.rvType.visibility = View.VISIBLE
                            mBinding.rlSelector.visibility = View.GONE
                        }
                    }
                })
            } else { // 展开
                // The container is shown before animating rvType from minus its height down to 0,
                // with expand set to true and no end callback.
                mBinding.rlSelector.visibility = View.VISIBLE
                dropdownHelper!!.animateExpand(mBinding.rvType, mBinding.emptyImage, -mBinding.rvType.height.toFloat(), 0f, true, null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 监听布局完成事件
        mBinding.llLayout.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 移除监听器，避免重复回调
                mBinding.llLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                // Runs once after the first layout pass and overrides any padding llLayout had at
                // that point.
                mBinding.llLayout.setPadding(0, 0, 0, 0)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_reward_query
    }

    override fun getVariableId(): Int {
        return 36
    }
}
