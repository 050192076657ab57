/*
 * Shows a paged, filterable list of terminals that can be multi-selected and then given a new
 * reward mode in one request. The first pull-to-refresh, while posTypes is still empty, asks the
 * presenter for the filter page; showPosJson then builds the three option lists, installs them in
 * the parent RewardModeFragment's grids and loads page 0, while later refreshes and load-more
 * calls go straight to loadPositions with the current filter keys, search text, page and page
 * size. Results come back through the RewardPosCallback overrides, and showRewardPos merges each
 * page into positions, the list the row adapter reads. Selection lives in each item's isSelected
 * flag and is summarized by updateSelection; the showPosStatus dialog lets the user pick merchant
 * or agent and calls submitReward, and showPosResult refreshes the list 500 ms later. The host
 * must be a RewardModeFragment, because its views are cast and used directly.
 */
package com.zentevia.klbb.ui.home.terminal

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.RecyclerItem
import app.callback.ItemBinder
import app.util.AppContext
import app.util.LoadingDialogHelper
import app.util.DimenUtil
import app.util.TextStyleUtil
import app.adapter2.CSAdapter
import app.adapter2.RewardPosAdapter
import app.ui.callback.RewardPosCallback
import app.databinding2.RewardSelectorBinding
import app.presenter.RewardPresenter
import app.model3.AgentStatsModel
import app.picker.HeaderStyler
import ui.toast.ToastHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.RoundCheckBox
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.RewardPosBean
import com.zentevia.letk.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import java.util.TreeMap

class RewardSelectorFragment : BaseFragment<RewardSelectorBinding, AgentStatsModel>(), RewardPosCallback {

    /**
     * Kept in a field so onDestroy can cancel it if the app bar animation is still running.
     */
    var valueAnimator: ValueAnimator? = null

    /**
     * Created in initData; every call through presenter!! before that would throw.
     */
    var presenter: RewardPresenter? = null

    /**
     * Filter options whose first entry is "全部" with an empty key; the row binder also uses them to
     * turn a position's posType key into its label, and the refresh listener treats an empty list
     * as "filter page not loaded yet".
     */
    val posTypes = ArrayList<CSBean>()

    /**
     * Reward mode filter options, also used by the row binder to label each position's reward
     * mode.
     */
    val rewardModes = ArrayList<CSBean>()

    val bindStatuses = ArrayList<CSBean>()

    /**
     * Backing list handed to RewardPosAdapter by reference, so every change here must be followed
     * by notifyDataSetChanged; each item's isSelected flag is the only record of the selection.
     */
    val positions = ArrayList<RewardPosBean.ContentBean>()

    /**
     * The three filter keys below hold the key of the chosen option; an empty string means "全部",
     * and loadPositions then leaves that parameter out of the request.
     */
    var bindStatus = ""

    var posType = ""

    var rewardMode = ""

