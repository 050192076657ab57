/*
 * Shows an agent's cost settings as a grouped list, lets the user edit them in place and submits
 * the changed values. Pull-to-refresh, also started automatically in initData, asks CostPresenter
 * for data. The CostCallback overrides then fill or clear costItems: showCostList turns each
 * CostBean group into a title row, a header row and one row per entry. The modify button switches
 * editMode on and off. In edit mode, range rows open an input dialog and switch rows toggle,
 * writing only into each row's value; the finish button checks every row, collects field-to-value
 * pairs and submits them.
 */
package com.zentevia.klbb.ui.proxy

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.callback.ItemBinder
import app.adapter.RecyclerItem
import app.util.DecimalInputWatcher
import app.util.LoadingDialogHelper
import app.util.DimenUtil
import app.core.common.util.HtmlUtil
import app.util.TextStyleUtil
import app.adapter2.CostWashAdapter
import app.databinding2.RefreshListBinding4
import app.model3.TradeModel
import app.presenter.CostPresenter
import app.ui.callback.CostCallback
import app.picker.HeaderStyler
import app.picker.RoundedItemDecoration
import ui.toast.ToastHelper
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.CostBean
import com.zentevia.klbb.model.resp.CostWashBean
import com.zentevia.letk.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.TreeMap

/**
 * Implements CostCallback so the CostPresenter built with this fragment can report results back
 * through the override methods below.
 */
class ProxyCostFragment : BaseFragment<RefreshListBinding4, TradeModel>, CostCallback {
    /**
     * Rows the adapter binds, in display order; the adapter is handed this same list, so every
     * change here must be followed by a notifyDataSetChanged call.
     */
    val costItems = ArrayList<CostWashBean>()
    /**
     * When true, rows are bound with switches and input dialogs instead of plain text;
     * showCostList and clearCost reset it to false.
     */
    var editMode = false
    /**
     * Kept so onDestroy can cancel the padding animation.
     */
    private var paddingAnimator: ValueAnimator? = null
    /**
     * Agent number from the constructor or the saved state; it is copied into agentNo only in
     * initData.
     */
    private var agentNubmber: Long = 0
    /**
     * Agent number used in every presenter request; stays 0 until initData runs.
     */
    private var agentNo: Long = 0
    private var posType = ""
    private var costId: Long = 0
    var presenter: CostPresenter? = null
    /**
     * Only decides whether the first group's title shows its detail link.
     */
    private var intro: String = ""

    /**
     * agentNo must be a decimal number string, since toLong throws NumberFormatException
     * otherwise.
     */
    constructor(agentNo: String, posType: String, intro: String, costId: Long) {
        agentNubmber = agentNo.toLong()
        this.posType = posType
        this.costId = costId
        this.intro = intro
    }

    /**
     * The fragment manager recreates the page with this constructor; agentNo, posType, intro and
     * costId then come back from the saved state.
     */
    constructor()

