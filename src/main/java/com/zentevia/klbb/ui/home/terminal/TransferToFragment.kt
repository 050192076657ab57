/*
 * Lists agents a POS terminal can be transferred to, with a role filter dropdown, keyword search
 * and paged loading, and sends the transfer once a row is confirmed. initData reads the arguments,
 * creates the presenter and starts a refresh. The first refresh loads the role dictionary, and
 * showDictionary then builds the filter and requests the user list. Later refreshes and load-more
 * calls go through requestUserList, with the page counter kept on the recycler. The presenter
 * answers through the TransferUserCallback methods, and a completed transfer sets result -1 and
 * closes the fragment.
 */
package com.zentevia.klbb.ui.home.terminal

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.DictionaryAdapter
import app.adapter2.TransferActivityAdapter
import app.databinding2.SearchListBaseBinding
import app.model3.QrModel
import app.picker.ExpandAnimator
import app.picker.HeaderStyler
import app.picker.RoundedItemDecoration
import app.presenter.TransferPresenter2
import app.ui.callback.TransferUserCallback
import app.util.DimenUtil
import app.util.LoadingDialogHelper
import app.util.MaskUtils
import app.util.TextStyleUtil
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.DictionaryBean
import com.zentevia.klbb.model.resp.PosTransferBean
import com.zentevia.klbb.model.resp.TransferUserActivityBean
import com.zentevia.letk.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.yokeyword.fragmentation.SupportFragment
import ui.toast.ToastHelper
import java.util.TreeMap

class TransferToFragment : BaseFragment<SearchListBaseBinding, QrModel>(), TransferUserCallback {
    /**
     * Created in initData, so any call before that would hit the non-null assertions; the
     * presenter replies through this fragment's callback overrides.
     */
    var presenter: TransferPresenter2? = null

    /**
     * Created lazily on the first click on the status row; the collapse paths dereference it with
     * !!.
     */
    var selectorAnimator: ExpandAnimator? = null
    /**
     * Role filter options shared by the filter list and the user rows; whether it is empty decides
     * if a refresh loads the dictionary or the user list.
     */
    val roleList = ArrayList<DictionaryBean>()

    /**
     * Toasts the server message, sets result code -1 for the starting fragment and closes this
     * one.
     */
    override fun showTransfer(model: PosTransferBean) {
        ToastHelper.showShort(model.message)
        setFragmentResult(-1, null)
        pop()
    }

    override fun getStatusBarColor(): Int {
            return R.color.transparent
        }

    override fun showTransferResult(model: PosTransferBean) {
        ToastHelper.showShort(model.message)
        setFragmentResult(-1, null)
        pop()
    }

    /**
     * The message text is ignored; this only sets the recycler's error state, which
     * showUserActivity clears.
     */
    override fun showMessage(message: String?) {
        binding!!.recyclerView.setError(true)
    }

    override fun getVariableId(): Int {
        return 54
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_transfer_to
    }

