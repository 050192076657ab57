/*
 * A fragment that shows a paged list of terminal transfer records, filtered by the serial number
 * typed in the search box and by a batch status picked from a dropdown list. The first
 * pull-to-refresh finds statusList empty, so it asks the presenter for the status dictionary.
 * showDictionary then fills statusList, builds the dropdown and makes the first record request.
 * Later refreshes reset the page to 0 and call requestTransferLogs again. Results arrive in
 * showTransferLog, which replaces or extends logList depending on the list's current page.
 * batchStatus, statusList, logList and the list's page number are shared between these paths.
 */
package com.zentevia.klbb.ui.home.terminal

import android.app.Service
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.DictionaryBean
import com.zentevia.klbb.model.resp.TransferLogBean
import com.zentevia.letk.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.adapter2.DictionaryAdapter
import app.adapter2.TransferLogAdapter
import app.callback.ItemBinder
import app.databinding2.SearchListBinding
import app.model3.MenuModel
import app.picker.ExpandAnimator
import app.picker.HeaderStyler
import app.presenter.TransferPresenter
import app.ui.callback.TransferLogCallback
import app.util.DimenUtil
import app.util.TextStyleUtil
import ui.toast.ToastHelper
import java.util.TreeMap

class TerminalTransferQueryFragment : BaseFragment<SearchListBinding, MenuModel>(), TransferLogCallback {


    /**
     * Created in initData, and every use dereferences it with !!, so nothing may call it before
     * initData has run.
     */
    var presenter: TransferPresenter? = null
    /**
     * Created only by the first ll_status click; the item click and background-touch paths also
     * collapse the dropdown with !!, so they depend on that click having happened.
     */
    var dropdownAnimator: ExpandAnimator? = null
    /**
     * Holds the dictId of the chosen status and goes out as the batchStatus request parameter; it
     * starts with the same dictId that the prepended 全部 entry carries.
     */
    var batchStatus: String = ""
    /**
     * Its emptiness decides whether a refresh loads the dictionary or the records, and the record
     * binder also uses it to turn a status code into a label.
     */
    val statusList = ArrayList<DictionaryBean>()
    /**
     * Backs TransferLogAdapter; showTransferLog clears it for page 0 and appends to it for later
     * pages.
     */
    private val logList = ArrayList<TransferLogBean.ContentBean>()

