/*
 * Lets the user filter a paged list of terminals by type, activity and reward mode, pick devices,
 * and open the fee-rate settings screen for them. The three filter dictionaries are loaded through
 * PosFeePresenter and drawn into recycler views owned by the parent TerminalFeeFragment, and the
 * presenter reports back through the FeeSelectCallback methods such as showItemList, showList,
 * showFeePos and showFeeRate. A pull-to-refresh on swipeLayout is the central trigger. It first
 * fetches any missing dictionary and counts outstanding requests in pendingRequests, and only once
 * they settle does requestPosList fetch page 0. The chosen filter keys live in posType,
 * activityFlag and rewardMode, and per-type activity lists are kept in activityFlagCache so
 * switching type can reuse them. Selecting devices and pressing OK asks the presenter how many can
 * be changed before the settings screen is started with request code 10.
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
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.FeePosBean
import com.zentevia.klbb.model.resp.PosFeeRateChooseBean
import com.zentevia.letk.R
import app.adapter.RecyclerItem
import app.adapter2.CSAdapter
import app.adapter2.FeePosContentAdapter
import app.callback.ItemBinder
import app.databinding2.FilterPanelBindingBase
import app.model3.DeviceModel
import app.picker.HeaderStyler
import app.presenter.PosFeePresenter
import app.ui.callback.FeeSelectCallback
import app.util.AppContext
import app.util.LoadingDialogHelper
import app.util.DimenUtil
import app.util.TextStyleUtil
import ui.toast.ToastHelper
import me.yokeyword.fragmentation.SupportFragment
import java.util.TreeMap

class TerminalFeeSelectorFragment : BaseFragment<FilterPanelBindingBase, DeviceModel>(),
    FeeSelectCallback {
    /**
     * Number of dictionary loads started by the refresh fallback that have not reported back yet.
     * showEmpty and onCancel decrement it and act only once it reaches zero or below.
     */
    var pendingRequests = 0
    /**
     * Held so onDestroy can cancel the app-bar padding animation that startPaddingAnimation
     * creates.
     */
    private var paddingAnimator: ValueAnimator? = null
    var presenter: PosFeePresenter? = null
    /**
     * Set the first time the dictionaries settle in showEmpty or onCancel, so the device list is
     * requested automatically only once. Later settles just end the refresh.
     */
    private var initialLoaded = false
    /**
     * Activity filter lists keyed by a type key plus "activityFlag", with the plain "activityFlag"
     * key holding the all-types list written by showList. Values are copies of the filter list
     * stored as List<Any> and are read back cast to ArrayList<CSBean>.
     */
    val activityFlagCache = HashMap<String, List<Any>>()

    /**
     * Device type options. After loading, index 0 is the "全部" entry and real types start at index
     * 1, which is why the refresh handler and showItemList fall back to serviceTypes[1].key.
     */
    val serviceTypes = ArrayList<CSBean>()

    /** 返现方式 */
    val rewardModes = ArrayList<CSBean>()

    /** 当前类型的活动列表 */
    val activityFlagFilters = ArrayList<CSBean>()

    /** 活动  */
    val activityFlagList = ArrayList<CSBean>()

    /** 选中的活动  */
    var activityFlag = ""
    /**
     * Selected reward mode key. When empty, requestPosList sends no rewardMode parameter.
     */
    var rewardMode = ""
    /**
     * Selected device type key. When empty, requestPosList sends no posType parameter and the
     * activity list is keyed by the first real type.
     */
    var posType = ""
    /**
     * Rows shown in the main list. Each row's isSelected flag is the selection state that the
     * checkboxes, refreshSelectedState and the OK flow all read.
     */
    val posList = ArrayList<FeePosBean.ContentBean>()
    override fun getLayoutId(): Int = R.layout.fragment_terminal_fee_selector
    override fun getVariableId(): Int = 40

    /**
     * Wires the click handlers, the refresh and load-more listeners, the row adapter and the
     * parent's reset and confirm buttons. It then starts a refresh so the first load runs.
     */
    override fun initData() {
        mBinding.btnOk.setOnClickListener(this)
        mBinding.cbAll.setOnClickListener(this)
        mBinding.llBottom.setOnClickListener(this)
        presenter = PosFeePresenter(this)
        HeaderStyler.applyHeaderStyle(mBinding.header)
        mBinding.swipeLayout.setEnableLoadMore(false)
        mBinding.swipeLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // Once all three dictionaries are present, a refresh reloads data. Otherwise it
                // only fetches whichever dictionaries are still empty and leaves the device
                // request to showEmpty or onCancel.
                if (serviceTypes.size != 0 && activityFlagList.size != 0 && rewardModes.size != 0) {
                    if (activityFlagFilters.size == 0) {
                        val maps: TreeMap<String, Any> = TreeMap()
                        // With no type chosen, the activity list is fetched for the first real
                        // type at index 1, skipping the "全部" entry at index 0.
                        maps["posType"] =
                            if (posType == "") serviceTypes[1].key else posType
                        presenter!!.loadDictRefresh("activity/flag", maps, mBinding.swipeLayout)
                    } else {
                        // Going back to page 0 makes showFeePos replace posList instead of
                        // appending. Re-enabling load-more undoes the disable applied when a short
                        // page came back.
                        mBinding.recyclerView.page = 0
                        mBinding.recyclerView.setLoadMoreEnable(true)
                        requestPosList()
                    }
                } else {
                    if (activityFlagList.size == 0) {
                        // Each started load bumps the counter, so the device list is requested
                        // only after every one of them has reported back.
                        pendingRequests++
                        presenter!!.loadActivityFlagRefresh(mBinding.swipeLayout)
                    }
                    if (rewardModes.size == 0) {
                        pendingRequests++
                        val param: TreeMap<String, Any> = TreeMap()
                        presenter!!.loadDictRefresh(
                            "rewardMode",
                            param,
                            mBinding.swipeLayout
                        )
                    }
                    if (serviceTypes.size == 0) {
                        pendingRequests++
                        val param: TreeMap<String, Any> = TreeMap()
                        presenter!!.loadDictRefresh("type", param, mBinding.swipeLayout)
                    }
                }
            }
        })
        mBinding.recyclerView.layoutManager =
            AnimRFLinearLayoutManager(context)
        // Row binder for devices. Labels are resolved against the loaded dictionaries on every
        // bind, and the click handlers close over the row's data object so toggling edits posList
        // directly.
        mBinding.recyclerView.adapter = FeePosContentAdapter(
            posList, R.layout.item_terminal_fee_selector,
            object : ItemBinder<FeePosBean.ContentBean> {
                override fun onBind(data: FeePosBean.ContentBean, view: View, position: Int) {
                    val tvSn = view.findViewById<TextView>(R.id.tv_sn)
                    val tvType = view.findViewById<TextView>(R.id.tv_type)
                    val tvMode = view.findViewById<TextView>(R.id.tv_mode)
                    val tvActivity = view.findViewById<TextView>(R.id.tv_activity)
                    val cbStatus = view.findViewById<CheckBox>(R.id.cb_status)
                    // Labels are found by a linear scan of the loaded dictionaries. If no key
                    // matches, the type text is left untouched.
                    for (bean in serviceTypes) {
                        if (data.posType == bean.key) {
                            tvType.text = bean.value
                        }
                    }
                    // Default mode text, kept when the row's reward mode key matches no entry in
                    // rewardModes, including a null key.
                    tvMode.text = "返合作方"
                    for (bean in rewardModes) {
                        if (bean.key == data.policy.rewardMode) {
                            tvMode.text = bean.value
                        }
                    }
                    for (bean in activityFlagList) {
                        if (bean.key == data.activityFlag) {
                            tvActivity.text = "活动:" + bean.value
                        }
                    }
                    cbStatus.isChecked = data.isSelected
                    tvSn.text = data.posSn
                    // Tapping the serial number copies it as plain text. Any exception, such as
                    // having no attached activity, is caught, so the tap then does nothing.
                    tvSn.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            try {
                                val clipboard: ClipboardManager =
                                    activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clipData: ClipData = ClipData.newPlainText(null, data.posSn)
                                clipboard.setPrimaryClip(clipData)
                                ToastHelper.showShort("机具序列号已复制到剪贴板")
                            } catch (e: Exception) {
                            }
                        }
                    })
                    // The checkbox and the whole row toggle the same flag. Both then recount the
                    // selection and redraw every row so all checkboxes match the data.
                    cbStatus.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            data.isSelected = !data.isSelected
                            refreshSelectedState()
                            mBinding.recyclerView.adapter!!.notifyDataSetChanged()
                        }
                    })
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            data.isSelected = !data.isSelected
                            refreshSelectedState()
                            mBinding.recyclerView.adapter!!.notifyDataSetChanged()
                        }
                    })
                }
            })
        mBinding.recyclerView.setRefreshEnable(false)
        mBinding.recyclerView.setLoadMoreEnable(true)
        mBinding.recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            override fun onRefresh() {}

            // Each load-more advances the recycler's page by one and requests it with the current
            // filters. showFeePos appends because the page is no longer 0.
            override fun onLoadMore() {
                mBinding.recyclerView.page = mBinding.recyclerView.page + 1
                requestPosList()
            }
        })
        (parentFragment as TerminalFeeFragment?)!!.getResetView()
            .setOnClickListener(object : View.OnClickListener {
                // Reset puts each loaded filter back on its leading "全部" entry and clears the
                // chosen keys. It restores the all-types activity list from activityFlagCache,
                // then refreshes so the list reloads unfiltered.
                override fun onClick(v: View) {
                    if (serviceTypes.isNotEmpty()) {
                        for (bean in serviceTypes) {
                            bean.checked = false
                        }
                        serviceTypes[0].checked = true
                        posType = ""
                        (parentFragment as TerminalFeeFragment).getTypeView().adapter!!.notifyDataSetChanged()
                    }
                    if (activityFlagFilters.isNotEmpty()) {
                        activityFlag = ""
                        activityFlagFilters.clear()
                        activityFlagFilters.addAll(
                            (activityFlagCache["activityFlag"] as ArrayList<CSBean>?)!!
                        )
                        for (bean in activityFlagFilters) {
                            bean.checked = false
                        }
                        activityFlagFilters.get(0).checked = true
                        (parentFragment as TerminalFeeFragment).getActivitiesView().adapter!!.notifyDataSetChanged()
                    }
                    if (rewardModes.isNotEmpty()) {
                        for (bean in rewardModes) {
                            bean.checked = false
                        }
                        rewardModes.get(0).checked = true
                        rewardMode = ""
                        (parentFragment as TerminalFeeFragment).getRewardModeView().adapter!!.notifyDataSetChanged()
                    }
                    // autoRefresh(0) runs the onRefresh handler above without delay, which resets
                    // paging and requests page 0 when the dictionaries are ready.
                    mBinding.swipeLayout.autoRefresh(0)
                }
            })
        (parentFragment as TerminalFeeFragment?)!!.getOkView()
            .setOnClickListener(object : View.OnClickListener {
                // Confirming the panel hides it and refreshes with the keys that the filter taps
                // already stored.
                override fun onClick(v: View) {
                    (parentFragment as TerminalFeeFragment).hidePanel()
                    mBinding.swipeLayout.autoRefresh(0)
                }
            })
        // On this first refresh the dictionaries are still empty, so it only requests them and the
        // device list follows from showEmpty or onCancel.
        mBinding.swipeLayout.autoRefresh(0)
        setupSearchEditor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout listener removes itself on its first call, so the padding animation starts
        // once, after the app bar has been laid out.
        mBinding.appBarLayout.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    mBinding.appBarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    startPaddingAnimation()
                }
            })
        val drawable = mBinding.ivFilter.background
        AppContext.tintDrawable(drawable, R.color.fc4c8c)

    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            // Opens the filter panel after loading any dictionary that is still empty, each load
            // with its own loading dialog.
            R.id.ll_filter -> {
                if (activityFlagList.size == 0) {
                    presenter!!.loadActivityFlag(LoadingDialogHelper.showLoadingDialog(fragmentManager))
                }
                if (serviceTypes.size == 0) {
                    presenter!!.loadDict(
                        "type",
                        TreeMap(), LoadingDialogHelper.showLoadingDialog(fragmentManager)
                    )
                }
                if (rewardModes.size == 0) {
                    presenter!!.loadDict(
                        "rewardMode",
                        TreeMap(),
                        LoadingDialogHelper.showLoadingDialog(fragmentManager)
                    )
                }
                (parentFragment as TerminalFeeFragment?)!!.showPanel()
            }

            R.id.cb_all -> if (mBinding.recyclerView.adapter != null) {
                // A single empty or error placeholder row is not a device, so select-all is undone
                // instead of marking that row.
                if (posList.size == 1 && posList[0].itemType == RecyclerItem.ItemType.TYPE_EMPTY) {
                    mBinding.cbAll.isChecked = false
                    return
                }
                if (posList.size == 1 && posList[0].itemType == RecyclerItem.ItemType.TYPE_ERROR) {
                    mBinding.cbAll.isChecked = false
                    return
                }
                // Every row takes the checkbox state. The count text shows the full list size when
                // checked and 0 when cleared.
                for (bean in posList) {
                    bean.isSelected = mBinding.cbAll.isChecked
                }
                mBinding.recyclerView.adapter!!.notifyDataSetChanged()
                mBinding.btnOk.isEnabled = mBinding.cbAll.isChecked
                mBinding.tvSelected.text = "总计：" + (if (mBinding.cbAll.isChecked) posList.size else 0) + "台"
            }

            R.id.btn_ok -> {
                // Serial numbers are joined through the list's toString. For "A1" and "B2"
                // selected, it gives "[A1, B2]", then the brackets are cut and the spaces removed,
                // leaving "A1,B2" as posSns.
                val sns = ArrayList<String>()
                for (bean in posList) {
                    if (bean.isSelected) {
                        sns.add(bean.posSn)
                    }
                }
                val posSns = sns.toString()
                val posSns3 = posSns.substring(1, posSns.length - 1)
                val posSn = posSns3.replace(" ", "")
                val map: MutableMap<String, String> = TreeMap()
                map["posSns"] = posSn
                // The presenter's answer arrives in showFeeRate.
                presenter!!.loadPosFeeRate(map, LoadingDialogHelper.showLoadingDialog(fragmentManager))
            }

            else -> {}
        }
    }

    /**
     * Recounts the rows with isSelected set. OK is enabled only with at least one selection, and
     * select-all is ticked only when every row is selected, so an empty list leaves it unticked.
     * Example: 3 of 5 rows selected gives "总计：3台", OK enabled and select-all off.
     */
    private fun refreshSelectedState() {
        var selectedCount = 0
        for (`val` in posList) {
            if (`val`.isSelected) {
                selectedCount++
            }
        }
        mBinding.btnOk.isEnabled = selectedCount > 0
        mBinding.tvSelected.text = "总计：" + selectedCount + "台"
        mBinding.cbAll.isChecked = selectedCount == posList.size && selectedCount > 0
    }

    /**
     * Runs the search from the keyboard. The search action or an Enter key event hides the
     * keyboard and refreshes, and requestPosList then sends the query text as posSn. Returning
     * true consumes the event; other actions fall through.
     */
    fun setupSearchEditor() {
        mBinding.etQuery.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    hideSoftInput()
                    mBinding.swipeLayout.autoRefresh(0)
                    return true
                }
                return false
            }
        })
    }

    /**
     * Animates the app bar's top padding from its current value down to 0 over 300 ms with a
     * decelerating curve, reapplying the padding on each frame.
     */
    fun startPaddingAnimation() {
        paddingAnimator = ValueAnimator.ofInt(mBinding.appBarLayout.paddingTop, 0)
        paddingAnimator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                mBinding.appBarLayout.setPadding(0, animation.animatedValue as Int, 0, 0)
            }
        })
        paddingAnimator!!.interpolator = DecelerateInterpolator()
        paddingAnimator!!.duration = 300
        paddingAnimator!!.start()
    }

    /**
     * Builds the device query from the recycler's page and pageSize plus each non-empty filter.
     * Empty keys are left out so no restriction is sent for them. Example: page 2, size 20 and
     * posType "P" with nothing else gives {page=2, posType=P, size=20} in TreeMap's sorted key
     * order.
     */
    private fun requestPosList() {
        val maps: MutableMap<String, String> = TreeMap()
        maps["page"] = mBinding.recyclerView.page.toString()
        maps["size"] = mBinding.recyclerView.pageSize.toString()
        if (!TextUtils.isEmpty(mBinding.etQuery.text.toString())) {
            maps["posSn"] = mBinding.etQuery.text.toString()
        }
        if (!TextUtils.isEmpty(activityFlag)) {
            maps["activityFlag"] = activityFlag
        }
        if (!TextUtils.isEmpty(posType)) {
            maps["posType"] = posType
        }
        if (!TextUtils.isEmpty(rewardMode)) {
            maps["rewardMode"] = rewardMode
        }
        presenter!!.loadFeeList(maps, mBinding.swipeLayout, mBinding.recyclerView)
    }

    /**
     * Any message from the presenter is shown as the list's error state; the text itself is not
     * displayed.
     */
    override fun showMessage(msg: String?) {
        mBinding.recyclerView.setError(true)
    }

    /**
     * Receives a loaded dictionary named by dict. Every branch rebuilds its list with a leading
     * "全部" entry whose key is empty and marks it checked, so the all choice always sits at index
     * 0.
     */
    override fun showItemList(dict: String, beans: List<CSBean>) {
        when (dict) {
            "rewardMode" -> {
                rewardModes.clear()
                rewardModes.add(CSBean("", "全部"))
                rewardModes.addAll(beans)
                rewardModes.get(0).checked = true
                bindRewardModeFilter()
            }
            "activity/flag" -> {
                activityFlagFilters.clear()
                activityFlagFilters.add(CSBean("", "全部"))
                activityFlagFilters.addAll(beans)
                // A new activity list clears the chosen activity. Its copy is cached under the
                // type it was loaded for, or under the first real type when none is selected,
                // which matches the type the refresh handler requested.
                activityFlag = ""
                activityFlagFilters[0].checked = true
                val cached = ArrayList<Any>()
                for (bean in activityFlagFilters) {
                    cached.add(bean)
                }
                if (TextUtils.isEmpty(posType)) {
                    activityFlagCache[serviceTypes[1].key + "activityFlag"] = cached
                } else {
                    activityFlagCache[posType + "activityFlag"] = cached
                }
                bindActivityFlagFilter()
            }

            else -> {
                // Any other dict name is treated as the type list. Its adapter is rebuilt on every
                // load as a three-column grid on the parent's type view.
                serviceTypes.clear()
                serviceTypes.add(CSBean("", "全部"))
                serviceTypes.addAll(beans)
                serviceTypes.get(0).checked = true
                (parentFragment as TerminalFeeFragment?)!!.getTypeView().layoutManager =
                    GridLayoutManager(context, 3)
                (parentFragment as TerminalFeeFragment?)!!.getTypeView().adapter = CSAdapter(serviceTypes, R.layout.item_filter_check_r4,
                    object : ItemBinder<CSBean> {
                        override fun onBind(item: CSBean, view: View, position: Int) {
                            val tvFilter = view.findViewById<TextView>(R.id.tv_filter)
                            tvFilter.text = item.value
                            if (item.checked) {
                                tvFilter.setTextColor(getResources().getColor(R.color.white))
                                tvFilter.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                            } else {
                                tvFilter.setTextColor(getResources().getColor(R.color.gray_9))
                                tvFilter.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                            }
                            // Picking a type stores its key and swaps the activity filter list to
                            // that type's cached list, loading the list when it is not cached yet.
                            view.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    for (bean in serviceTypes) {
                                        bean.checked = false
                                    }
                                    posType = item.key
                                    item.checked = true
                                    (parentFragment as TerminalFeeFragment).getTypeView().adapter!!.notifyDataSetChanged()

                                    // Position 0 is the "全部" entry, which uses the all-types list
                                    // stored by showList. If that list was never loaded,
                                    // loadActivityFlag fetches it and showList fills it in.
                                    if (position == 0) {
                                        if (activityFlagCache["activityFlag"] == null) {
                                            presenter!!.loadActivityFlag(
                                                LoadingDialogHelper.showLoadingDialog(
                                                    fragmentManager
                                                )
                                            )
                                        } else {
                                            activityFlag = ""
                                            activityFlagFilters.clear()
                                            activityFlagFilters.addAll(
                                                activityFlagCache["activityFlag"] as ArrayList<CSBean>
                                            )
                                            activityFlagFilters.forEach { it.checked = false }
                                            activityFlagFilters[0].checked = true
                                            (parentFragment as TerminalFeeFragment).getActivitiesView().adapter!!.notifyDataSetChanged()
                                        }
                                    } else {
                                        // A cached list for this type is copied back in and reset
                                        // to its first entry, which clears the previous activity
                                        // choice. Otherwise the list is fetched and comes back
                                        // through showItemList as "activity/flag".
                                        if (activityFlagCache[posType + "activityFlag"] != null) {
                                            activityFlag = ""
                                            activityFlagFilters.clear()
                                            activityFlagFilters.addAll(
                                                activityFlagCache[posType +
                                                        "activityFlag"] as ArrayList<CSBean>
                                            )
                                            activityFlagFilters.forEach { it.checked = false }
                                            activityFlagFilters[0].checked = true
                                            (parentFragment as TerminalFeeFragment).getActivitiesView().adapter!!.notifyDataSetChanged()
                                        } else {
                                            if (activityFlagCache[posType +
                                                        "activityFlag"] == null
                                            ) {
                                                val map: TreeMap<String, Any> =
                                                    TreeMap()
                                                map["posType"] = posType
                                                presenter!!.loadDict(
                                                    "activity/flag",
                                                    map,
                                                    LoadingDialogHelper.showLoadingDialog(fragmentManager)
                                                )
                                            }
                                        }
                                    }
                                }
                            })
                        }
                    })
            }
        }
    }

    /**
     * Creates the reward mode grid adapter only the first time. Later loads refill the same
     * rewardModes list object, so a redraw is enough.
     */
    fun bindRewardModeFilter() {
        if ((parentFragment as TerminalFeeFragment?)!!.getRewardModeView().adapter == null) {
            (parentFragment as TerminalFeeFragment?)!!.getRewardModeView().layoutManager =
                GridLayoutManager(context, 3)
            (parentFragment as TerminalFeeFragment?)!!.getRewardModeView().adapter = CSAdapter(rewardModes, R.layout.item_filter_check_r4,
                object : ItemBinder<CSBean> {
                    override fun onBind(item: CSBean, view: View, position: Int) {
                        val tvFilter = view.findViewById<TextView>(R.id.tv_filter)
                        tvFilter.text = item.value
                        if (item.checked) {
                            tvFilter.setTextColor(getResources().getColor(R.color.white))
                            tvFilter.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                        } else {
                            tvFilter.setTextColor(getResources().getColor(R.color.gray_9))
                            tvFilter.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                        }
                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                for (bean in rewardModes) {
                                    bean.checked = false
                                }
                                rewardMode = item.key
                                item.checked = true
                                (parentFragment as TerminalFeeFragment).getRewardModeView().adapter!!.notifyDataSetChanged()
                            }
                        })
                    }
                })
        } else {
            (parentFragment as TerminalFeeFragment?)!!.getRewardModeView().adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Same pattern for activities, shown in a single-column list. The adapter keeps the
     * activityFlagFilters object itself, which is why callers clear and refill it rather than
     * replace it.
     */
    fun bindActivityFlagFilter() {
        if ((parentFragment as TerminalFeeFragment?)!!.getActivitiesView().adapter == null) {
            (parentFragment as TerminalFeeFragment?)!!.getActivitiesView().layoutManager =
                LinearLayoutManager(context)
            (parentFragment as TerminalFeeFragment?)!!.getActivitiesView().adapter = CSAdapter(activityFlagFilters, R.layout.item_filter_check_r4,
                object : ItemBinder<CSBean> {
                    override fun onBind(item: CSBean, view: View, position: Int) {
                        val tvFilter = view.findViewById<TextView>(R.id.tv_filter)
                        // The "全部" entry wraps its text with a minimum of a third of the list
                        // width; other entries take two thirds. Both subtract 16 dp. Example: a
                        // 900 px list at 3 px per dp gives a 252 px minimum or a 552 px width.
                        if (TextUtils.isEmpty(item.key)) {
                            tvFilter.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            tvFilter.minWidth =
                                ((parentFragment as TerminalFeeFragment?)!!.getActivitiesView()
                                    .width / 3 - DimenUtil.dpToPx(16)).toInt()
                        } else {
                            tvFilter.layoutParams.width =
                                ((parentFragment as TerminalFeeFragment?)!!.getActivitiesView()
                                    .width * 2 / 3 - DimenUtil.dpToPx(16)).toInt()
                        }
                        tvFilter.text = item.value
                        if (item.checked) {
                            tvFilter.setTextColor(getResources().getColor(R.color.white))
                            tvFilter.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                        } else {
                            tvFilter.setTextColor(getResources().getColor(R.color.gray_9))
                            tvFilter.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                        }
                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                for (bean in activityFlagFilters) {
                                    bean.checked = false
                                }
                                activityFlag = item.key
                                item.checked = true
                                (parentFragment as TerminalFeeFragment?)!!.getActivitiesView().adapter!!.notifyDataSetChanged()
                            }
                        })
                    }
                })
        } else {
            (parentFragment as TerminalFeeFragment?)!!.getActivitiesView().adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Called when a load returns nothing and counts as one settled dictionary request. When none
     * remain and both the activity and reward mode lists are present, the first settle requests
     * the device list and later ones only stop the refresh spinner.
     */
    override fun showEmpty() {
        pendingRequests--
        if (pendingRequests <= 0) {
            if (activityFlagList.isNotEmpty() && rewardModes.isNotEmpty()) {
                if (!initialLoaded) {
                    initialLoaded = true
                    requestPosList()
                } else {
                    mBinding.swipeLayout.finishRefresh(0)
                }
            } else {
                mBinding.swipeLayout.finishRefresh(0)
            }
        }
    }

    /**
     * Marks the list as failed and ends the pull-to-refresh; it does not decrement
     * pendingRequests.
     */
    override fun showError(msg: String?) {
        mBinding.recyclerView.setError(true)
        mBinding.swipeLayout.finishRefresh(0)
    }

    /**
     * Reports how many selected devices can and cannot have their fee rate changed. change and
     * unChange are strings, and change is parsed as an integer to pick which dialog is shown.
     */
    override fun showFeeRate(posFeeRateChooseBean: PosFeeRateChooseBean) {
        // When nothing can be changed, the dialog only informs the user. It cannot be dismissed by
        // tapping outside, and its confirm button has no action attached.
        if (posFeeRateChooseBean.change.toInt() == 0) {
            context!!.let {
                MaterialDialog(it).apply {
                    title(null, "提示")
                    message(null, text = "可修改费率" + posFeeRateChooseBean.change + "台")
                    negativeButton(
                        null,
                        text = TextStyleUtil.colorText(
                            "取消",
                            it.resources.getColor(R.color.blue_3A75F3)
                        )
                    )
                    positiveButton(
                        null,
                        text = TextStyleUtil.colorText(
                            "确认",
                            it.resources.getColor(R.color.blue_3A75F3)
                        )
                    )
                    lifecycleOwner(activity)
                    cornerRadius(DimenUtil.dpToPx(2), null)
                    cancelable(false)
                    show()
                }
            }
        } else {
            context!!.let {
                MaterialDialog(it).apply {
                    title(null, "提示")
                    message(null, text = "可修改" + posFeeRateChooseBean.change + "台不可修改" + posFeeRateChooseBean.unChange + "台")
                    negativeButton(
                        null,
                        text = TextStyleUtil.colorText(
                            "取消",
                            it.resources.getColor(R.color.blue_3A75F3)
                        )
                    )
                    positiveButton(
                        null,
                        text = TextStyleUtil.colorText(
                            "确认",
                            it.resources.getColor(R.color.blue_3A75F3)
                        )
                    ) {
                        // Confirm gathers the selected serial numbers again, along with the
                        // selected row's fee type, discount, day card cost, type, activity and
                        // reward mode. With several rows selected these values come from the last
                        // one, but they are not put into the bundle.
                        val posSns = ArrayList<String>()
                        if (posSns.size > 0) {
                            posSns.clear()
                        }
                        var rewardStyle: String? = ""
                        var posType: String? = ""
                        var activityStyle: String? = ""
                        //费率类型
                        var reteType: String? = ""
                        var ysfDiscount: String? = ""
                        var cardD0: String? = ""
                        for (bean in posList) {
                            if (bean.isSelected) {
                                posSns.add(bean.posSn)
                                reteType = bean.feeRateType
                                ysfDiscount = bean.policy.ysfDiscount
                                cardD0 = bean.policy.dayCardCost.toString()
                                posType = bean.posType
                                activityStyle = bean.activityFlag
                                // A missing reward mode is sent as "TO_AGENT".
                                rewardStyle =
                                    if (bean.policy.rewardMode == null)
                                        "TO_AGENT" else bean.policy.rewardMode
                            }
                        }
                        // Same bracket and space stripping as the OK button, giving a
                        // comma-separated list of serial numbers.
                        val posSns2 = posSns.toString()
                        val posSns3 = posSns2.substring(1, posSns2.length - 1)
                        val posSn = posSns3.replace(" ", "")
                        val bundle = Bundle()
                        bundle.putString("selector", "selector")
                        bundle.putString("posSn", posSn)
                        bundle.putString("changeNum", posFeeRateChooseBean.change)
                        // Detail fields, including display names looked up in activityFlagList and
                        // rewardModes, are passed only when exactly one device is selected.
                        if (posSns.size == 1) {
                            bundle.putString("reteType", reteType)
                            bundle.putString("ysfDiscount", ysfDiscount)
                            bundle.putString("cardD0", cardD0)
                            bundle.putString("posType", posType)
                            for (bean in activityFlagList) {
                                if (bean.key == activityStyle) {
                                    bundle.putString("activityName", bean.value)
                                }
                            }
                            bundle.putString("activity", activityStyle)
                            for (bean in rewardModes) {
                                if (bean.key == rewardStyle) {
                                    bundle.putString("rewardModeName", bean.value)
                                }
                            }
                            bundle.putString("rewardMode", rewardStyle)
                        }
                        // Started from the parent fragment with request code 10. onFragmentResult
                        // refreshes the list when that screen returns RESULT_OK.
                        TerminalFeeSettingFragment.start((parentFragment as SupportFragment?)!!, bundle, 10)
                    }
                    lifecycleOwner(activity)
                    cornerRadius(DimenUtil.dpToPx(2), null)
                    cancelable(true)
                    show()
                }
            }
        }
    }

    /**
     * Applies the same counting and first-load rule as showEmpty when a load is cancelled, so the
     * counter still moves toward zero.
     */
    override fun onCancel() {
        pendingRequests--
        if (pendingRequests <= 0) {
            if (activityFlagList.isNotEmpty() && rewardModes.isNotEmpty()) {
                if (!initialLoaded) {
                    initialLoaded = true
                    requestPosList()
                } else {
                    mBinding.swipeLayout.finishRefresh(0)
                }
            } else {
                mBinding.swipeLayout.finishRefresh(0)
            }
        }
    }

    /**
     * Applies one page of devices. Page 0 replaces posList and scrolls to the top, and later pages
     * append and end the load-more state. The total count goes to tmTrans, and the selection
     * summary is recomputed because new rows change the totals.
     */
    override fun showFeePos(dBProductPosBean: FeePosBean) {
        mBinding.tmTrans.setmNumText(dBProductPosBean.totalElements.toString())
        mBinding.recyclerView.setError(false)
        if (dBProductPosBean.content != null) {
            if (mBinding.recyclerView.page == 0) {
                posList.clear()
            } else {
                mBinding.recyclerView.loadMoreComplete()
            }
            posList.addAll(dBProductPosBean.content)
        } else {
            if (mBinding.recyclerView.page == 0) {
                posList.clear()
            }
            mBinding.recyclerView.loadMoreComplete()
        }
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
        refreshSelectedState()
        if (mBinding.recyclerView.page == 0) {
            mBinding.recyclerView.scrollToPosition(0)
        }
        // A page that is null, empty or shorter than pageSize is treated as the last one, so
        // load-more is turned off until a refresh re-enables it. Example: pageSize 20 with 13 rows
        // returned disables it.
        if (dBProductPosBean.content != null && dBProductPosBean.content.isNotEmpty() && dBProductPosBean.content.size >= mBinding.recyclerView.pageSize) {
        } else {
            mBinding.recyclerView.setLoadMoreEnable(false)
        }
    }


    /**
     * Stops the padding animation and drops its update listener when it is still running at
     * teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (paddingAnimator != null) {
            if (paddingAnimator!!.isRunning) {
                paddingAnimator!!.cancel()
                paddingAnimator!!.removeAllUpdateListeners()
                paddingAnimator = null
            }
        }
    }

    /**
     * Receives the all-types activity list from loadActivityFlag. It becomes the current filter
     * list with "全部" first and is cached under the plain "activityFlag" key. activityFlagList also
     * receives the entries and serves as the label source for rows and the settings bundle.
     */
    override fun showList(list: List<CSBean>) {
        activityFlagFilters.clear()
        activityFlagFilters.add(CSBean("", "全部"))
        activityFlagFilters.addAll(list)
        activityFlag = activityFlagFilters[0].key
        activityFlagFilters.get(0).checked = true
        val cached = ArrayList<Any>()
        for (bean in activityFlagFilters) {
            cached.add(bean)
        }
        activityFlagList.add(CSBean("", "全部"))
        activityFlagList.addAll(list)
        activityFlagCache["activityFlag"] = cached
        bindActivityFlagFilter()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // A successful return from the settings screen started with code 10 reloads the list so
        // the changed rates show.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            mBinding.swipeLayout.autoRefresh(0)
        }
    }


}
