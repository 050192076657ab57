/*
 * Shows the partner companies in a pull-to-refresh list and lets the user add one, delete one or
 * open its detail page. A CompanyPresenter, built with this fragment as its CompanyCallback, loads
 * the list each time the refresh layout refreshes. showCompanyList copies that result into the
 * companies list the adapter binds. The add and delete requests also go through the presenter, and
 * their result callbacks start another refresh so the list reloads. A manage mode toggled from the
 * header sets each bean's edit flag, which the item binder reads to swap a row's arrow for a
 * delete icon.
 */
package com.zentevia.klbb.ui.home.company

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.basic.WebFragment
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.CompanyBean
import com.zentevia.letk.R
import app.adapter.BaseRecyclerAdapter
import app.adapter2.CompanyAdapter
import app.callback.ItemBinder
import app.config2.ApiService
import app.databinding2.RefreshRecyclerBinding
import app.util.DimenUtil
import app.model3.FeeModel
import app.picker.HeaderStyler
import app.picker.RoundedItemDecoration
import app.picker.TimeUtils
import app.presenter.CompanyPresenter
import app.ui.callback.CompanyCallback
import app.util.TextStyleUtil
import ui.toast.ToastHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.TreeMap


class CompaniesFragment : BaseFragment<RefreshRecyclerBinding, FeeModel>(), CompanyCallback {

    override fun initData() {
    }

    override fun getVariableId(): Int {
        return 7
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_companies
    }

    /**
     * Header view with id tv_right, found in onViewCreated; the tv_right and tv_ok branches of
     * onClick dereference it with !!, so it must be set first.
     */
    var manageText: TextView? = null
    /**
     * Used with !! by the refresh listener and by both dialogs.
     */
    var presenter: CompanyPresenter? = null

    /**
     * This same instance is handed to CompanyAdapter, so it is only cleared and refilled, never
     * reassigned.
     */
    var companies: ArrayList<CompanyBean> = ArrayList()

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_add -> {
                showAddCompanyDialog()
            }

            // Enters manage mode: the manage text hides, mBinding.layout shows, and every row is
            // rebound with edit set so the binder shows the delete icon.
            R.id.tv_right -> {
                manageText!!.visibility = View.GONE
                mBinding.layout.visibility = View.VISIBLE
                for (comp in companies) {
                    comp.edit = true
                }
                mBinding.recyclerView.adapter!!.notifyDataSetChanged()
            }

            // Leaves manage mode by reversing each step above, so rows return to the arrow icon
            // with no delete listener.
            R.id.tv_ok -> {
                manageText!!.visibility = View.VISIBLE
                mBinding.layout.visibility = View.GONE
                for (comp in companies) {
                    comp.edit = false
                }
                mBinding.recyclerView.adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Both name fields must be non-empty; the trimmed values go to the presenter in a sorted map
     * under companyName and shortCompanyName.
     */
    fun showAddCompanyDialog() {
        val view: View = layoutInflater.inflate(
            R.layout.dialog_company_add, null
        )

        val etName = view.findViewById<EditText>(R.id.et_name)
        val etNameAll = view.findViewById<EditText>(R.id.et_name_all)

        val dialog = MaterialDialog(context!!)
        dialog.title(null, "添加")
        // attach the input view to the dialog
        dialog.customView(null, view)
        dialog.positiveButton(
            null,
            TextStyleUtil.colorText("确定", resources.getColor(R.color.blue_3a75f3))
        ) {

            // Returning here leaves the dialog open, because noAutoDismiss below stops the buttons
            // from closing it.
            if (TextUtils.isEmpty(etName.text)) {
                ToastHelper.showShort("请输入公司简称")
                return@positiveButton
            }
            if (TextUtils.isEmpty(etNameAll.text)) {
                ToastHelper.showShort("请输入公司全称")
                return@positiveButton
            }

            val map = TreeMap<String, String>()
            map["companyName"] = etNameAll.text.toString().trim()
            map["shortCompanyName"] = etName.text.toString().trim()

            presenter!!.submitCompany(map)
            // With auto-dismiss off, the positive button has to close the dialog itself once both
            // checks pass.
            it.dismiss()
        }
        // Makes each button responsible for dismissing, which is why the negative button gets
        // CancelDialogListener; without this, a failed check would still close the dialog and lose
        // the typed names.
        dialog.noAutoDismiss()
        dialog.negativeButton(
            null,
            TextStyleUtil.colorText("取消", resources.getColor(R.color.blue_3a75f3)),
            CancelDialogListener()
        )
        dialog.cornerRadius(DimenUtil.dpToPx(2), null)
        dialog.show()
    }

    /**
     * Replaces the contents in place; if manage mode is on (mBinding.layout visible), the new
     * beans get edit set again, so a reload while managing keeps the delete icons.
     */
    override fun showCompanyList(companyList: List<CompanyBean>) {
        companies.clear()
        companies.addAll(companyList)

        if (mBinding.layout.visibility == View.VISIBLE) {
            for (comp in companies) {
                comp.edit = true
            }
        }

        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
    }


    /**
     * After an add, a zero-delay refresh makes onRefresh call loadCompanyList again, so the new
     * company shows up.
     */
    override fun showCompanyResult(result: JsonObject) {
        mBinding.swipeRefreshLayout.autoRefresh(0)
    }

    /**
     * Follows the request sent from the delete dialog and reloads the list the same way.
     */
    override fun showCompanyDetail(result: JsonObject) {
        mBinding.swipeRefreshLayout.autoRefresh(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("合作公司")
        HeaderStyler.applyHeaderStyle(mBinding.header)

        val headView = rootView
        manageText = headView!!.findViewById(R.id.tv_right)

        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to two
        // thirds of the intrinsic size: a 36 by 36 px icon is drawn at 24 by 24.
        val nav_up: Drawable = resources.getDrawable(R.mipmap.icon_arrow_right_white)
        nav_up.setBounds(
            0,
            0,
            nav_up.intrinsicWidth * 2 / 3,
            nav_up.intrinsicHeight * 2 / 3
        )
        val startMipmap = nav_up
        manageText!!.setCompoundDrawables(null, null, startMipmap, null)
        manageText!!.compoundDrawablePadding = DimenUtil.dpToPx(3).toInt()
        manageText!!.visibility = View.VISIBLE
        manageText!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        manageText!!.setTextColor(resources.getColor(R.color.white))
        manageText!!.text = "管理"
        manageText!!.setOnClickListener(this)
        mBinding.titleText.setOnClickListener(this)
        mBinding.subtitleText.setOnClickListener(this)


        // The presenter gets this fragment, which implements CompanyCallback; it has to exist
        // before autoRefresh below, because onRefresh uses it with !!.
        presenter = CompanyPresenter(this)
        mBinding.swipeRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                presenter!!.loadCompanyList(mBinding.swipeRefreshLayout, mBinding.recyclerView)
            }
        })