    /**
     * Pressing search or Enter does not request data directly; autoRefresh goes through the
     * refresh listener, which resets the page to 0 first.
     */
    fun setupEditorAction() {
        mBinding.etQuery.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // event is null for plain IME actions, so the Enter check only applies when a key
                // event is present; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    hideSoftKeyboard()
                    mBinding.swipeLayout.autoRefresh(0)
                    return true
                }
                return false
            }
        })
    }

    /**
     * TreeMap keeps the keys sorted, so for page 2, size 10 and query A1 the parameters run
     * batchStatus, page=2, posSn=A1, size=10.
     */
    fun requestTransferLogs() {
        val params: MutableMap<String?, String?> = TreeMap()

        params.put("page", mBinding.recyclerView.page.toString() + "")
        params.put("size", mBinding.recyclerView.pageSize.toString() + "")
        params["posSn"] = mBinding.etQuery.text.toString()
        params["batchStatus"] = batchStatus

        presenter!!.loadMore(params, mBinding.swipeLayout, mBinding.recyclerView)
    }

    /**
     * Page 0 means a fresh query, so the old rows are dropped and the list scrolls to the top; a
     * later page appends and ends the load-more spinner.
     */
    override fun showTransferLog(transferLogBean: TransferLogBean) {

        var contentList = transferLogBean.content
        if (contentList != null) {
            if (mBinding.recyclerView.getPage() == 0) {
                logList.clear()

            } else {
                mBinding.recyclerView.loadMoreComplete()
            }
            logList.addAll(contentList)

        } else {
            // With null content on a later page nothing is appended, but the load-more state is
            // still closed.
            if (mBinding.recyclerView.getPage() == 0) {
                logList.clear()
            }
            mBinding.recyclerView.loadMoreComplete()
        }
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()

        if (mBinding.recyclerView.getPage() == 0) {
            mBinding.recyclerView.scrollToPosition(0)
        }

        // With pageSize 10, a reply of 7 rows or an empty reply turns load-more off, while 10 rows
        // leaves it on so the next scroll asks for page+1; a refresh turns it back on.
        if (contentList == null || contentList.isEmpty() || (contentList.size < mBinding.recyclerView.pageSize)) {
            mBinding.recyclerView.setLoadMoreEnable(false)
        }
    }


    /**
     * The message text is ignored; the list is only switched into its error state.
     */
    override fun showMessage(message: String?) {
        mBinding.recyclerView.setError(true)
    }

    override fun showDictionary(dictionaryBeans: List<DictionaryBean>) {

        // A leading 全部 entry is prepended; the list is only appended to here, never cleared.
        statusList.add(DictionaryBean("", "全部"))
        statusList.addAll(dictionaryBeans)

        // Clears the error flag that showMessage may have set.
        mBinding.recyclerView.setError(false)
        mBinding.rvType.layoutManager =
            LinearLayoutManager(context)
        mBinding.rvType.adapter = DictionaryAdapter(
            statusList, R.layout.item_layout_status,
            object : ItemBinder<DictionaryBean> {
                override fun onBind(
                    @NonNull cardInfo: DictionaryBean,
                    @NonNull itemView: View,
                    position: Int
                ) {

                    val tvFilter = itemView.findViewById<TextView>(R.id.tv_title)
                    val ivSelected = itemView.findViewById<ImageView>(R.id.iv_selected)
                    tvFilter.setText(cardInfo.dictName);

                    // Binding a checked row also writes batchStatus, so after notifyDataSetChanged
                    // the field matches whichever entry is checked.
                    if (cardInfo.checked) {
                        batchStatus = cardInfo.dictId
                        ivSelected.setImageResource(R.mipmap.icon_success)
                    } else {
                        ivSelected.setImageDrawable(null)
                    }

                    // A tap unchecks every entry, checks this one, shows its name in tvStatus,
                    // collapses the dropdown and triggers a refresh; statusList is now non-empty,
                    // so the refresh reloads records from page 0 with the new status.
                    itemView.setOnClickListener {

                        for (bean in statusList!!) {
                            bean.checked = false
                        }
                        batchStatus = cardInfo.dictId
                        mBinding.tvStatus.text = cardInfo.dictName
                        cardInfo.checked = true
                        mBinding.rvType.getAdapter()!!.notifyDataSetChanged();
                        // The list slides from its current offset up to minus its own height;
                        // onFinished with fromBottom false hides the rlSelector overlay and leaves
                        // rvType visible for the next opening.
                        dropdownAnimator!!.animateExpand(
                            mBinding.rvType,
                            mBinding.ivStatus,
                            mBinding.rvType.getTranslationY(),
                            -mBinding.rvType.getHeight().toFloat(),
                            false,
                            object :
                                ExpandAnimator.Callback {
                                override fun onFinished(fromBottom: Boolean) {
                                    if (!fromBottom) {
                                        mBinding.rvType.setVisibility(View.VISIBLE)
                                        mBinding.rlSelector.setVisibility(View.GONE)
                                    }

                                }
                            })
                        mBinding.swipeLayout.autoRefresh(0)

                    }
                }
            })

        // Makes the first record request only once the status list exists, since the record binder
        // needs it to show labels.
        requestTransferLogs()
    }


    /**
     * Toggles the status dropdown: it collapses it when rlSelector is showing and opens it
     * otherwise.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.ll_status -> {
                if (dropdownAnimator == null) {
                    dropdownAnimator = ExpandAnimator()
                }
                if (mBinding.rlSelector.getVisibility() == View.VISIBLE) {
                    dropdownAnimator!!.animateExpand(
                        mBinding.rvType, mBinding.ivStatus,
                        mBinding.rvType.getTranslationY(),
                        -mBinding.rvType.getHeight().toFloat(), false,
                        object : ExpandAnimator.Callback {
                            override fun onFinished(fromBottom: Boolean) {
                                if (!fromBottom) {
                                    mBinding.rvType.setVisibility(View.VISIBLE)
                                    mBinding.rlSelector.setVisibility(View.GONE)
                                }
                            }
                        })
                } else {
                    // The overlay is shown first, then the list slides from minus its height down
                    // to 0, with fromBottom true and no callback.
                    mBinding.rlSelector.setVisibility(View.VISIBLE)
                    dropdownAnimator!!.animateExpand(
                        mBinding.rvType, mBinding.ivStatus,
                        -mBinding.rvType.getHeight().toFloat(),
                        0f, true, null
                    )
                }
            }
        }
    }

    /**
     * A one-time layout listener: it removes itself on the first global layout, then zeroes
     * llLayout's padding, so later layouts leave the padding alone.
     */
    override fun onViewCreated(@NonNull view: View, @Nullable savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.llLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.llLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                mBinding.llLayout.setPadding(0, 0, 0, 0)
            }

        })
    }

    override fun initData() {

        // Must come before the autoRefresh below, because the refresh listener calls the
        // presenter.
        presenter = TransferPresenter(this)

        HeaderStyler.applyHeaderStyle(mBinding.header)
        // Pull-up loading on the refresh layout is off because paging is handled by the
        // recyclerView's own load-more listener.
        mBinding.swipeLayout.setEnableLoadMore(false);
        mBinding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // The first refresh fetches the dictionary of type batchStatusType instead of
                // records; every later refresh resets the page and re-enables load-more before
                // asking for records.
                if (statusList.size == 0) {
                    val params = TreeMap<String, Any>()
                    params.put("dictTypeId", "batchStatusType")
                    presenter!!.refresh(params, mBinding.swipeLayout);
                } else {
                    mBinding.recyclerView.setPage(0)
                    mBinding.recyclerView.setLoadMoreEnable(true)
                    requestTransferLogs()
                }
            }
        })
        mBinding.recyclerView.layoutManager =
            AnimRFLinearLayoutManager(context)
        mBinding.recyclerView.adapter = TransferLogAdapter(
            logList!!, R.layout.item_common_query,
            object : ItemBinder<TransferLogBean.ContentBean> {
                override fun onBind(
                    @NonNull data: TransferLogBean.ContentBean,
                    @NonNull itemView: View,
                    position: Int
                ) {

                    val tv1 = itemView.findViewById<TextView>(R.id.tv_1)
                    val tv2 = itemView.findViewById<TextView>(R.id.tv_2)
                    val tv3 = itemView.findViewById<TextView>(R.id.tv_3)
                    val tv4 = itemView.findViewById<TextView>(R.id.tv_4)
                    tv1.text = data.posSn
                    tv2.text = data.agentName
                    tv3.text = data.transfTime

                    // Tapping the serial number copies it to the clipboard as plain text with no
                    // label.
                    tv1.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            val clipboardManager =
                                activity!!.getSystemService(Service.CLIPBOARD_SERVICE)
                                        as ClipboardManager;
                            //创建ClipData对象
                            val clipData = ClipData.newPlainText(null, data.posSn)

                            clipboardManager.setPrimaryClip(clipData)

                            ToastHelper.showShort("序列号已复制到剪贴板")

                        }
                    })
                    // Cleared on every bind so that a dialog listener attached for an earlier FAIL
                    // record does not remain on a reused item view.
                    tv4.setOnClickListener(null)
                    // Finds the first dictionary entry whose non-empty dictId equals the record's
                    // status, which skips the 全部 entry; tv4 is set only for RUNNING, SUCCESS and
                    // FAIL, so with any other status or no match it keeps its previous text.
                    for (dict in statusList!!) {

                        if (!TextUtils.isEmpty(dict.dictId) && data.batchStatus == dict.dictId) {
                            if ("RUNNING" == data.batchStatus) {
                                tv4.text = dict.dictName
                                tv4.setTextColor(Color.parseColor("#333333"))
                            } else if ("SUCCESS" == data.batchStatus) {
                                tv4.text = dict.dictName
                                tv4.setTextColor(Color.parseColor("#6DD400"))
                            } else if ("FAIL" == data.batchStatus) {
                                //定义字符串内部字体
                                var content = SpannableString(dict.dictName + ">")
                                //下划线
                                val underlineSpan = UnderlineSpan();
                                //应用 underlineSpan 设置下划线
                                content.setSpan(
                                    underlineSpan,
                                    0,
                                    content.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                tv4.text = content
                                tv4.setTextColor(Color.parseColor("#FF0000"))
                                // The underlined FAIL label opens a dialog only when there is a
                                // batchMsg to show; the dialog shows that message with one confirm
                                // button, cannot be cancelled, and is tied to the activity's
                                // lifecycle.
                                if (!TextUtils.isEmpty(data.batchMsg)) {
                                    tv4.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View?) {
                                            val builder = MaterialDialog(context!!)
                                            builder.title(null, "提示");
                                            builder.message(
                                                null,
                                                data.batchMsg
                                            );
                                            builder.positiveButton(
                                                null, TextStyleUtil.colorText(
                                                    "确认",
                                                    context!!.resources.getColor(R.color.blue_3A75F3)
                                                ), null
                                            )
                                            builder.lifecycleOwner(activity!!)
                                            builder.cornerRadius(DimenUtil.dpToPx(2), null)
                                            builder.cancelable(false)
                                            builder.show()
                                        }
                                    })
                                }
                            }
                            break
                        }
                    }


                }
            })

        // Starts the chain that loads the dictionary and then the records.
        mBinding.swipeLayout.autoRefresh(0)
        // Pull-to-refresh belongs to swipeLayout, so the recyclerView's own refresh is off and its
        // onRefresh callback below does nothing.
        mBinding.recyclerView.setRefreshEnable(false)
        mBinding.recyclerView.setLoadMoreEnable(true)
        mBinding.recyclerView.setLoadDataListener(object :
            com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // Raising the page before the request makes showTransferLog append instead of
                // replace.
                mBinding.recyclerView.setPage(mBinding.recyclerView.page + 1)
                requestTransferLogs()
            }

            override fun onRefresh() {

            }
        })

        // While the dropdown is open, a touch that lands inside vBg collapses it the same way an
        // item click does; returning false lets the touch continue to other handlers.
        mBinding.vBg.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                if (mBinding.rlSelector.visibility == View.VISIBLE) {
                    // 判断点击点是否在 target 区域内
                    if (isPointInView(view, event.rawX, event.rawY)) {
                        // 点中了 target 区域
                        dropdownAnimator!!.animateExpand(
                            mBinding.rvType,
                            mBinding.ivStatus,
                            mBinding.rvType.getTranslationY(),
                            -mBinding.rvType.getHeight().toFloat(),
                            false,
                            object :
                                ExpandAnimator.Callback {
                                override fun onFinished(fromBottom: Boolean) {
                                    if (!fromBottom) {
                                        mBinding.rvType.setVisibility(View.VISIBLE)
                                        mBinding.rlSelector.setVisibility(View.GONE)
                                    }

                                }
                            })
                    }

                }

                return false
            }
        })
        mBinding.llStatus.setOnClickListener(this)


        setupEditorAction()
    }


    override fun getLayoutId(): Int = R.layout.fragment_terminal_transfer_query
    override fun getVariableId(): Int = 49


    /**
     * Compares raw screen coordinates against the view's on-screen position and measured size,
     * with both edges inclusive; for a view at (0, 200) measuring 100 by 50, a touch at (50, 250)
     * counts as inside and one at (50, 251) does not.
     */
    fun isPointInView(view: View?, x: Float, y: Float): Boolean {
        /* 接受一个 View 对象和点击的坐标,判断点击点是否在 View 范围内 */
        if (view == null) return false

        // 获取 View 的位置
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewX = location[0]
        val viewY = location[1]

        // 获取 View 的宽高
        val viewWidth = view.getMeasuredWidth()
        val viewHeight = view.getMeasuredHeight()

        // 判断点击点是否在 View 区域内
        return y in viewY.toFloat()..(viewY + viewHeight).toFloat() && x in viewX.toFloat()..(viewX + viewWidth).toFloat()
    }
}
