/*
 * Loads one alliance member's cost rows and lets the user edit and submit them. Pull-to-refresh
 * sends subAgencyNo to CostAlliancePresenter, which calls back showAllianceList; that resets rows
 * and adds a trailing button row. The adapter's binder then draws value rows with bindValue and
 * the button row with bindButtons. The shared rows list and editMode flag hold the state, and the
 * list is redrawn whenever they change. 完成 checks every value with
 * AllianceDefaultFragment.checkValue and posts a JsonObject; showAllianceJson shows the reply and
 * reloads.
 */
package com.zentevia.klbb.ui.proxy

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.adapter.RecyclerItem
import app.adapter2.CostAllianceAdapter
import app.callback.ItemBinder
import app.databinding2.BaseRefreshListBinding
import app.model3.BalanceModel
import app.picker.HeaderStyler
import app.presenter.CostAlliancePresenter
import app.ui.callback.AllianceCallback
import app.util.LoadingDialogHelper
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.CostAllianceBean
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment
import ui.toast.ToastHelper
import java.util.TreeMap

/**
 * An alliance member's costs, opened from UnionManageFragment with subAgencyNo and the member's
 * role label (subAgencyType). Edited like AllianceDefaultFragment.
 */
class AllianceCostFragment : BaseFragment<BaseRefreshListBinding, BalanceModel>(), AllianceCallback {

    private lateinit var presenter: CostAlliancePresenter
    private val rows = ArrayList<CostAllianceBean>()
    private var editMode = false
    private var subAgencyNo = ""

    override fun getLayoutId(): Int = R.layout.fragment_allience_cost