    override fun showDictionary(data: List<DictionaryBean>) {
        // Prepends an entry with an empty dictId, so choosing it sends an empty agentRole.
        roleList.add(DictionaryBean("", "全部"))
        roleList.addAll(data)
        binding!!.rvRole.layoutManager = LinearLayoutManager(context)
        binding!!.rvRole.adapter = DictionaryAdapter(roleList, R.layout.item_layout_status) { item, view, position ->
            val tvFilter = view.findViewById<TextView>(R.id.tv_title)
            val ivSelected = view.findViewById<ImageView>(R.id.iv_selected)
            tvFilter.text = item.dictName

            if (item.checked) {
                // Binding a checked row copies its id into agentRole, so the filter follows
                // whichever row is marked checked when the list is redrawn.
                agentRole = item.dictId
                ivSelected.setImageResource(R.mipmap.icon_success)
            } else {
                ivSelected.setImageDrawable(null)
            }
            // Single selection: every entry is unchecked before the tapped one is checked, then
            // the list redraws and the label shows the choice.
            view.setOnClickListener { v ->
                when (v.id) {
                    else -> {
                        roleList.forEach {
                            it.checked = false
                        }
                        agentRole = item.dictId
                        item.checked = true
                        binding!!.tvStatus.setText(item.dictName)
                        binding!!.rvRole.adapter!!.notifyDataSetChanged()
                        // Collapses by animating from the current translationY to minus the list
                        // height; rlSelector is hidden only once the collapse finishes, and rvRole
                        // stays visible for the next expansion.
                        selectorAnimator!!.animateExpand(
                            binding!!.rvRole,
                            binding!!.ivStatus,
                            binding!!.rvRole.translationY,
                            -binding!!.rvRole.height.toFloat(),
                            false,
                            object : ExpandAnimator.Callback {
                                override fun onFinished(isExpand: Boolean) {
                                    if (!isExpand) {
                                        binding!!.rvRole.visibility = View.VISIBLE
                                        binding!!.rlSelector.visibility = View.GONE
                                    }
                                }

                            })
                        // Restarts loading with the new agentRole; roleList is no longer empty, so
                        // the refresh path requests page 0 of the users.
                        binding!!.swipeLayout.autoRefresh(0)
                    }
                }
            }
        }
        binding!!.swipeLayout.autoRefresh(0)
        // Tapping the background while the selector is open collapses it; returning false leaves
        // the touch unconsumed.
        binding!!.vBackground.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                if (binding!!.rlSelector.visibility == View.VISIBLE) {
                    // The view is the touched background itself; rawX and rawY are screen
                    // coordinates, matching getLocationOnScreen inside isPointInView.
                    if (isPointInView(view, event.rawX, event.rawY)) {
                        selectorAnimator!!.animateExpand(
                            binding!!.rvRole,
                            binding!!.ivStatus,
                            binding!!.rvRole.translationY,
                            -binding!!.rvRole.height.toFloat(),
                            false,
                            object : ExpandAnimator.Callback {
                                override fun onFinished(isExpand: Boolean) {
                                    if (!isExpand) {
                                        binding!!.rvRole.visibility = View.VISIBLE
                                        binding!!.rlSelector.visibility = View.GONE
                                    }
                                }

                            })
                    }
                }
                return false
            }

        })
        // The fragment is the click listener, so taps on the status row reach onClick.
        binding!!.llStatus.setOnClickListener(this)
        // Resets paging to page 0 before the first user request.
        binding!!.recyclerView.setLoadMoreEnable(true)
        binding!!.recyclerView.setPage(0)
        requestUserList()
    }

    /**
     * Filled from arguments in initData: posSn is used when selectorType is "selector", otherwise
     * the transferStart to transferEnd range; agentRole is set by the role filter.
     */
    var posSn = ""
    var transferStart = ""
    var transferEnd = ""
    var selectorType = ""
    var agentRole = ""


    override fun initData() {
        HeaderStyler.applyHeaderStyle(binding!!.header)

        binding!!.swipeLayout.setEnableLoadMore(false)
        // Arguments must be present; missing keys fall back to empty strings.
        posSn = arguments!!.getString("posSn", "")
        selectorType = arguments!!.getString("selector", "")
        transferStart = arguments!!.getString("transferStart", "")
        transferEnd = arguments!!.getString("transferEnd", "")
        presenter = TransferPresenter2(this)
        binding!!.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout?) {
                // The role dictionary is loaded first; the user list is requested once it arrives
                if (roleList.size == 0) {
                    // The search listener is attached only on this first pass.
                    setSearchListener()
                    val map = TreeMap<String, Any>()
                    map.put("dictTypeId", "agentRoleType")
                    presenter!!.loadDictionaries(map, binding!!.swipeLayout)
                } else {
                    // Every later refresh restarts from page 0 with load-more enabled again.
                    binding!!.recyclerView.setLoadMoreEnable(true)
                    binding!!.recyclerView.setPage(0)
                    requestUserList()
                }
            }
        })
        // The adapter holds userList itself; showUserActivity changes that list in place and then
        // notifies the adapter.
        binding!!.recyclerView.setLayoutManager(AnimRFLinearLayoutManager(context))
        binding!!.recyclerView.setAdapter(
            TransferActivityAdapter(
                userList,
                R.layout.item_common_query
            ) { item, view, position ->
                val tv_1: TextView = view.findViewById(R.id.tv_1)
                val tv_2: TextView = view.findViewById(R.id.tv_2)
                val tv_3: TextView = view.findViewById(R.id.tv_3)
                val tv_4: TextView = view.findViewById(R.id.tv_4)
                tv_1.text = item.fullName
                tv_2.text = item.agentNo.toString()
                tv_3.text = item.phoneNo
                tv_4.text = item.agentRole
                // Shows the dictionary name in place of the raw role id; if roleList is empty or
                // no id matches, the raw id stays.
                roleList.forEach {
                    if (it.dictId == item.agentRole) {
                        tv_4.text = it.dictName
                    }
                }
                // Each tap on a row opens a confirmation dialog whose message carries the agent's
                // name and masked phone number.
                view.setOnClickListener { v: View? ->
                    val materialDialog = MaterialDialog(
                        context!!
                    )
                    materialDialog.title(
                        null,
                        "提示"
                    )
                    materialDialog.message(
                        null,
                        "是否将机具划拨给" + item.fullName + "\n(" + MaskUtils.maskPhone(item.phoneNo) + ")?"
                    )
                    materialDialog.positiveButton(
                        null,
                        TextStyleUtil.colorText(
                            "确认",
                            context!!.resources.getColor(R.color.blue_3A75F3)
                        )
                    ) { dialog ->
                        if (selectorType == "selector") {
                            // In "selector" mode posSn goes out as posSns to loadPosTransfer;
                            // otherwise the SN range goes to loadPosTransferDetail. Both pass a
                            // loading dialog to the presenter.
                            val map =
                                TreeMap<String, String>()
                            map["posSns"] = posSn
                            map["subAgentNo"] = item.agentNo.toString()
                            presenter!!.loadPosTransfer(map, LoadingDialogHelper.showLoadingDialog(fragmentManager))
                        } else {
                            val map =
                                TreeMap<String, String>()
                            map["snStart"] = transferStart
                            map["snEnd"] = transferEnd
                            map["subAgentNo"] = item.agentNo.toString()
                            presenter!!.loadPosTransferDetail(map, LoadingDialogHelper.showLoadingDialog(fragmentManager))
                        }
                    }
                    materialDialog.lifecycleOwner(activity)
                    materialDialog.cornerRadius(DimenUtil.dpToPx(2), null)
                    // Back presses and outside touches do not dismiss the dialog.
                    materialDialog.cancelable(false)
                    materialDialog.show()
                }
            })
        // The first refresh runs with an empty roleList, so it loads the role dictionary before
        // any users.
        binding!!.swipeLayout.autoRefresh(0)
        // Pull-to-refresh belongs to swipeLayout; the recycler handles only load-more.
        binding!!.recyclerView.setRefreshEnable(false)
        binding!!.recyclerView.setLoadMoreEnable(true)
        val headerDecoration = RoundedItemDecoration(binding!!.recyclerView)
        // The first two radii are 8dp and the last two are 0.
        headerDecoration.setCornerRadii(
            DimenUtil.dpToPx(8).toInt(),
            DimenUtil.dpToPx(8).toInt(),
            0,
            0
        )
        binding!!.recyclerView.addItemDecoration(headerDecoration)
        binding!!.recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // Advances the page before requesting, so showUserActivity appends instead of
                // replacing.
                binding!!.recyclerView.setPage(binding!!.recyclerView.page + 1)
                requestUserList()
            }

            override fun onRefresh() {}
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("终端划拨")
    }

    private val userList = ArrayList<TransferUserActivityBean.ContentBean>()
    /**
     * Page 0 replaces userList and scrolls to the top; later pages append and end the load-more
     * spinner.
     */
    override fun showUserActivity(model: TransferUserActivityBean) {
        binding!!.recyclerView!!.setError(false)
        if (model.content != null) {
            if (binding!!.recyclerView!!.page == 0) {
                userList.clear()
            } else {
                binding!!.recyclerView!!.loadMoreComplete()
            }
            userList.addAll(model.content)
        } else {
            if (binding!!.recyclerView!!.page == 0) {
                userList.clear()
            }
            binding!!.recyclerView!!.loadMoreComplete()
        }
        binding!!.recyclerView!!.adapter!!.notifyDataSetChanged()
        if (binding!!.recyclerView!!.page == 0) {
            binding!!.recyclerView!!.scrollToPosition(0)
        }
        // A short page ends paging. With a page size of 10, a response of 7 items disables
        // load-more, and so does a null or empty response.
        if (model.content == null || model.content.isEmpty() || model.content.size < binding!!.recyclerView!!.pageSize) {
            binding!!.recyclerView!!.setLoadMoreEnable(false)
        }
    }

    /**
     * Builds the query from the recycler's page and page size, the search text and agentRole. For
     * example, page 2 with size 10 sends "2" and "10".
     */
    fun requestUserList() {
        val map = TreeMap<String, String?>()
        map.put("page", binding!!.recyclerView.page.toString())
        map.put("size", binding!!.recyclerView.pageSize.toString())
        map.put("agentNoOrFullName", binding!!.etQuery.text.toString())
        map.put("agentRole", agentRole.toString())
        presenter!!.loadTransferUsers(map, binding!!.swipeLayout, binding!!.recyclerView)
    }

    private fun setSearchListener() {
        binding!!.etQuery.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // The event is null for plain IME actions, so the Enter-key check only applies
                // when a key event is present.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideSoftKeyboard()
                    // Searching restarts through the refresh listener, which loads page 0 with the
                    // current query text.
                    binding!!.swipeLayout?.autoRefresh(0)
                    return true
                }
                return false
            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.ll_status -> {
                if (selectorAnimator == null) {
                    selectorAnimator = ExpandAnimator()
                }
                // Toggles the selector: collapse if it is shown, otherwise show it and expand.
                if (binding!!.rlSelector.visibility == View.VISIBLE) {
                    selectorAnimator!!.animateExpand(
                        binding!!.rvRole,
                        binding!!.ivStatus,
                        binding!!.rvRole.translationY,
                        -binding!!.rvRole.height.toFloat(),
                        false,
                        object : ExpandAnimator.Callback {
                            override fun onFinished(isExpand: Boolean) {
                                if (!isExpand) {
                                    binding!!.rvRole.visibility = View.VISIBLE
                                    binding!!.rlSelector.visibility = View.GONE
                                }
                            }

                        })
                } else {
                    // Made visible before expanding, so the list slides from minus its height down
                    // to translationY 0.
                    binding!!.rlSelector.visibility = View.VISIBLE
                    selectorAnimator!!.animateExpand(
                        binding!!.rvRole,
                        binding!!.ivStatus,
                        -binding!!.rvRole.height.toFloat(),
                        0f,
                        true,
                        null
                    )
                }
            }
        }
    }

    /**
     * Tests against the view's screen bounds from its measured size, with edges included. A view
     * at (0, 200) measuring 1080×600 accepts y from 200 to 800.
     */
    private fun isPointInView(view: View?, x: Float, y: Float): Boolean {
        if (view == null) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        // 判断触摸点是否在矩形区域内
        return y in top.toFloat()..bottom.toFloat() && x in left.toFloat()..right.toFloat()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Passes the bundle as arguments, where initData reads posSn, selector, transferStart and
         * transferEnd, and starts this fragment for a result under the given request code.
         */
        fun start(from: SupportFragment, data: Bundle?, result: Int) {
            val btpf = TransferToFragment()
            btpf.setArguments(data)
            from.startForResult(
                btpf,
                result
            )
        }
    }
}