        // A zero-delay auto refresh starts the first load through the listener just set.
        mBinding.swipeRefreshLayout.autoRefresh(0)
        // The recycler's own refresh and load-more are turned off, so loading starts only from
        // swipeRefreshLayout's listener.
        mBinding.recyclerView.setRefreshEnable(false)
        mBinding.recyclerView.setLoadMoreEnable(false)

        val itemDecoration = RoundedItemDecoration(mBinding.recyclerView)
        itemDecoration.setCornerRadii(
            DimenUtil.dpToPx(8).toInt(),
            DimenUtil.dpToPx(8).toInt(),
            0, 0)
        mBinding.recyclerView.addItemDecoration(itemDecoration)

        mBinding.recyclerView.setLayoutManager(AnimRFLinearLayoutManager(context))
        // The binder runs again on reused row views, so each branch below sets both the icon and
        // the click listener, overwriting whatever an earlier item left there.
        val adapter: BaseRecyclerAdapter<CompanyBean> = CompanyAdapter(
            companies, R.layout.item_company, object : ItemBinder<CompanyBean> {
                override fun onBind(item: CompanyBean, itemView: View, itemPosition: Int) {
                    val tvName = itemView.findViewById<TextView>(R.id.tv_name)
                    val tvNameDetail = itemView.findViewById<TextView>(R.id.tv_name_detail)
                    val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
                    val tvRight = itemView.findViewById<ImageView>(R.id.tv_arrow)
                    tvName.text = "公司简称:   ${item.shortCompanyName}"
                    tvNameDetail.text = "公司全称:   ${item.companyName}"
                    tvTime.text = "关联时间:   " + TimeUtils.formatTimestamp(item.createTime)
                    // Opens the detail page in WebFragment, passing the id, both names, a title
                    // and the environment's letuokeUrl with company-detail appended.
                    itemView.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putString("companyId", item.id.toString())
                        bundle.putString("companyName", item.shortCompanyName)
                        bundle.putString("companyNameAll", item.companyName)
                        bundle.putString("key_web_title", "公司明细")
                        bundle.putString(
                            "keyWebUrl",
                            ApiService.getEnvironment().letuokeUrl + "company-detail"
                        )
                        WebFragment.start(this@CompaniesFragment, bundle)
                    }

                    // In manage mode every bean has edit set, and the arrow becomes a delete
                    // button that asks for confirmation first.
                    if (item.edit) {
                        tvRight.setImageResource(R.mipmap.icon_delete)
                        tvRight.setOnClickListener {
                            val str = "请确认是否删除【${item.companyName}】"
                            val dialog = MaterialDialog(context!!)
                            dialog.title(null, "删除")
                            dialog.message(
                                null,
                                TextStyleUtil.colorRange(
                                    str,
                                    context!!.resources.getColor(R.color.gray_6),
                                    0, str.length
                                )
                            )
                            dialog.positiveButton(
                                null,
                                TextStyleUtil.colorText(
                                    "删除",
                                    resources.getColor(R.color.blue_3a75f3)
                                )
                            ) {
                                // Sends the company id to loadCompanyDetail; this dialog keeps
                                // auto-dismiss, so either button closes it without a listener.
                                presenter!!.loadCompanyDetail(item.id.toString())
                            }
                            dialog.negativeButton(
                                null,
                                TextStyleUtil.colorText(
                                    "取消",
                                    resources.getColor(R.color.blue_3a75f3)
                                )
                            )
                            dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                            dialog.show()
                        }
                    } else {
                        // Clearing the listener matters because a reused view may still carry the
                        // delete listener from an edit-mode bind.
                        tvRight.setOnClickListener(null)
                        tvRight.setImageResource(R.mipmap.icon_arrow_right_blue)
                    }
                }
            }
        )

        adapter.isStripeEnabled = false
        mBinding.recyclerView.setAdapter(adapter)

    }
}