    /**
     * Restores the four arguments only on recreation; a missing string key gives "" and a missing
     * long gives 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            agentNubmber = savedInstanceState.getLong("agentNo")
            posType = savedInstanceState.getString("posType", "")
            intro = savedInstanceState.getString("intro", "")
            costId = savedInstanceState.getLong("costId")
        }
    }

    /**
     * Saves the same four keys that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("agentNo", agentNubmber)
        outState.putString("posType", posType)
        outState.putString("intro", intro)
        outState.putLong("costId", costId)
    }

    override fun getVariableId(): Int {
        return 29
    }

    override fun getStatusBarColor(): Int =
        R.color.transparent

    override fun getLayoutId(): Int =
        R.layout.fragment_proxy_cost

    /**
     * Sets up the presenter, the refresh listener and the adapter, then starts the first load
     * through autoRefresh. The presenter must exist before autoRefresh fires the listener.
     */
    override fun initData() {
        agentNo = agentNubmber
        presenter = CostPresenter(this)
        HeaderStyler.applyHeaderStyle(mBinding.header)
        mBinding.swipeLayout.setEnableLoadMore(false)
        // Each refresh, the automatic one included, asks the presenter for data by agent number,
        // POS type and cost id, passed as strings.
        mBinding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout?) {
                presenter!!.loadPosInfo(
                    agentNo.toString(),
                    posType,
                    costId.toString(),
                    mBinding.swipeLayout
                )
            }
        })
        val roundedItemDecoration = RoundedItemDecoration(mBinding.recyclerView)
        // Two 8 dp corner radii and two zero radii for the item decoration.
        roundedItemDecoration.setCornerRadii(
            DimenUtil.dpToPx(8).toInt(),
            DimenUtil.dpToPx(8).toInt(),
            0,
            0
        )
        mBinding.recyclerView.addItemDecoration(roundedItemDecoration)
        mBinding.recyclerView.setLayoutManager(AnimRFLinearLayoutManager(context))
        // The binder reads each row's type and editMode at bind time, so changing either and
        // notifying the adapter redraws the row.
        mBinding.recyclerView.setAdapter(CostWashAdapter(costItems,
            R.layout.item_proxy_cost,
            object : ItemBinder<CostWashBean> {
                override fun onBind(item: CostWashBean, view: View, position: Int) {
                    // Only TYPE_ITEM rows get content here; the trailing empty row added by
                    // showCostList gets nothing from this binder.
                    if (item.itemType == RecyclerItem.ItemType.TYPE_ITEM) {
                        if (item.type == CostWashBean.TITLE) {
                            val detail = view.findViewById<TextView>(R.id.tv_detail)
                            val type = view.findViewById<TextView>(R.id.tv_type)
                            type.setText(item.title)
                            // showCostList gives intro only to the first TITLE row, so at most
                            // that one title shows the detail link. The dialog text itself is
                            // fixed and does not use intro.
                            if (!TextUtils.isEmpty(item.intro)) {
                                detail.visibility = View.VISIBLE
                                detail.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        val dialog = MaterialDialog(
                                            context!!
                                        )
                                        dialog.title(null, "提示")
                                        dialog.message(
                                            null, "该页面用于分别设置合作方电签POS与传统POS的分润与返现，以用于不同产品的收益计算。"
                                        )
                                        dialog.positiveButton(
                                            null, TextStyleUtil.colorText(
                                                "确定", context!!.resources.getColor(
                                                    R.color.blue_3A75F3
                                                )
                                            )
                                        )
                                        dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                                        dialog.cancelable(false)
                                        dialog.show()
                                    }
                                })
                            } else {
                                // The listener is cleared as well as hidden, because a recycled
                                // view may still carry one from an earlier title.
                                detail.visibility = View.GONE
                                detail.setOnClickListener(null)
                            }
                        } else if (item.type == CostWashBean.TOTAL) {
                            val total = view.findViewById<TextView>(R.id.tv_total)
                            total.text = item.total
                        } else if (item.type == CostWashBean.HEADER) {
                            val proxy = view.findViewById<TextView>(R.id.tv_proxy)
                            val title = view.findViewById<TextView>(R.id.tv_title)
                            val mine = view.findViewById<TextView>(R.id.tv_mine)
                        } else if (item.type == CostWashBean.POWER) {
                            val title = view.findViewById<TextView>(R.id.tv_title)
                            val switch = view.findViewById<SwitchCompat>(R.id.v_switch)
                            val mine = view.findViewById<TextView>(R.id.tv_mine)
                            val proxy = view.findViewById<TextView>(R.id.tv_switch)
                            title.text = item.title
                            // Removed before isChecked is set, so a listener left on a recycled
                            // view cannot fire and write into another row's value.
                            switch.setOnCheckedChangeListener(null)
                            if (editMode) {
                                switch.visibility = View.VISIBLE
                                proxy.visibility = View.GONE
                                // Checked only when value equals open; any other value, even one
                                // equal to neither open nor close, shows unchecked.
                                switch.isChecked = item.value == item.open
                                // disable lists the states the user may not pick. An empty list
                                // allows free toggling, one entry blocks that one direction, and
                                // two or more entries disable the switch.
                                if (item.disable.size > 0) {
                                    if (item.disable.size == 1) {
                                        switch.setEnabled(true)
                                        for (i in item.disable) {
                                            // Example: if disable holds only close, unchecking
                                            // snaps back to checked and value can only become
                                            // open. If the single entry is anything else, checking
                                            // snaps back and value can only become close.
                                            if (i == item.close) {
                                                // closing is not allowed, only opening
                                                switch.setOnCheckedChangeListener { _, isChecked ->
                                                    if (isChecked) {
                                                        item.value = item.open
                                                    } else {
                                                        switch.isChecked = true
                                                    }
                                                }
                                            } else {
                                                // opening is not allowed, only closing
                                                switch.setOnCheckedChangeListener { _, isChecked ->
                                                    if (isChecked) {
                                                        switch.isChecked = false
                                                    } else {
                                                        item.value = item.close
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // With two or more blocked states no listener is attached,
                                        // so value stays as loaded.
                                        switch.setEnabled(false)
                                    }
                                    switch.setOnClickListener(null)
                                } else {
                                    // Free toggling writes open or close into value; this is the
                                    // value the finish button later submits.
                                    switch.setEnabled(true)
                                    switch
                                        .setOnCheckedChangeListener { _, isChecked ->
                                            item.value = if (isChecked) item.open else item.close
                                        }
                                }
                                // mine always reflects ownValue and does not depend on the switch.
                                mine.text = if (item.ownValue == item.open) "是" else "否"
                            } else {
                                // Read mode shows value as one of two fixed labels: the first when
                                // it equals open, the second otherwise.
                                switch.visibility = View.GONE
                                proxy.visibility = View.VISIBLE
                                proxy.text = if (item.value == item.open) "是" else "否"
                                mine.text = if (item.ownValue == item.open) "是" else "否"
                            }
                        } else if (item.type == CostWashBean.RANGE) {
                            val project = view.findViewById<TextView>(R.id.tv_project)
                            val proxy = view.findViewById<TextView>(R.id.tv_proxy)
                            val mine = view.findViewById<TextView>(R.id.tv_mine)
                            val area = view.findViewById<TextView>(R.id.tv_area)
                            // isEditAble is set for every row by the modify button, so in edit
                            // mode each range row becomes clickable.
                            if (item.isEditAble) {
                                area.visibility = View.VISIBLE
                                // Shows the allowed range, for example min "0.5" and max "0.6"
                                // give "0.5-0.6".
                                area.text = item.min + "-" + item.max
                                proxy.setTextColor(Color.parseColor("#FC4C8C"))
                                // value and unit are joined and parsed as HTML, for example "0.55"
                                // and "X" give "0.55(X)".
                                proxy.text = HtmlUtil.fromHtml(item.value + "(" + item.unit + ")")
                                proxy.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        // Each click builds a new non-cancelable dialog tied to
                                        // the activity's lifecycle; it closes only through
                                        // tvCancel or an accepted tvOk.
                                        val customView = LayoutInflater.from(context).inflate(
                                            R.layout.layout_cost_input, null
                                        )
                                        val basicDialog = MaterialDialog(
                                            context!!
                                        )
                                        basicDialog.customView(
                                            null,
                                            customView
                                        )
                                        basicDialog.lifecycleOwner(
                                            activity!!
                                        )
                                        basicDialog.cornerRadius(DimenUtil.dpToPx(2), null)
                                        basicDialog.cancelable(false)
                                        basicDialog.show()
                                        // Padding is cleared after show.
                                        customView.setPadding(0, 0, 0, 0)
                                        val etInput = customView.findViewById<EditText>(R.id.et_input)
                                        val tvCancel = customView.findViewById<TextView>(R.id.tv_cancel)
                                        val tvOk = customView.findViewById<TextView>(R.id.tv_ok)
                                        val tvTip = customView.findViewById<TextView>(R.id.tv_tip)
                                        val tvTitle = customView.findViewById<TextView>(R.id.tv_title)
                                        val tvMessage =
                                            customView.findViewById<TextView>(R.id.tv_message)
                                        // A DecimalInputWatcher built with the row's point value
                                        // is attached first; a second watcher follows.
                                        val decimalInputWatcher = DecimalInputWatcher(
                                            etInput, item.point
                                        )
                                        etInput.addTextChangedListener(decimalInputWatcher)
                                        etInput.addTextChangedListener(object : TextWatcher {
                                            override fun beforeTextChanged(
                                                s: CharSequence?, start: Int, count: Int, after: Int
                                            ) {
                                            }

                                            override fun onTextChanged(
                                                s: CharSequence?, start: Int, before: Int, count: Int
                                            ) {
                                                // Any edit clears the previous error tip.
                                                tvTip.text = ""
                                            }

                                            override fun afterTextChanged(s: Editable?) {
                                            }
                                        })
                                        tvTitle.text = item.title
                                        // Prefills the input with the row's current value; setText
                                        // also runs both watchers.
                                        etInput.setText(item.value)
                                        tvMessage.text = "设置范围" + item.min + "-" + item.max
                                        tvCancel.setOnClickListener { basicDialog.dismiss() }
                                        tvOk.setOnClickListener(object : View.OnClickListener {
                                            override fun onClick(v: View?) {
                                                val input = etInput.getText().toString()
                                                // An empty input keeps the dialog open, shows a tip,
                                                // shakes it and vibrates for 300 ms.
                                                if (TextUtils.isEmpty(input)) {
                                                    tvTip.text = item.title + "设置成本不能为空"
                                                    tvTip.startAnimation(
                                                        AnimationUtils.loadAnimation(
                                                            context, R.anim.anim_shake
                                                        )
                                                    )
                                                    (activity!!
                                                        .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                                                        300
                                                    )
                                                    return
                                                }
                                                val value = input.toDouble()
                                                // Bounds are inclusive: with min "0.5" and max
                                                // "0.6", "0.6" passes and "0.61" fails with the same
                                                // tip, shake and vibration.
                                                if (value < item.min.toDouble() || value > item.max
                                                        .toDouble()
                                                ) {
                                                    tvTip.text =
                                                        item.title + "设置范围" + item.min + "-" + item.max
                                                    tvTip.startAnimation(
                                                        AnimationUtils.loadAnimation(
                                                            context, R.anim.anim_shake
                                                        )
                                                    )
                                                    (activity!!
                                                        .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                                                        300
                                                    )
                                                    return
                                                }
                                                // The accepted text is stored only in this row's
                                                // value and its label is redrawn; nothing is sent
                                                // until the finish button runs.
                                                item.value = input
                                                proxy.text = HtmlUtil.fromHtml(
                                                    item.value + "(" + item.unit + ")"
                                                )
                                                basicDialog.dismiss()
                                            }
                                        })
                                    }
                                })
                            } else {
                                // Read-only rows drop any click listener a recycled view may still
                                // hold.
                                proxy.setOnClickListener(null)
                                proxy.setTextColor(
                                    resources.getColor(
                                        R.color.gray_6
                                    )
                                )
                                area.visibility = View.GONE
                                // In read mode value and unit are set as plain text, not parsed as
                                // HTML.
                                proxy.setText(item.value + "(" + item.unit + ")")
                            }
                            project.text = item.title
                            // ownValue is shown with the unit in both modes.
                            mine.text = item.ownValue + "(" + item.unit + ")"
                        }
                    } else if (item.itemType == CostWashAdapter.CostWashViewType.footerType) {
                    }
                }
            })
        )

        // Fires the refresh listener at once, which starts the first load.
        mBinding.swipeLayout.autoRefresh(0)
        // Loading more and the list's own refresh are turned off, leaving refresh to the swipe
        // layout.
        mBinding.recyclerView.setLoadMoreEnable(false)
        mBinding.recyclerView.setRefreshEnable(false)
    }


    /**
     * Appends rows to costItems without clearing it first. Example: groups with 2 and 3 entries
     * give title, header, 2 entries, title, header, 3 entries and one trailing empty row, 10 rows
     * in all.
     */
    override fun showCostList(items: ArrayList<CostBean>) {
        if (items.isNotEmpty()) {
            var first = true
            // A fresh list always starts in read mode.
            editMode = false
            for (costBean in items) {
                val bean = CostWashBean()
                bean.title = costBean.title
                bean.type = CostWashBean.TITLE
                // Only the first group's title receives intro.
                if (first) {
                    bean.intro = intro
                    first = false
                }
                bean.needBackground = false
                costItems.add(bean)
                // A HEADER row carries no data.
                var bean1 = CostWashBean()
                bean1.type = CostWashBean.HEADER
                bean1.needBackground = false
                costItems.add(bean1)
                // Each entry becomes one row. originValue keeps the loaded value so the modify
                // button can restore it after unsaved edits.
                for (it in costBean.data) {
                    var totalBean = CostWashBean()
                    totalBean.originValue = it.value
                    totalBean.title = it.title
                    totalBean.close = it.close
                    totalBean.field = it.field
                    totalBean.max = it.max
                    totalBean.min = it.min
                    totalBean.open = it.open
                    totalBean.ownValue = it.ownValue
                    totalBean.type = it.type
                    totalBean.value = it.value
                    totalBean.unit = it.unit
                    totalBean.disable = it.disable
                    totalBean.point = it.point
                    costItems.add(totalBean)
                }
                // Marks the group's last row. For a group with no entries, this lands on its
                // header row.
                costItems[costItems.size - 1].isLast = true
            }
            // Reattaches the modify and finish listeners and resets their labels for the new list.
            bindEditButtons();
            // This trailing row must stay last, because the finish handler drops the final element
            // before checking rows.
            var bean = CostWashBean(CostWashAdapter.CostWashViewType.emptyType);
            bean.needBackground = false
            costItems.add(bean);
        }
        // Redraws even when items is empty and nothing was added.
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    /**
     * Sets listeners on the modify and finish buttons in the root view and updates their labels to
     * match editMode. Both listeners read editMode at click time.
     */
    fun bindEditButtons() {
        val modify = rootView!!.findViewById<TextView>(R.id.tv_modify)
        val expand = rootView!!.findViewById<TextView>(R.id.tv_expand)
        // Disabled when there are no rows to edit.
        modify.isEnabled = costItems.size != 0
        modify.setOnClickListener (object: View.OnClickListener {
            override fun onClick(v: View?) {
                for (bean in costItems) {
                    // Each row's isEditAble takes the mode being entered, because editMode is
                    // flipped only after this loop.
                    bean.isEditAble = !editMode
                    // Both entering and leaving edit mode reset value to the loaded originValue,
                    // so unsaved edits are dropped. Rows with an empty originValue keep their
                    // current value.
                    if (!TextUtils.isEmpty(bean.originValue)) {
                        bean.value = bean.originValue
                    }
                }
                editMode = !editMode
                if (editMode) {
                    expand.visibility = View.VISIBLE
                    expand.text = "完成"
                    modify.text = "关闭"
                } else {
                    expand.visibility = View.GONE
                    modify.text = "修改"
                }
                // Rebinds every row so the switches, dialogs and labels follow the new mode.
                mBinding.recyclerView.adapter!!.notifyDataSetChanged()
            }
        })
        expand.setOnClickListener (object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Does nothing outside edit mode.
                if (editMode) {
                    // A TreeMap keeps the keys sorted by field. A field that repeats keeps the
                    // value of the later row.
                    val maps: MutableMap<String, String> = TreeMap()
                    // the trailing empty item is not a cost entry
                    val items: MutableList<CostWashBean> = costItems.subList(
                        0, costItems.size - 1
                    )
                    // Set by either an empty value or an out-of-range value; it stops the loop at
                    // the first bad row and blocks the submit.
                    var hasEmpty = false
                    for (item: CostWashBean in items) {
                        // Title, total and header rows carry no submittable value.
                        if (item.type == CostWashBean.TOTAL || item.type == CostWashBean.TITLE ||
                            item.type == CostWashBean.HEADER
                        ) {
                            continue
                        }
                        // Switch values are submitted as they are, with no empty or range check.
                        if (item.type == CostWashBean.POWER) {
                            maps[item.field] = item.value
                            continue
                        }
                        // Example: a row titled T with an empty value shows a toast naming T and
                        // nothing is sent.
                        if (TextUtils.isEmpty(item.value)) {
                            hasEmpty = true
                            ToastHelper.showShort(item.title + "设置成本不能为空")
                            break
                        } else {
                            // The value must parse as a double; the check against min and max is
                            // inclusive.
                            val proxyValue = item.value.toDouble()
                            if (proxyValue < item.min.toDouble() || proxyValue > item.max
                                    .toDouble()
                            ) {
                                hasEmpty = true
                                ToastHelper.showShort(
                                    item.title + "设置成本范围" + item.min + "-" + item.max + item.unit
                                )
                                break
                            }
                            // Only rows that pass both checks are added; all rows must pass before
                            // the map is submitted.
                            maps[item.field] = item.value
                        }
                    }
                   // Submits the agent number, cost id, the map and a loading dialog from
                   // LoadingDialogHelper to the presenter.
                   if (!hasEmpty) {
                       presenter!!.submitTemplateParams(
                           agentNo.toString(),
                           costId.toString(),
                           maps, LoadingDialogHelper.showLoadingDialog(fragmentManager)
                       )
                   }
                }
            }
        })
        // Syncs the two button labels with editMode whenever the buttons are rebound.
        if (editMode) {
            expand.visibility = View.VISIBLE
            expand.text = "完成"
            modify.text = "关闭"
        } else {
            expand.visibility = View.GONE
            modify.text = "修改"
        }
    }


    /**
     * Replaces every row with a single TOTAL row holding the "total" string from the JSON.
     */
    override fun showCostJson(jsonResult: JsonObject) {
        costItems.clear()
        val costWashBean = CostWashBean()
        costWashBean.type = CostWashBean.TOTAL
        // asString is read from the "total" member of the JSON object.
        costWashBean.total = jsonResult.get("total").asString
        // The list is empty after clear, so this row becomes the only one.
        costItems.add(0, costWashBean)
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    /**
     * Animates rlLayout's top padding from its current value down to 0 over 300 ms with a
     * decelerating curve, keeping the other three paddings at 0.
     */
    fun animateLayoutPadding() {
        paddingAnimator = ValueAnimator.ofInt(mBinding.rlLayout.paddingTop, 0)
        paddingAnimator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // Each frame's value is an Int because the animator was built with ofInt.
                val currentPadding = (animation.animatedValue as Int)
                mBinding.rlLayout.setPadding(0, currentPadding, 0, 0)
            }
        })
        paddingAnimator!!.setInterpolator(DecelerateInterpolator())
        paddingAnimator!!.setDuration(300)
        paddingAnimator!!.start()
    }

    /**
     * Sets the button labels for the current editMode and schedules the padding animation after
     * the first layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val modify = rootView!!.findViewById<TextView>(R.id.tv_modify)
        val expand = rootView!!.findViewById<TextView>(R.id.tv_expand)
        if (editMode) {
            expand.visibility = View.VISIBLE
            expand.text = "完成"
            modify.text = "关闭"
        } else {
            expand.visibility = View.GONE
            modify.text = "修改"
        }
        // The animation needs a laid-out view so that paddingTop is final.
        mBinding.rlLayout.getViewTreeObserver().addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so the animation runs once per view creation even
                // though global layout fires many times.
                mBinding.rlLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                animateLayoutPadding()
            }
        })
    }

    /**
     * Cancels a running padding animation and drops its listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (paddingAnimator != null) {
            paddingAnimator!!.cancel()
            paddingAnimator!!.removeAllUpdateListeners()
        }
    }

    /**
     * Ends the swipe layout's refresh spinner at once.
     */
    override fun showCostLoading() {
        mBinding.swipeLayout.finishRefresh(0)
    }

    /**
     * Asks the presenter for the cost data by agent number and cost id, passing the swipe layout
     * and the list.
     */
    override fun showCostEmpty() {
        presenter!!.loadCosts(agentNo.toString(), costId.toString(), mBinding.swipeLayout, mBinding.recyclerView)
    }

    /**
     * Called after a successful submit: shows a toast, leaves edit mode, marks every row read-only
     * and reloads through autoRefresh.
     */
    override fun clearCost() {
        ToastHelper.showShort("设置成功!")
        editMode = false
        for (bean in costItems) {
            bean.isEditAble = false
        }
        // Starts the same load that initData does.
        mBinding.swipeLayout.autoRefresh(0)
    }
}
