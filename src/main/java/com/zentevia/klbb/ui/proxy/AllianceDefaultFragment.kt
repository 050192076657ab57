/*
 * Shows the alliance's grouped default costs and saves edits to them, and offers two shared
 * helpers, checkValue and editValue, that AllianceCostFragment calls as well. A refresh asks
 * AlliancePresenter for the groups. showDefaultList flattens them into a header row per group,
 * then the group's values, then one button row. The binder draws each kind of row. editMode and
 * the rows' isEditAble flags decide whether values can be tapped; 完成 checks every value row and
 * sends a field-to-value map through loadAllianceInfo. showDefaultJson then shows the reply and
 * reloads the list.
 */
package com.zentevia.klbb.ui.proxy

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView
import app.adapter.RecyclerItem
import app.adapter2.AllianceDefaultAdapter
import app.callback.ItemBinder
import app.databinding2.RefreshLoadMoreBottomBaseBinding
import app.model3.CardModel
import app.picker.HeaderStyler
import app.presenter.AlliancePresenter
import app.ui.callback.AllianceDefaultCallback
import app.util.DecimalInputWatcher
import app.util.DimenUtil
import app.util.LoadingDialogHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.AllianceDefaultBean
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment
import ui.toast.ToastHelper
import java.util.TreeMap

/**
 * The alliance's default costs (默认补贴), edited like ProxyCostFragment's ranges: 修改 unlocks the
 * values, each is typed in a dialog within its min-max range, 完成 saves them all.
 */
class AllianceDefaultFragment : BaseFragment<RefreshLoadMoreBottomBaseBinding, CardModel>(), AllianceDefaultCallback {

    private lateinit var presenter: AlliancePresenter
    private val rows = ArrayList<AllianceDefaultBean.Values>()
    private var editMode = false

    override fun getLayoutId(): Int = R.layout.fragment_alliance_default