    /**
     * Reloads the reward status each time the base fragment reports this page visible again, in
     * addition to the call at the end of initData.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        presenter?.loadRewardStatus()
    }

    /**
     * A search action or Enter key hides the keyboard and starts a refresh; the refresh listener
     * resets the page to 0, and loadPositions sends the query text as posSn.
     */
    fun setupSearchListener() {
        binding.etQuery.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    hideSoftKeyboard()

                    binding.swipeLayout.autoRefresh(0)

                    return true // 事件已被消费
                }
                return false
            }
        })
    }

    /**
     * Shrinks the app bar's top padding from its current value to 0 over 300 ms with a
     * decelerating curve, writing each frame's value back as the top padding; for example a
     * padding of 120 px eases down to 0.
     */
    fun animateAppBar() {

        valueAnimator = ValueAnimator.ofInt(
            binding.appBarLayout.paddingTop /*appbar初始高度*/, 0 /*appbar结束高度*/
        )
        valueAnimator?.let { va ->
            va.addUpdateListener { animation ->
                binding.appBarLayout.setPadding(
                    0,
                    animation.animatedValue as Int,
                    0,
                    0
                )
            }
            va.interpolator = DecelerateInterpolator()
            va.duration = 300
            va.start()
        }

    }


    /**
     * Sends every selected serial number in positions (all loaded pages, not just the visible
     * rows) with the chosen mode; two selected rows and TO_MERCHANT give
     * {"posSns":[sn1,sn2],"rewardMode":"TO_MERCHANT"}. The loading dialog is passed on so the
     * presenter can close it.
     */
    fun submitReward(rewardMode: String) {
        val jsonObject = JsonObject()
        val jsonArray = JsonArray()
        for (p in positions) {
            if (p.isSelected) {
                jsonArray.add(p.posSn)
            }
        }
        jsonObject.add("posSns", jsonArray)
        jsonObject.addProperty("rewardMode", rewardMode)
        val dialog: LoadingDialog =
            LoadingDialogHelper.showLoadingDialog(fragmentManager)
        presenter!!.submitReward(jsonObject, dialog)
    }

    /**
     * Page 0 replaces the list and later pages are appended and end the load-more spinner; a null
     * content still ends the spinner and empties the list on page 0.
     */
    override fun showRewardPos(rewardPosBeans: RewardPosBean) {
        binding.tmTrans.setmNumText("" + rewardPosBeans?.totalElements)
        if (rewardPosBeans.content != null) {
            if (binding!!.recyclerView.page == 0) {
                positions.clear()
            } else {
                binding!!.recyclerView.loadMoreComplete()
            }
            positions.addAll(rewardPosBeans.content)
        } else {
            if (binding!!.recyclerView.page == 0) {
                positions.clear()
            }
            binding!!.recyclerView.loadMoreComplete()
        }
        // Recomputed after the merge, so appending unselected rows unchecks the select-all box and
        // the total label covers the new page.
        updateSelection()
        binding!!.recyclerView.adapter!!.notifyDataSetChanged()
        // Only a fresh first page jumps back to the top; appended pages keep the scroll position.
        if (binding!!.recyclerView.page == 0) {
            binding!!.recyclerView.scrollToPosition(0)
        }
        // A short page marks the end of the data: with a page size of 20, a page of 13 rows turns
        // load-more off until the next refresh turns it back on.
        if (rewardPosBeans.content == null || rewardPosBeans.content.isEmpty() ||
            rewardPosBeans.content.size < binding.recyclerView.pageSize
        ) {
            binding!!.recyclerView.setLoadMoreEnable(false)
        }
    }

    /**
     * Builds the three single-choice filter lists from the "posType", "rewardMode" and
     * "bindStatus" arrays, each as "全部" with an empty key followed by one key/value option per
     * element, installs them in the parent's grids and then loads the first page of positions.
     */
    override fun showPosJson(jsonObject: JsonObject) {
        // Clears any error state left by an earlier failed load before the list is filled.
        binding!!.recyclerView.setError(false)

        posTypes.add(CSBean("", "全部"))
        for (jsonElement in jsonObject.getAsJsonArray("posType")) {
            posTypes.add(
                CSBean(jsonElement.asJsonObject["key"].asString,
                    jsonElement.asJsonObject["value"].asString).apply {
                    checked = false
                }
            )
        }


        rewardModes.add((CSBean("", "全部")))
        for (jsonElement in jsonObject.getAsJsonArray("rewardMode")) {
            rewardModes.add(
                CSBean(jsonElement.asJsonObject["key"].asString,
                    jsonElement.asJsonObject["value"].asString).apply { checked = false }
            )
        }

        bindStatuses.add((CSBean("", "全部")))
        for (jsonElement in jsonObject.getAsJsonArray("bindStatus")) {
            bindStatuses.add(
                CSBean(jsonElement.asJsonObject["key"].asString,
                    jsonElement.asJsonObject["value"].asString).apply { checked = false }
            )
        }


        // Throws ClassCastException if this fragment is hosted by anything other than
        // RewardModeFragment; the grids below live in that parent.
        val parentFragment = this.parentFragment as RewardModeFragment
        parentFragment.typeRecycler.layoutManager = GridLayoutManager(context, 3)

        (this.parentFragment as RewardModeFragment).typeRecycler.adapter = CSAdapter(posTypes,
            R.layout.item_filter_check_r4,
            object : ItemBinder<CSBean> {
                // Checked options show white text on the gradient background, the rest gray text
                // on the light background.
                override fun onBind(bean: CSBean, view: View, position: Int) {
                    val textView = view.findViewById<TextView>(R.id.tv_filter)
                    textView.text = bean.value
                    if ((bean.checked)) {
                        textView.setTextColor(resources.getColor(R.color.white))
                        textView.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                    } else {
                        textView.setTextColor(resources.getColor(R.color.gray_9))
                        textView.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                    }

                    // Unchecks every option, checks the clicked one and stores its key; the new
                    // posType only reaches the server on the next refresh, for example when the
                    // parent's ok view is clicked.
                    view.setOnClickListener {
                        for (ccb in posTypes) {
                            ccb.checked = false
                        }
                        posType = bean.key
                        bean.checked = true
                        (this@RewardSelectorFragment.parentFragment as RewardModeFragment).typeRecycler.adapter!!.notifyDataSetChanged()
                    }
                }
            })

        (this.parentFragment as RewardModeFragment).statusRecycler.layoutManager =
            GridLayoutManager(context,
                3)
        (this.parentFragment as RewardModeFragment).statusRecycler.adapter = CSAdapter(bindStatuses,
            R.layout.item_filter_check_r4,
            object : ItemBinder<CSBean> {
                // Same single-choice binder as the position types, but it writes bindStatus and
                // redraws the status grid.
                override fun onBind(bean: CSBean, view: View, position: Int) {
                    val textView = view.findViewById<TextView>(R.id.tv_filter)
                    textView.text = bean.value
                    if ((bean.checked)) {
                        textView.setTextColor(resources.getColor(R.color.white))
                        textView.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                    } else {
                        textView.setTextColor(resources.getColor(R.color.gray_9))
                        textView.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                    }

                    view.setOnClickListener {
                        for (ccb in bindStatuses) {
                            ccb.checked = false
                        }
                        bindStatus = bean.key
                        bean.checked = true
                        (this@RewardSelectorFragment.parentFragment as RewardModeFragment).statusRecycler.adapter!!.notifyDataSetChanged()
                    }
                }
            })


        (this.parentFragment as RewardModeFragment).returnRecycler.layoutManager = GridLayoutManager(
            context,
            3)

        (this.parentFragment as RewardModeFragment).returnRecycler.adapter = CSAdapter(
            rewardModes,
            R.layout.item_filter_check_r4,
            object : ItemBinder<CSBean> {
                // Same single-choice binder again, writing rewardMode and redrawing the reward
                // mode grid.
                override fun onBind(bean: CSBean, view: View, position: Int) {
                    val textView = view.findViewById<TextView>(R.id.tv_filter)
                    textView.text = bean.value
                    if ((bean.checked)) {
                        textView.setTextColor(resources.getColor(R.color.white))
                        textView.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                    } else {
                        textView.setTextColor(resources.getColor(R.color.gray_9))
                        textView.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                    }

                    view.setOnClickListener {
                        for (ccb in rewardModes) {
                            ccb.checked = false
                        }
                        rewardMode = bean.key
                        bean.checked = true
                        (this@RewardSelectorFragment.parentFragment as RewardModeFragment).returnRecycler.adapter!!.notifyDataSetChanged()
                    }
                }
            })

        // Runs only after the filter lists exist, so the first request already uses their (empty)
        // keys.
        loadPositions()
    }

    /**
     * Builds the query in a TreeMap, so parameters are ordered by key; empty filters are omitted,
     * while page, posSn and size are always sent. Filter posType=X on page 2 with size 20 and no
     * search text gives {page=2, posSn=, posType=X, size=20}.
     */
    fun loadPositions() {
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(bindStatus)) {
            params["bindStatus"] = bindStatus
        }
        if (!TextUtils.isEmpty(posType)) {
            params["posType"] = posType
        }
        if (!TextUtils.isEmpty(rewardMode)) {
            params["rewardMode"] = rewardMode
        }
        params["page"] = binding.recyclerView.page.toString() + ""
        params["posSn"] = binding.etQuery.text.toString()
        params["size"] = binding.recyclerView.pageSize.toString() + ""

        presenter!!.loadRewardPositions(params,
            binding.swipeLayout,
            binding.recyclerView)

    }

    /**
     * Counts selected rows, enables the ok button only when at least one is selected, shows the
     * count in the label and checks select-all only when every loaded row is selected; 3 of 5
     * gives an enabled button and an unchecked box, and 0 of 0 leaves the box unchecked.
     */
    fun updateSelection() {
        var selectPosCount = 0
        for (p in positions) {
            if (p.isSelected) {
                selectPosCount++
            }
        }
        binding.btnOk.isEnabled = (selectPosCount > 0)
        binding.tvSelected.text = "总计：" + selectPosCount + "台"
        binding.cbAll.isChecked = (selectPosCount == positions.size && selectPosCount > 0)
    }

    /**
     * Shows the server result and reloads the list so changed reward modes appear.
     */
    override fun showPosResult(jsonObject: JsonObject) {

        // The refresh waits 500 ms and is posted through cbAll only because it is a view in this
        // layout.
        binding.cbAll.postDelayed({
            binding!!.swipeLayout.autoRefresh(0)
        },
            500)

        // The message dialog appears only for a non-empty "msg"; it cannot be cancelled, so the
        // user must tap the confirm button.
        if (!TextUtils.isEmpty(jsonObject["msg"].asString)) {
            val dialog: MaterialDialog = MaterialDialog(context!!)
            dialog.title(null, "提示")
            dialog.message(null,
                jsonObject["msg"].asString)
            dialog.positiveButton(null,
                TextStyleUtil.colorText("确认", context!!.resources.getColor(R.color.blue_3A75F3)),
                EmptyDialogCallback()
            )
            dialog.lifecycleOwner(activity!!)
            dialog.cornerRadius(DimenUtil.dpToPx(2), null)
            dialog.cancelable(false)
            dialog.show()
        }

    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.ll_filter -> {
                (parentFragment as RewardModeFragment).openSelectorPanel()
            }

            // Copies cbAll's current checked state to every loaded row, then updates the button
            // and label directly instead of calling updateSelection.
            R.id.cb_all -> {
                if (binding.recyclerView.adapter != null) {
                    // A single empty or error placeholder row is not a real terminal, so
                    // select-all is turned back off and nothing is selected.
                    if (positions.size == 1) {
                        if (positions[0].itemType == RecyclerItem.ItemType.TYPE_EMPTY) {

                            binding.cbAll.isChecked = false
                            return
                        } else if (positions[0].itemType == RecyclerItem.ItemType.TYPE_ERROR) {
                            binding.cbAll.isChecked = false
                            return
                        }
                    }
                    for (p in positions) {
                        p.isSelected = binding.cbAll.isChecked
                    }
                    binding.recyclerView.adapter!!.notifyDataSetChanged()
                    binding.btnOk.isEnabled = binding.cbAll.isChecked
                    // With select-all on, the count is every loaded row, for example 20 after one
                    // full page; otherwise it is 0.
                    binding.tvSelected.text =
                        "总计：" + (if (binding.cbAll.isChecked) positions.size else 0) + "台"
                }
            }

            // Shows a loading dialog and passes it to the presenter's reward-info request so the
            // request can close it.
            R.id.btn_ok -> {
                val dialog: LoadingDialog =
                    LoadingDialogHelper.showLoadingDialog(fragmentManager)
                presenter!!.loadRewardInfo(dialog)
            }
        }
    }

    /**
     * Any failure message only switches the list into its error state; the text itself is not
     * shown.
     */
    override fun showPosMessage(message: String?) {
        binding.recyclerView.setError(java.lang.Boolean.TRUE)
    }

    /**
     * Overwrites the total shown in tmTrans with the "total" value read as a long.
     */
    override fun showPosDetail(jsonObject: JsonObject) {
        binding.tmTrans.setmNumText("" + jsonObject["total"].asLong)
    }

    /**
     * Builds a non-cancelable confirmation dialog from a custom layout, showing the response's
     * "message" as a tip, and asks the user to pick one of two reward targets.
     */
    override fun showPosStatus(jsonObject: JsonObject) {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.custome_material_rewardmodel, null, false)
        val tvMessage = view.findViewById<TextView>(R.id.tv_message)
        val cbProxy = view.findViewById<RoundCheckBox>(R.id.cb_proxy)
        val cbMerchant = view.findViewById<RoundCheckBox>(R.id.cb_merchant)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvOk = view.findViewById<TextView>(R.id.tv_ok)
        tvMessage.text = "请确认是否需要将该批次终端的刷够返奖励进行变更"
        val tvTip = view.findViewById<TextView>(R.id.tv_tip)
        tvTip.text = jsonObject["message"]?.asString

        // Each checkbox clears the other on click, so the two choices act as one pick.
        cbProxy.setOnClickListener(ClearMerchantClickListener(cbMerchant))
        cbMerchant.setOnClickListener(ClearProxyClickListener(cbProxy))


        val dialog: MaterialDialog = MaterialDialog(context!!)
        dialog.customView(null, view)
        dialog.lifecycleOwner(activity!!)
        dialog.cornerRadius(DimenUtil.dpToPx(2), null)
        dialog.cancelable(false)
        dialog.show()
        view.setPadding(0, 0, 0, 0)
        tvCancel.setOnClickListener(DismissDialogClickListener(dialog))
        tvOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Refuses to continue until one target is picked, and keeps the dialog open.
                if (!cbMerchant.isChecked && !cbProxy.isChecked) {
                    ToastHelper.showShort("请选择返合作方或返商户")
                    return
                }
                dialog.dismiss()
                // A checked merchant box sends TO_MERCHANT; otherwise the proxy box must be
                // checked and TO_AGENT is sent.
                submitReward(if (cbMerchant.isChecked) "TO_MERCHANT" else "TO_AGENT")
            }
        })
    }


    /**
     * Waits for the first layout so the app bar's top padding is in place before animating it; the
     * listener removes itself first so the animation starts only once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBarLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.appBarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                animateAppBar()
            }
        })

        val oldDrawable = binding.ivFilter.background
        AppContext.tintDrawable(oldDrawable, R.color.fc4c8c) // 给原 Drawable 着色

    }

    /**
     * Order matters here: the presenter and the row adapter must exist before autoRefresh, because
     * the first refresh calls the presenter and showRewardPos uses the adapter with !!.
     */
    override fun initData() {

        presenter = RewardPresenter(this)

        setupSearchListener()

        binding.btnOk.setOnClickListener(this)
        binding.cbAll.setOnClickListener(this)
        binding.llFilter.setOnClickListener(this)

        HeaderStyler.applyHeaderStyle(binding.header)
        binding.swipeLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // With no filter options yet, a refresh asks for the filter page, whose reply goes
                // through showPosJson; afterwards every refresh restarts at page 0 with load-more
                // enabled again.
                if (posTypes.size == 0) {
                    presenter!!.loadRewardPage(binding.swipeLayout)
                } else {
                    binding!!.recyclerView.setPage(0)
                    binding!!.recyclerView.setLoadMoreEnable(true)
                    loadPositions()
                }
            }
        })
        // Paging is done by the RecyclerView's own load-more, not by the refresh layout.
        binding!!.swipeLayout.setEnableLoadMore(false)


        binding.recyclerView.layoutManager = AnimRFLinearLayoutManager(context)
        binding.recyclerView.adapter = RewardPosAdapter(positions,
            R.layout.item_reward_selector,
            object : ItemBinder<RewardPosBean.ContentBean> {
                override fun onBind(bean: RewardPosBean.ContentBean, view: View, position: Int) {
                    val cb = view.findViewById<CheckBox>(R.id.cb_status)
                    val tvType = view.findViewById<TextView>(R.id.tv_type)
                    val tvRewardMode = view.findViewById<TextView>(R.id.tv_mode)
                    val tvSn = view.findViewById<TextView>(R.id.tv_sn)
                    val tvStatus = view.findViewById<TextView>(R.id.tv_status)

                    cb.isChecked = (bean.isSelected)
                    tvSn.text = bean.posSn
                    // A bindStatus of 1 shows a green "已绑定"; every other value shows a red "未绑定".
                    if (bean.bindStatus == 1) {
                        tvStatus.text = "已绑定"
                        tvStatus.setTextColor(Color.parseColor("#6DD400"))
                    } else {
                        tvStatus.text = "未绑定"
                        tvStatus.setTextColor(Color.parseColor("#FF0000"))
                    }

                    // Looks the row's posType key up in the filter options to show its label.
                    for (ccb in posTypes) {
                        if (bean.posType == ccb.key) {
                            tvType.text = ccb.value
                        }
                    }
                    // Used as the label when no reward mode option matches the row's key.
                    tvRewardMode.text = "返合作方"

                    for (ccb in rewardModes) {
                        if (bean.rewardMode == ccb.key) {
                            tvRewardMode.text = ccb.value
                        }
                    }

                    // Tapping the serial number copies it to the clipboard and shows a toast; any
                    // exception is swallowed so the tap never crashes the list.
                    tvSn.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            try { //获取剪贴板管理器：
                                val cm = activity!!
                                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // 创建普通字符型ClipData
                                val mClipData = ClipData.newPlainText(null, bean.posSn)
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData)
                                ToastHelper.showShort("机具序列号已复制到剪贴板")
                            } catch (e: Exception) {
                            }
                        }
                    })
                    // The checkbox and the whole row both flip the model flag; the checkbox then
                    // shows bean.isSelected when the redraw binds it again.
                    cb.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            bean.isSelected = !(bean.isSelected)
                            updateSelection()
                            binding.recyclerView.adapter!!.notifyDataSetChanged()
                        }
                    })

                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            bean.isSelected = !(bean.isSelected)
                            updateSelection()
                            binding.recyclerView.adapter!!.notifyDataSetChanged()
                        }
                    })
                }
            })

        // Starts the first load: posTypes is still empty, so this fetches the filter page first.
        binding!!.swipeLayout.autoRefresh(0)
        // Pull-to-refresh belongs to swipeLayout, so the list's own refresh is turned off.
        binding.recyclerView.setRefreshEnable(false)
        binding.recyclerView.setLoadMoreEnable(true)

        binding.recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // Moves to the next page before loading, so showRewardPos appends because the page
                // is no longer 0.
                binding!!.recyclerView.setPage(binding!!.recyclerView.getPage() + 1)
                loadPositions()
            }

            override fun onRefresh() {
            }
        })
        presenter!!.loadRewardStatus()

        (parentFragment as RewardModeFragment).resetView.setOnClickListener(object : View.OnClickListener {
            // Resets each filter list to its "全部" entry with an empty key, redraws its grid and
            // reloads from page 0; empty lists are skipped.
            override fun onClick(v: View) {
                if (posTypes.size > 0) {
                    for (bean in posTypes) {
                        bean.checked = false
                    }
                    posTypes[0].checked = true
                    posType = ""
                    (parentFragment as RewardModeFragment).typeRecycler.adapter!!.notifyDataSetChanged()
                }
                if (rewardModes.size > 0) {
                    for (bean in rewardModes) {
                        bean.checked = false
                    }
                    rewardModes[0].checked = true
                    rewardMode = ""
                    (parentFragment as RewardModeFragment).returnRecycler.adapter!!.notifyDataSetChanged()
                }
                if (bindStatuses.size > 0) {
                    for (bean in bindStatuses) {
                        bean.checked = false
                    }
                    bindStatuses[0].checked = true
                    bindStatus = ""
                    (parentFragment as RewardModeFragment).statusRecycler.adapter!!.notifyDataSetChanged()
                }

                binding.swipeLayout.autoRefresh(0)
            }
        })
        (parentFragment as RewardModeFragment).okView.setOnClickListener(object : View.OnClickListener {
            // Closes the filter panel and refreshes, which sends the filter keys chosen in the
            // grids.
            override fun onClick(v: View) {
                (parentFragment as RewardModeFragment).closeSelectorPanel()
                binding.swipeLayout.autoRefresh(0)
            }
        })


    }


    /**
     * Stops a running app bar animation and drops its listener so it no longer sets padding on
     * this fragment's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (valueAnimator != null && valueAnimator!!.isRunning) {
            valueAnimator!!.cancel()
            valueAnimator!!.removeAllUpdateListeners()
            valueAnimator = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_reward_selector
    }

    override fun getVariableId(): Int {
        return 37
    }
}
