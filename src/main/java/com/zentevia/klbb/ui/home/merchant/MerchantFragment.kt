/*
 * Shows a paged, filterable list of merchants and routes each row's buttons by merchant status.
 * Pulling to refresh first fetches any missing filter options through HomePresenter3. When the
 * status options arrive in showCustomerList, the first page is requested, and later pages come
 * from the list's load-more callback. Results come back through the CustomerCallback overrides,
 * which replace or append to the merchants list, roll back the page on failure, or show error and
 * message UI. The drawer chips write the status and bzPos fields, and these plus the search text
 * are sent on every list request.
 */
package com.zentevia.klbb.ui.home.merchant

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter2.CSAdapter
import app.adapter2.CustomerAdapter
import app.adapter2.DictionaryAdapter
import app.callback.ItemBinder
import app.config2.ApiService
import app.databinding2.SearchDrawerBinding
import app.model3.QuotaModel
import app.picker.HeaderStyler
import app.picker.RoundedItemDecoration
import app.picker.TimeUtils
import app.presenter.HomePresenter3
import app.ui.callback.CustomerCallback
import app.util.AppContext
import app.util.DimenUtil
import app.util.LoadingDialogHelper
import app.util.TextStyleUtil
import app.util.UserSession
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.basic.WebFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.CustomerBean
import com.zentevia.klbb.model.resp.DictionaryBean
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment
import ui.toast.ToastHelper
import java.util.TreeMap

/**
 * Acts as both the screen and the callback handed to HomePresenter3, which is constructed with
 * this fragment; results arrive in the overridden CustomerCallback methods below.
 */
class MerchantFragment : BaseFragment<SearchDrawerBinding, QuotaModel>(), CustomerCallback {
    private var merchantAdapter: CustomerAdapter? = null
    private var presenter: HomePresenter3? = null

    /**
     * Backing list for merchantAdapter; in showCustomer, page 0 results replace its contents and
     * later pages are appended.
     */
    private val merchants = ArrayList<CustomerBean.ContentBean>()
    /**
     * Status filter options. Once loaded, index 0 is the "全部" entry with an empty key, so an empty
     * list means the options have not arrived yet, and the refresh listener keys its first-load
     * path on that.
     */
    private var csList = ArrayList<CSBean>()
    /**
     * Business-channel filter options, also with a "全部" entry at index 0 once loaded;
     * loadFilterData only requests them while this list is empty.
     */
    private val dictionaries = ArrayList<DictionaryBean>()

    // 商户状态
    private var status: String = ""
    // 商务渠道
    private var bzPos: String = ""

    companion object {
        /**
         * 以参数启动商户查询页
         *
         * @param fragment
         * @param bundle
         */
        fun start(fragment: SupportFragment, bundle: Bundle?) {
            val webFragment = MerchantFragment()
            webFragment.arguments = bundle
            // Pushes the new fragment through the fragmentation library's start, so the arguments
            // are set on it before it is pushed.
            fragment.start(webFragment)
        }
    }