    override fun getVariableId(): Int = 2

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("默认补贴")
        presenter = AlliancePresenter(this)
        HeaderStyler.applyHeaderStyle(mBinding.header)
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Unlike the cost screen, this load takes no parameters.
                presenter.loadAllianceDefaults(mBinding.refreshLayout, mBinding.recyclerView)
            }
        })
        mBinding.recyclerView.layoutManager = AnimRFLinearLayoutManager(context)
        // Three row kinds are drawn: group headers with their key, the button row, and value rows.
        // Any other type keeps its inflated layout.
        val adapter = AllianceDefaultAdapter(rows, R.layout.item_proxy_cost, object : ItemBinder<AllianceDefaultBean.Values> {
            override fun onBind(item: AllianceDefaultBean.Values, view: View, position: Int) {
                when (item.itemType) {
                    // The title view is looked up as nullable, so a layout without tv_title is
                    // skipped instead of throwing.
                    RecyclerItem.ItemType.TYPE_RESERVED -> view.findViewById<TextView?>(R.id.tv_title)?.text = item.key
                    AllianceDefaultAdapter.ViewTypes.typeExpandA -> bindButtons(view)
                    RecyclerItem.ItemType.TYPE_ITEM -> bindValue(item, view)
                }
            }
        })
        adapter.setStripeEnabled(false)
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.setLoadMoreEnable(false)
        mBinding.recyclerView.setRefreshEnable(false)
        mBinding.refreshLayout.autoRefresh()
    }

    private fun bindValue(item: AllianceDefaultBean.Values, view: View) {
        val project = view.findViewById<TextView>(R.id.tv_project)
        val proxy = view.findViewById<TextView>(R.id.tv_proxy)
        val area = view.findViewById<TextView>(R.id.tv_area)
        // Default costs have no own value, so that column is hidden.
        view.findViewById<TextView>(R.id.tv_mine).visibility = View.GONE
        project.text = item.title
        proxy.text = item.value + "(" + item.unit + ")"
        if (item.isEditAble) {
            area.visibility = View.VISIBLE
            area.text = item.minValue + "-" + item.maxValue
            proxy.setTextColor(Color.parseColor("#FC4C8C"))
            proxy.setOnClickListener {
                // Defaults always allow two decimals, while the cost screen passes each row's
                // retention.
                editValue(this, item.title, item.value, item.minValue, item.maxValue, 2) { input ->
                    item.value = input
                    proxy.text = item.value + "(" + item.unit + ")"
                }
            }
        } else {
            // A recycled row from edit mode must not open the dialog any more.
            area.visibility = View.GONE
            // The grey color and the hidden range mark the value as read-only.
            proxy.setTextColor(resources.getColor(R.color.gray_6))
            proxy.setOnClickListener(null)
        }
    }

    private fun bindButtons(view: View) {
        val modify = view.findViewById<TextView>(R.id.tv_modify)
        val expand = view.findViewById<TextView>(R.id.tv_expand)
        modify.text = if (editMode) "关闭" else "修改"
        expand.text = "完成"
        expand.visibility = if (editMode) View.VISIBLE else View.GONE
        modify.setOnClickListener {
            // Entering or leaving edit mode drops unsaved values.
            editMode = !editMode
            for (row in rows) {
                // Header and button rows get the flag as well, but only value rows use it.
                row.isEditAble = editMode
                if (!TextUtils.isEmpty(row.originValue)) {
                    row.value = row.originValue
                }
            }
            mBinding.recyclerView.adapter!!.notifyDataSetChanged()
        }
        expand.setOnClickListener {
            // A TreeMap orders the fields by name; if two rows share a field, the later value
            // wins.
            val params = TreeMap<String, String>()
            for (row in rows) {
                if (row.itemType != RecyclerItem.ItemType.TYPE_ITEM) {
                    continue
                }
                // One invalid value blocks the whole save, and its message is shown.
                val message = checkValue(row.title, row.value, row.minValue, row.maxValue, row.unit)
                if (message != null) {
                    ToastHelper.showShort(message)
                    return@setOnClickListener
                }
                params[row.field] = row.value
            }
            // The loading dialog is created here and handed to the presenter with the map.
            presenter.loadAllianceInfo(params, LoadingDialogHelper.showLoadingDialog(fragmentManager))
        }
    }

    /**
     * Each group becomes a header row holding its key, then its values; the 修改/完成 row closes
     * the list.
     */
    override fun showDefaultList(mutableList: List<AllianceDefaultBean>) {
        // Example: groups A (two values) and B (one value) give six rows: header A, a1, a2, header
        // B, b1, then the button row. A group whose value list is null adds only its header.
        editMode = false
        rows.clear()
        for (bean in mutableList) {
            rows.add(AllianceDefaultBean.Values(RecyclerItem.ItemType.TYPE_RESERVED, bean.key))
            for (value in bean.value ?: ArrayList()) {
                value.originValue = value.value
                rows.add(value)
            }
        }
        if (rows.isNotEmpty()) {
            rows.add(AllianceDefaultBean.Values(AllianceDefaultAdapter.ViewTypes.typeExpandA, ""))
        }
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    override fun showDefaultJson(jsonObject: JsonObject) {
        val message = jsonObject["message"]
        // Falls back to the default text when the reply has no message or a JSON null.
        ToastHelper.showShort(if (message != null && !message.isJsonNull) message.asString else "设置成功!")
        editMode = false
        mBinding.refreshLayout.autoRefresh()
    }

    companion object {
        /**
         * Pushes the screen on the caller's fragment stack with the given bundle.
         */
        fun launch(fragment: SupportFragment, bundle: Bundle?) {
            val defaultFragment = AllianceDefaultFragment()
            defaultFragment.arguments = bundle
            fragment.start(defaultFragment)
        }

        /**
         * The empty and range checks of ProxyCostFragment; null when the value may be saved.
         */
        fun checkValue(title: String, value: String, min: String, max: String, unit: String): String? {
            if (TextUtils.isEmpty(value)) {
                return title + "设置成本不能为空"
            }
            val number = value.toDouble()
            if (number < min.toDouble() || number > max.toDouble()) {
                return title + "设置成本范围" + min + "-" + max + unit
            }
            return null
        }

        /**
         * The value input dialog (layout_cost_input) of ProxyCostFragment: a wrong value shakes
         * the tip and vibrates, a valid one goes to onDone.
         */
        fun editValue(fragment: BaseFragment<*, *>, title: String, value: String, min: String, max: String,
                      decimals: Int, onDone: (String) -> Unit) {
            // context!! requires the fragment to be attached when the dialog opens.
            val context = fragment.context!!
            val customView = LayoutInflater.from(context).inflate(R.layout.layout_cost_input, null)
            val dialog = MaterialDialog(context)
            dialog.customView(null, customView)
            // The dialog is bound to the activity's lifecycle, so it goes away along with the
            // activity.
            dialog.lifecycleOwner(fragment.activity)
            dialog.cornerRadius(DimenUtil.dpToPx(2), null)
            // Since the dialog can't be cancelled, it closes only through 取消 or a valid 确定.
            dialog.cancelable(false)
            dialog.show()
            val etInput = customView.findViewById<EditText>(R.id.et_input)
            val tvTip = customView.findViewById<TextView>(R.id.tv_tip)
            // The watcher is added before setText, so the prefilled value also passes through it.
            etInput.addTextChangedListener(DecimalInputWatcher(etInput, decimals))
            customView.findViewById<TextView>(R.id.tv_title).text = title
            customView.findViewById<TextView>(R.id.tv_message).text = "设置范围$min-$max"
            etInput.setText(value)
            customView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
            customView.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
                val input = etInput.text.toString()
                // An empty unit is passed, so the tip ends with the max value and no unit.
                val message = checkValue(title, input, min, max, "")
                if (message != null) {
                    tvTip.text = message
                    tvTip.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_shake))
                    (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(300)
                    return@setOnClickListener
                }
                // onDone runs before dismiss, so the caller's bean and row text are updated while
                // the dialog is still shown.
                onDone(input)
                dialog.dismiss()
            }
        }
    }
}