    override fun getVariableId(): Int = 3

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("成本设置")
        // The number is read as a Long and kept as a string, so a missing key gives "0";
        // arguments!! throws if the fragment was started without a bundle.
        subAgencyNo = arguments!!.getLong("subAgencyNo", 0).toString()
        view.findViewById<TextView>(R.id.tv_type).text = arguments!!.getString("subAgencyType", "")
        presenter = CostAlliancePresenter(this)
        HeaderStyler.applyHeaderStyle(mBinding.header)
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A new map is built on each refresh, so every reload sends the current
                // subAgencyNo.
                val params = TreeMap<String, String>()
                params["subAgencyNo"] = subAgencyNo
                presenter.loadCostAlliances(params, mBinding.refreshLayout, mBinding.recyclerView)
            }
        })
        mBinding.recyclerView.layoutManager = AnimRFLinearLayoutManager(context)
        // A single adapter is drawn over rows. The binder chooses by itemType: the button row goes
        // to bindButtons, value rows go to bindValue, and other types are left as inflated.
        val adapter = CostAllianceAdapter(rows, R.layout.item_proxy_cost, object : ItemBinder<CostAllianceBean> {
            override fun onBind(item: CostAllianceBean, view: View, position: Int) {
                if (item.itemType == CostAllianceAdapter.ViewTypes.typeExpandA) {
                    bindButtons(view)
                } else if (item.itemType == RecyclerItem.ItemType.TYPE_ITEM) {
                    bindValue(item, view)
                }
            }
        })
        // Load-more and the list's own refresh are turned off, so the SmartRefresh layout is the
        // only thing that triggers loading; autoRefresh starts the first load.
        adapter.setStripeEnabled(false)
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.setLoadMoreEnable(false)
        mBinding.recyclerView.setRefreshEnable(false)
        mBinding.refreshLayout.autoRefresh()
    }

    /**
     * Shows the member's own value (tv_mine) and the set value (tv_proxy), each with its unit, for
     * example "0.5(%)". In edit mode it also shows the allowed range and makes the value tappable.
     */
    private fun bindValue(item: CostAllianceBean, view: View) {
        val proxy = view.findViewById<TextView>(R.id.tv_proxy)
        val area = view.findViewById<TextView>(R.id.tv_area)
        view.findViewById<TextView>(R.id.tv_project).text = item.title
        view.findViewById<TextView>(R.id.tv_mine).text = item.ownValue + "(" + item.unit + ")"
        proxy.text = item.value + "(" + item.unit + ")"
        if (item.isEditAble) {
            area.visibility = View.VISIBLE
            area.text = item.minValue + "-" + item.maxValue
            proxy.setTextColor(Color.parseColor("#FC4C8C"))
            proxy.setOnClickListener {
                // The dialog takes item.retention as its decimal count. Its callback writes into
                // the bean, so the edit survives rebinding until edit mode is toggled.
                AllianceDefaultFragment.editValue(this, item.title, item.value, item.minValue, item.maxValue,
                        item.retention) { input ->
                    item.value = input
                    proxy.text = item.value + "(" + item.unit + ")"
                }
            }
        } else {
            // Clearing the listener stops a recycled view from keeping a dialog listener from an
            // earlier editable row.
            area.visibility = View.GONE
            proxy.setTextColor(resources.getColor(R.color.gray_6))
            proxy.setOnClickListener(null)
        }
    }

    private fun bindButtons(view: View) {
        val modify = view.findViewById<TextView>(R.id.tv_modify)
        val expand = view.findViewById<TextView>(R.id.tv_expand)
        // The button row's labels follow editMode; 完成 is shown only while editing.
        modify.text = if (editMode) "关闭" else "修改"
        expand.text = "完成"
        expand.visibility = if (editMode) View.VISIBLE else View.GONE
        modify.setOnClickListener {
            // Entering or leaving edit mode drops unsaved values.
            editMode = !editMode
            // Every row, the button row included, gets the new flag. Values go back to their
            // loaded originValue: a row loaded as "0.5" and edited to "0.6" shows "0.5" again
            // after 关闭.
            for (row in rows) {
                row.isEditAble = editMode
                if (!TextUtils.isEmpty(row.originValue)) {
                    row.value = row.originValue
                }
            }
            mBinding.recyclerView.adapter!!.notifyDataSetChanged()
        }
        expand.setOnClickListener {
            // The body holds subAgencyNo plus one property per value row, keyed by the row's
            // field.
            val params = JsonObject()
            params.addProperty("subAgencyNo", subAgencyNo)
            for (row in rows) {
                if (row.itemType != RecyclerItem.ItemType.TYPE_ITEM) {
                    continue
                }
                // The first row that fails the check stops the whole submit, and nothing is sent.
                val message = AllianceDefaultFragment.checkValue(row.title, row.value, row.minValue, row.maxValue, row.unit)
                if (message != null) {
                    ToastHelper.showShort(message)
                    return@setOnClickListener
                }
                params.addProperty(row.field, row.value)
            }
            presenter.submitCostAlliance(params, LoadingDialogHelper.showLoadingDialog(fragmentManager))
        }
    }

    /**
     * Each loaded bean's value is copied into originValue, so toggling edit mode can restore it.
     * An empty list gets no button row, so nothing is shown.
     */
    override fun showAllianceList(mutableList: List<CostAllianceBean>) {
        editMode = false
        rows.clear()
        for (bean in mutableList) {
            bean.originValue = bean.value
            rows.add(bean)
        }
        if (rows.isNotEmpty()) {
            rows.add(CostAllianceBean(CostAllianceAdapter.ViewTypes.typeExpandA))
        }
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    /**
     * The server's message is preferred over the default text. The reload leaves edit mode and
     * takes fresh originValues.
     */
    override fun showAllianceJson(jsonObject: JsonObject) {
        val message = jsonObject["message"]
        ToastHelper.showShort(if (message != null && !message.isJsonNull) message.asString else "设置成功!")
        editMode = false
        mBinding.refreshLayout.autoRefresh()
    }

    companion object {
        /**
         * The caller's bundle should carry subAgencyNo and subAgencyType, which onViewCreated
         * reads.
         */
        fun start(fragment: SupportFragment, bundle: Bundle?) {
            val costFragment = AllianceCostFragment()
            costFragment.arguments = bundle
            fragment.start(costFragment)
        }
    }
}