    override fun getStatusBarColor() = R.color.transparent;
    override fun getLayoutId() = R.layout.fragment_merchant
    override fun getVariableId() = 22

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置标题
        setTitle("商户查询")
        AppContext.tintDrawable(binding.filterIcon.background, R.color.white_1)
    }

    /**
     * 初始化视图
     */
    override fun initData() {
        HeaderStyler.applyHeaderStyle(binding.refreshHeader)
        // Pull-to-refresh only reloads; paging is driven by the RecyclerView's own load-more
        // instead of the refresh layout.
        binding.refreshLayout.setEnableLoadMore(false)
        // Created before autoRefresh fires the listener below, since every request goes through
        // presenter!!.
        presenter = HomePresenter3(this)
        // With no status options loaded yet (first load or retry), the list is not requested here.
        // It is requested from showCustomerList once the status options arrive.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            //数据为空，属于页面加载时和出错重试时的加载
            if (csList.isEmpty()) {
                loadFilterData(false)
            } else {
                // Loads the channel options only if an earlier load failed.
                loadFilterData(false)
                // Resetting to page 0 makes showCustomer replace the list rather than append, and
                // re-enabling load-more undoes an earlier end-of-data disable.
                binding.recyclerView.page = 0
                binding.recyclerView.setLoadMoreEnable(true)
                requestMerchantList()
            }
        }

        // 加载商户列表
        binding.refreshLayout.autoRefresh(0)

        //设置支持RefreshLayout刷新动画的LinearLayoutManager
        binding.recyclerView.layoutManager = AnimRFLinearLayoutManager(context)
        //设置adapter
        setupAdapter()

        //默认没有下拉刷新
        binding.recyclerView.setRefreshEnable(false)

        //开启加载更多
        binding.recyclerView.setLoadMoreEnable(true)

        // 圆角
        val decoration = RoundedItemDecoration(binding.recyclerView)
        // Passes 8dp for the first two radii and 0 for the last two.
        decoration.setCornerRadii(
            DimenUtil.dpToPx(8).toInt(),
            DimenUtil.dpToPx(8).toInt(),
            0,
            0
        )
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // Advances the page before requesting. showCustomerMessage steps it back if the
                // request fails, so a retry asks for the same page: page 2 fails, page returns to
                // 1, and the next load-more asks for 2 again.
                binding.recyclerView.page = binding.recyclerView.page + 1
                requestMerchantList()
            }

            // Refresh is handled by refreshLayout, so this callback is empty.
            override fun onRefresh() {
            }
        })

        // All three clicks are routed to onClick below.
        binding.filterLayout.setOnClickListener(this)
        binding.resetText.setOnClickListener(this)
        binding.okText.setOnClickListener(this)

        bindSearchAction()
    }


    /**
     * Requests only the filter options that are still empty, so calls after both loads succeed
     * send nothing. One loading dialog, created only when showLoading is true and something is
     * missing, is handed to both presenter calls; with showLoading false both receive null.
     */
    private fun loadFilterData(showLoading: Boolean) {
        var loadingDialog: LoadingDialog? = null
        if (showLoading && (dictionaries.size == 0 || csList.size == 0)) {
            loadingDialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
        }
        if (dictionaries.size == 0) {
            // A TreeMap keeps the parameter keys in sorted order.
            val params: TreeMap<String, Any> = TreeMap<String, Any>()
            params["dictTypeId"] = "bzPos"
            params["appCode"] = "LETK"
            presenter!!.loadDictionaries(params, loadingDialog);
        }
        if (csList.size == 0) {
            presenter!!.loadChannels(loadingDialog)
        }
    }

    /**
     * Builds the list query from the recycler view's current page and pageSize, the search box
     * text and the two drawer filters; an empty status or bzPos stands for the "全部" choice. The
     * refresh layout and recycler view are handed to the presenter along with the params.
     */
    private fun requestMerchantList() {
        val params: TreeMap<String, Any> = TreeMap<String, Any>()
        params["page"] = binding.recyclerView.page
        params["size"] = binding.recyclerView.pageSize
        params["platform"] = "LKL"
        params["customerNameAndPhone"] = binding.queryEditText.text.toString()
        params["status"] = status
        // 商务渠道
        params["bzPos"] = bzPos
        presenter!!.loadCustomers(params, binding.refreshLayout, binding.recyclerView)
    }

    /**
     * These getters return the live lists, not copies, so a caller's changes show up in the filter
     * adapters on their next notify.
     */
    fun getDictionaries(): ArrayList<DictionaryBean> {
        return dictionaries
    }

    fun getPresenter(): HomePresenter3? {
        return presenter
    }

    fun getCsList(): ArrayList<CSBean> {
        return csList
    }

    private fun setupAdapter() {
        // Rows are recycled, so each bind first resets the optional views' visibility and text
        // before the status branch fills them.
        merchantAdapter = CustomerAdapter(merchants, R.layout.item_merchant, object : ItemBinder<CustomerBean.ContentBean> {

            override fun onBind(item: CustomerBean.ContentBean, view: View, position: Int) {
                val tvStatus = view.findViewById<TextView>(R.id.tv_status)
                val tvMerchant = view.findViewById<TextView>(R.id.tv_merchant)
                val tvNo = view.findViewById<TextView>(R.id.tv_no)
                val tvSn = view.findViewById<TextView>(R.id.tv_sn)
                val tvTime = view.findViewById<TextView>(R.id.tv_time)
                val tvFailed = view.findViewById<TextView>(R.id.tv_failed)
                val tvLeft = view.findViewById<TextView>(R.id.tv_left)
                val tvRight = view.findViewById<TextView>(R.id.tv_right)
                val llFailed = view.findViewById<View>(R.id.ll_failed)
                val tvReason = view.findViewById<TextView>(R.id.tv_reason)
                val ivStatus = view.findViewById<ImageView>(R.id.iv_status)
                val llSn = view.findViewById<LinearLayout>(R.id.ll_sn)

                // The serial-number row stays hidden for every status.
                llSn.visibility = View.GONE;

                //点击复制商户号
                tvNo.setOnClickListener {
                    //获取剪贴板管理器：
                    val cm = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 创建普通字符串型ClipData
                    val mClipData = ClipData.newPlainText(null, item.externalCustomerNo)
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData)
                    ToastHelper.showLong("商户号已复制到剪切板")
                }
                // Failure views are cleared here so a row recycled from a REJECT merchant does not
                // keep its reason panel.
                llFailed.visibility = View.GONE
                tvReason.visibility = View.GONE
                tvFailed.text = ""
                tvMerchant.text = item.customerName
                tvNo.text = item.externalCustomerNo
                tvSn.text = item.posSn
                // An empty or null posSn shows "未绑定" in place of the serial.
                if (!TextUtils.isEmpty(item.posSn)) {
                    tvSn.text = item.posSn
                } else {
                    tvSn.text = "未绑定"
                }

                tvTime.text = TimeUtils.formatTimestamp(item.openTime.toString())

                // Maps the status key to its display label by scanning the status options; if
                // several entries share a key, the last one wins.
                for (bean in csList) {
                    if (bean.key == item.customerStatus) {
                        tvStatus.text = bean.value
                    }
                }

                // tvLeft starts visible; branches below hide it where the status has no left
                // action.
                tvLeft.visibility = View.VISIBLE
                // In this branch tvLeft ends up reading "删除". tvRight shows "继续填写" for the LETK
                // role and is hidden for KLB.
                if ("INIT" == item.customerStatus) { // 待完善资料复议提交
                    ivStatus.setImageResource(R.mipmap.icon_merchant_waiting)
                    tvTime.visibility = View.INVISIBLE
                    tvLeft.text = "复议提交"
                    setButtonLabel(tvLeft, 4)

                    tvLeft.text = "删除"
                    tvLeft.visibility = View.VISIBLE
                    if ("KLB" == UserSession.userInfo.ROLE) {
                        tvRight.visibility = View.GONE
                        tvRight.text = ""
                    } else if ("LETK" == UserSession.userInfo.ROLE) {
                        setButtonLabel(tvRight, 4)
                        tvRight.text = "继续填写"
                        tvRight.visibility = View.VISIBLE
                    }

                } else if ("OPEN" == item.customerStatus) { //商户已开通
                    ivStatus.setImageResource(R.mipmap.icon_merchant_opened)
                    tvRight.visibility = View.VISIBLE
                    setButtonLabel(tvRight, 4)
                    tvRight.text = "交易查询"
                    setButtonLabel(tvLeft, 6)
                    tvLeft.text = "刷够返查询"
                    tvLeft.visibility = View.GONE
                    // An openTime that prints as "0" or empty counts as no time, and the time view
                    // is hidden; otherwise the formatted timestamp is shown.
                    if ("0" == item.openTime.toString() || "" == item.openTime.toString()) {
                        tvTime.visibility = View.INVISIBLE
                        tvTime.text = ""
                    } else {
                        tvTime.visibility = View.VISIBLE
                        tvTime.text = TimeUtils.formatTimestamp(item.openTime.toString())
                    }
                } else if ("REJECT" == item.customerStatus) { //审核拒绝
                    ivStatus.setImageResource(R.mipmap.icon_merchant_refuse)
                    tvTime.visibility = View.INVISIBLE
                    if (!TextUtils.isEmpty(item.failInfo)) {
                        // Centres the failure text vertically in its row. tvFailed gets a one-line
                        // placeholder so its height can be measured, and half the height
                        // difference becomes the top margin: a 60px row and 40px text give a 10px
                        // margin.
                        val lineHeight = AppContext.getViewHeight(llFailed)
                        tvFailed.text = "测试"
                        val textHeight = AppContext.getViewHeight(tvFailed)
                        val layoutParams = tvFailed.layoutParams as LinearLayout.LayoutParams
                        layoutParams.topMargin = (lineHeight - textHeight) / 2
                        tvFailed.requestLayout()

                        // The real reason replaces the placeholder once the margin is set.
                        tvFailed.text = item.failInfo
                        tvReason.visibility = View.VISIBLE
                        // isReasonOpen lives on the item, so the expanded state follows the
                        // merchant across row recycling until the list is reloaded.
                        if (item.isReasonOpen) {
                            llFailed.visibility = View.VISIBLE
                            tvReason.setTextColor(resources.getColor(R.color.white))
                            tvReason.background = resources.getDrawable(R.drawable.shape_r4_gradient_63a3f7)
                        } else {
                            llFailed.visibility = View.GONE
                            tvReason.setTextColor(resources.getColor(R.color.blue_7A8DFF))
                            tvReason.background = resources.getDrawable(R.drawable.shape_r4_b3b76f4)
                        }

                        // Toggling rebinds every row through notifyDataSetChanged, which runs this
                        // branch again and swaps the panel visibility and button style.
                        tvReason.setOnClickListener {
                            item.isReasonOpen = !item.isReasonOpen
                            binding.recyclerView.adapter!!.notifyDataSetChanged()
                        }
                    } else {
                        tvFailed.text = ""
                    }
                    // The left button offers "继续填写" only to the LETK role and is hidden for KLB.
                    if ("KLB" == UserSession.userInfo.ROLE) {
                        tvLeft.text = ""
                        tvLeft.visibility = View.GONE
                    } else if ("LETK" == UserSession.userInfo.ROLE) {
                        tvLeft.visibility = View.VISIBLE
                        setButtonLabel(tvLeft, 4)
                        tvLeft.text = "继续填写"
                    }
                    tvRight.visibility = View.VISIBLE
                    setButtonLabel(tvRight, 4)
                    tvRight.text = "复议提交"
                } else if ("WAIT_AUDI" == item.customerStatus) { // 审核中
                    ivStatus.setImageResource(R.mipmap.icon_merchant_examine)
                    tvTime.visibility = View.INVISIBLE
                    tvLeft.visibility = View.GONE
                    tvRight.visibility = View.GONE
                } else if ("ACTIVITY" == item.customerStatus) { // 已激活
                    ivStatus.setImageResource(R.mipmap.icon_merchant_activited)
                    if ("0" == item.openTime.toString() || item.openTime.toString() == null || "" == item.openTime.toString()) {
                        tvTime.visibility = View.INVISIBLE
                        tvTime.text = ""
                    } else {
                        tvTime.visibility = View.VISIBLE
                        tvTime.text = TimeUtils.formatTimestamp(item.openTime.toString())
                    }
                    setButtonLabel(tvLeft, 6)
                    tvLeft.text = " 刷够返查询 "
                    tvLeft.text = "刷够返查询"
                    tvRight.visibility = View.VISIBLE
                    setButtonLabel(tvRight, 4)
                    tvRight.text = "交易查询"
                }

                // Click handlers are reattached on every bind so they capture the current item.
                // They re-check customerStatus at click time, so a status without a branch, such
                // as WAIT_AUDI, does nothing.
                tvRight.setOnClickListener {
                    if ("INIT" == item.customerStatus) { // 待完善资料复议提交
                        val bundle = Bundle()
                        bundle.putString("customerNo", item.customerNo)
                        bundle.putString("posSn", item.posSn)
                        bundle.putString("FromWhich", "ContinueFill")
                        bundle.putString("key_web_title", "新增商户")
                        bundle.putBoolean("register", true)
                        bundle.putBoolean("continue", true)
                        // Opens the web registration form in continue mode for this customerNo.
                        WebFragment.start(this@MerchantFragment, bundle)
                    } else if ("OPEN" == item.customerStatus || "ACTIVITY" == item.customerStatus) {
                        val bundle = Bundle()
                        bundle.putString("customerName", item.customerName)
                        // The transaction page gets externalCustomerNo under the customerNo key,
                        // not item.customerNo.
                        bundle.putString("customerNo", item.externalCustomerNo)
                        bundle.putString("agentNo", item.agentNo.toString())
                        MerchantTransDetailFragment.start(this@MerchantFragment, bundle)
                    } else if ("REJECT" == item.customerStatus) { // 审核拒绝
                        // Resubmission needs confirmation; the dialog is not cancelable, so only
                        // its buttons close it.
                        val dialog = MaterialDialog(context!!)
                        dialog.title(null, "请确认")
                        dialog.message(
                            null,
                            "请确认商户资料填写正确！\n确认复议提交后将转人工审核！"
                        )
                        dialog.negativeButton(
                            null,
                            TextStyleUtil.colorText("返回", context!!.resources.getColor(R.color.blue_3A75F3)),

                            )
                        dialog.positiveButton(
                            null,
                            TextStyleUtil.colorText("确认", context!!.resources.getColor(R.color.blue_3A75F3)),
                            { _: MaterialDialog ->
                                val loadingDialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
                                val params: TreeMap<String, Any> = TreeMap<String, Any>()
                                val customerNo = item.customerNo
                                params["customerNo"] = customerNo
                                // Sends the resubmission for this customerNo and passes the
                                // loading dialog to the presenter with the request.
                                presenter!!.loadStatistics(params, loadingDialog)
                            }
                        )

                        // Binding the dialog to the activity's lifecycle lets MaterialDialog
                        // dismiss it when that lifecycle ends.
                        dialog.lifecycleOwner(activity)
                        dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                        dialog.cancelable(false)
                        dialog.show()
                    }

                }

                tvLeft.setOnClickListener {
                    if ("INIT" == item.customerStatus) { // 待完善资料复议提交
                        // Deleting an unfinished merchant also goes through a non-cancelable
                        // confirmation dialog.
                        val dialog = MaterialDialog(context!!)
                        dialog.title(null, "提示")
                        dialog.message(
                            null,
                            "要删除此商户吗"
                        )

                        dialog.negativeButton(
                            null,
                            TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.blue_3A75F3)),

                            )
                        dialog.positiveButton(
                            null,
                            TextStyleUtil.colorText("确认", context!!.resources.getColor(R.color.blue_3A75F3)),
                            { _: MaterialDialog ->
                                val loadingDialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
                                val params: TreeMap<String, Any> = TreeMap<String, Any>()
                                val customerNo = item.customerNo
                                params["customerNo"] = customerNo
                                // Deletion goes through loadSummary with the same single
                                // customerNo parameter as resubmission.
                                presenter!!.loadSummary(params, loadingDialog)
                            }
                        )
                        dialog.lifecycleOwner(activity)
                        dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                        dialog.cancelable(false)
                        dialog.show()
                    } else if ("OPEN" == item.customerStatus || "ACTIVITY" == item.customerStatus) {
                        val bundle = Bundle()
                        bundle.putString("merId", item.externalCustomerNo)
                        bundle.putString("posSn", item.posSn)
                        bundle.putString("key_web_title", "刷够返")
                        bundle.putString(
                            "keyWebUrl",
                            ApiService.getEnvironment().letuokeUrl + "reward"
                        )
                        WebFragment.start(this@MerchantFragment, bundle)
                    } else if ("REJECT" == item.customerStatus) { // 审核拒绝
                        val bundle = Bundle()
                        bundle.putString("customerNo", item.customerNo)
                        bundle.putString("posSn", item.posSn)
                        bundle.putString("FromWhich", "ContinueFill")
                        bundle.putString("key_web_title", "新增商户")
                        bundle.putBoolean("register", true)
                        bundle.putBoolean("continue", true)
                        // Opens the same continue-fill web form as the INIT right button.
                        WebFragment.start(this@MerchantFragment, bundle)
                    }
                }

                // A tap on the row outside the buttons, which have their own listeners, opens the
                // merchant detail web page.
                view.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("customerNo", item.customerNo)
                    bundle.putString("posSn", item.posSn)
                    bundle.putString("key_web_title", "商户详情")
                    bundle.putString(
                        "keyWebUrl",
                        ApiService.getEnvironment().letuokeUrl + "merchant-detail"
                    )
                    WebFragment.start(this@MerchantFragment, bundle)
                }

            }

        })

        merchantAdapter!!.setStripeEnabled(false)


        binding.recyclerView.adapter = merchantAdapter
    }


    /**
     * 点击事件
     *
     * @param view
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        // view!! assumes a non-null view. Ids not listed here get only the base handler.
        when (view!!.id) {
            R.id.ll_filter -> {
                // Retries any missing filter options, with a loading dialog, before opening the
                // drawer.
                loadFilterData(true)
                binding.drawerLayout.openDrawer(binding.rightPanel)
            }
            R.id.tv_reset -> {
                if (dictionaries.size > 0) {
                    for (bean in dictionaries) {
                        bean.checked = false
                    }
                    // Index 0 always holds the "全部" entry added in showDictionary.
                    dictionaries[0].checked = true
                    // 商务渠道
                    bzPos = ""
                    binding.typeRecyclerView.adapter!!.notifyDataSetChanged()
                }
                // Gives the status options the same reset; index 0 is the "全部" entry from
                // showCustomerList with an empty key.
                if (csList.size > 0) {
                    for (bean in csList) {
                        bean.checked = false
                    }
                    csList.get(0).checked = true
                    // 商户状态
                    status = ""
                    binding.returnRecyclerView.adapter!!.notifyDataSetChanged()
                }
                // Reset reloads at once, unlike chip taps, which only record the filter until OK
                // is pressed.
                binding.refreshLayout.autoRefresh(0)
            }
            R.id.tv_ok -> {
                // Closes the drawer and reloads with whatever status and bzPos the chips last set.
                binding.drawerLayout.closeDrawer(binding.rightPanel)
                binding.refreshLayout.autoRefresh(0)
            }
        }
    }


    /**
     * Only switches the list into its error state; the message text is not shown.
     */
    override fun showMessage(responseMSg: String) {
        //数据初始化失败，展示重试页面
        binding.recyclerView.setError(true)
    }

    override fun onBackPressedSupport(): Boolean {
        //筛选栏打开时先将其关闭
        if (binding.drawerLayout.isDrawerOpen(binding.rightPanel)) {
            binding.drawerLayout.closeDrawer(binding.rightPanel)
            // Returning true consumes the back press, so the page stays open.
            return true
        }

        return super.onBackPressedSupport()
    }


    /**
     * 通用字符串返回提示框
     *
     * @param jsonObject
     */
    override fun showCustomerResult(jsonObject: JsonObject) {
        // The dialog and the reload happen only when message is non-empty; otherwise nothing
        // changes on screen.
        val message = jsonObject.get("message")
        if (!TextUtils.isEmpty(message.asString)) {
            val dialog = MaterialDialog(context!!)
            dialog.title(null, "提示")
            dialog.message(null, jsonObject.get("message").asString)
            dialog.positiveButton(null, TextStyleUtil.colorText("确认", context!!.resources.getColor(R.color.blue_3A75F3)))
            dialog.lifecycleOwner(activity)
            dialog.cornerRadius(DimenUtil.dpToPx(2), null)
            dialog.cancelable(false)
            dialog.show()
            // The list reloads behind the dialog, so merchant states are current when it closes.
            binding.refreshLayout.autoRefresh(0)
        }
    }

    /**
     * Rebuilds the status options with "全部" at index 0, then starts the first page. The refresh
     * listener relies on this to request the list on first load.
     */
    override fun showCustomerList(csBeans: List<CSBean>) {
        csList.clear()
        csList.add(CSBean("", "全部"))
        csList.addAll(csBeans)
        // Lays the options out three to a row.
        binding.returnRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.returnRecyclerView.adapter = CSAdapter(csList, R.layout.item_filter_check_r4, object : ItemBinder<CSBean> {
            override fun onBind(item: CSBean, view: View, position: Int) {
                val tvFilter = view.findViewById<TextView>(R.id.tv_filter)
                tvFilter.text = item.value
                if (item.checked) {
                    tvFilter.setTextColor(resources.getColor(R.color.white))
                    tvFilter.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                } else {
                    tvFilter.setTextColor(resources.getColor(R.color.gray_9))
                    tvFilter.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                }
                // A tap checks only this option and records its key in status; the list is not
                // reloaded until OK or reset.
                view.setOnClickListener {
                    // 商户状态
                    for (bean in csList) {
                        bean.checked = false
                    }
                    setStatusFilter(item.key)
                    item.checked = true
                    binding.returnRecyclerView.adapter!!.notifyDataSetChanged()
                }
            }
        })

        // Starting from page 0 makes showCustomer replace the list.
        binding.recyclerView.page = 0
        binding.recyclerView.setLoadMoreEnable(true)
        // 商户列表
        requestMerchantList()
    }

    /**
     * Handles one page of merchants. Page 0 replaces the list and scrolls to the top; later pages
     * end the load-more spinner and are appended.
     */
    override fun showCustomer(customerBean: CustomerBean) {
        binding.recyclerView.setError(false)
        binding.refreshLayout.finishRefresh(0)
        // totalElements goes into viewModel.quota; it is the server's total count, not the size of
        // this page.
        viewModel!!.quota = customerBean.totalElements
        if (customerBean.content != null) {
            if (binding.recyclerView.page == 0) {
                merchants.clear()
            } else {
                binding.recyclerView.loadMoreComplete()
            }
            merchants.addAll(customerBean.content)
        } else {
            // A null page still clears the list on page 0, so an empty result does not leave older
            // rows.
            if (binding.recyclerView.page == 0) {
                merchants.clear()
            }
            binding.recyclerView.loadMoreComplete()
        }
        binding.recyclerView.adapter!!.notifyDataSetChanged()

        if (binding.recyclerView.page == 0) {
            binding.recyclerView.scrollToPosition(0)
        }
        //数据完全加载完毕后的处理
        if (customerBean.content == null || customerBean.content.isEmpty() || customerBean.content.size < binding.recyclerView.pageSize) {
            binding.recyclerView.setLoadMoreEnable(false)
        }
    }


    /**
     * The list request failed: end the refresh animation and, for a load-more, step the page back
     * so the next load-more asks for the same page. A failure on page 0 leaves the list as it was.
     */
    override fun showCustomerMessage(msg: String) {
        binding.refreshLayout.finishRefresh(0)
        if (binding.recyclerView.page > 0) {
            binding.recyclerView.page = binding.recyclerView.page - 1
            binding.recyclerView.loadMoreComplete()
        }
    }

    /**
     * Shows the response message as a toast and reloads the list.
     */
    override fun showCustomerJson(jsonObject: JsonObject) {
        var tipMsg = jsonObject.get("message").asString
        ToastHelper.showLong(tipMsg)
        binding.refreshLayout.autoRefresh(0)
    }

    /**
     * Rebuilds the channel options with "全部" (empty dictId) at index 0. Unlike showCustomerList,
     * it does not request the list.
     */
    override fun showDictionary(dictionaryBeans: List<DictionaryBean>) {
        dictionaries.clear()
        dictionaries.add(DictionaryBean("", "全部"))
        dictionaries.addAll(dictionaryBeans)
        binding.typeRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.typeRecyclerView.adapter = DictionaryAdapter(dictionaries, R.layout.item_filter_check_r4, object : ItemBinder<DictionaryBean> {
            override fun onBind(item: DictionaryBean, view: View, position: Int) {
                val tvFilter = view.findViewById<TextView>(R.id.tv_filter)
                tvFilter.text = item.dictName
                if (item.checked) {
                    // Binding a checked option also writes its dictId into bzPos, so any rebind,
                    // such as after reset, re-applies the checked channel to the filter.
                    setBzPosFilter(item.dictId)
                    tvFilter.setTextColor(resources.getColor(R.color.white))
                    tvFilter.setBackgroundResource(R.drawable.shape_r4_gradient_63a3f7)
                } else {
                    tvFilter.setTextColor(resources.getColor(R.color.gray_9))
                    tvFilter.setBackgroundResource(R.drawable.shape_r4_eeeeee)
                }
                // A tap clears all checks, sets bzPos and checks this option; the list reloads
                // only on OK or reset.
                view.setOnClickListener {
                    // 商务渠道
                    for (bean in dictionaries) {
                        bean.checked = false
                    }
                    setBzPosFilter(item.dictId)
                    item.checked = true
                    binding.typeRecyclerView.adapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Ends the refresh animation and shows the error state; the message is not displayed.
     */
    override fun showNotice(message: String) {
        binding.refreshLayout.finishRefresh(0)
        binding.recyclerView.setError(true)
    }


    /**
     * 搜索框输入
     */
    private fun bindSearchAction() {
        binding.queryEditText.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Either the keyboard's search action or a hardware Enter triggers a search. event
                // is null for plain IME actions, so ?. makes the key check false there.
                val enterByActionId = actionId == EditorInfo.IME_ACTION_SEARCH
                val enterByKeyCode = event?.keyCode == KeyEvent.KEYCODE_ENTER
                if (enterByActionId || enterByKeyCode) {
                    hideSoftKeyboard()
                    // 执行搜索动作
                    binding.refreshLayout.autoRefresh(0)
                    // Consumes the action. autoRefresh runs the refresh listener, which requests
                    // page 0 with the current search text.
                    return true
                }
                // Other actions fall through to the default handling.
                return false
            }

        })
    }

    /**
     * 筛选商户状态
     */
    fun setStatusFilter(string: String) {
        // Both setters only store the key; the list is reloaded separately by OK, reset or search.
        status = string;
    }

    /**
     * 筛选商务渠道
     */
    fun setBzPosFilter(string: String) {
        bzPos = string;
    }

    /**
     * 按文字设置按钮宽度
     */
    private fun setButtonLabel(view: TextView, status: Int) {
        // Fixes the button width from a placeholder label: 4 picks a four-character label and any
        // other value a six-character one. The width is measured with that text and the callers
        // then overwrite the text, so the final label has to fit that width.
        if (status == 4) {
            view.text = "复议提交"
        } else {
            view.text = "复议提交提交"
        }
        view.layoutParams.width = AppContext.getViewWidth(view)
        view.requestLayout()
    }

}
