/*
 * Shows the cost settings for one id, lets the user change them in an edit mode and submit them,
 * and outside edit mode shares a link to WeChat. initData wires an adapter over costWashList and a
 * refresh listener; each refresh asks CostPresenter2 to load costs, and the presenter answers
 * through showCostList, which flattens the groups into title, header, value and footer rows.
 * onBind draws each row from its type and from the editing flag, and the footer buttons either
 * toggle editing or submit through loadTemplateDetail. After a submit, showCostJson leaves edit
 * mode and refreshes so the list is rebuilt from the server. shareBean comes from the grandparent
 * fragment in onViewCreated and feeds the share message.
 */
package com.zentevia.klbb.ui.proxy

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import app.util.AppContext
import app.util.DecimalInputWatcher
import app.util.DimenUtil
import app.core.common.util.HtmlUtil
import app.util.LoadingDialogHelper
import app.util.TextStyleUtil
import app.adapter2.CostWashAdapter
import app.ui.callback.CostListCallback
import app.databinding2.RefreshLoadMoreBaseBinding
import app.model3.UpdateModel
import app.presenter.CostPresenter2
import app.picker.HeaderStyler
import app.picker.RoundedItemDecoration
import ui.toast.ToastHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.model.resp.CostBean
import com.zentevia.klbb.model.resp.CostWashBean
import com.zentevia.klbb.model.resp.ShareBean
import com.zentevia.letk.R
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.TreeMap
import java.util.UUID

/*
* 费用设置
* */
class ProxyExpandFragment : BaseFragment<RefreshLoadMoreBaseBinding, UpdateModel>, CostListCallback {
    /**
     * Read from the grandparent ProxyExpandOuterFragment in onViewCreated, then used for the share
     * image URL, link, title and description; it is null until then, and shareToWeChat passes null
     * fields through as they are.
     */
    private var shareBean: ShareBean? = null
    /**
     * Kept so that onDestroy can cancel the padding animation and drop its listener.
     */
    private var paddingAnimator: ValueAnimator? = null
    /**
     * Passed to loadCosts on every refresh and to loadTemplateDetail on submit, and written to the
     * saved state so a recreated fragment loads the same costs.
     */
    private var id = ""
    /**
     * Put only on the first title row built by showCostList; a non-empty value makes that row show
     * its detail button.
     */
    var intro = ""
    /**
     * The adapter holds this very list, so it is cleared and refilled in place and then
     * notifyDataSetChanged is called; assigning a new list to the field would leave the adapter
     * showing the old one.
     */
    var costWashList = ArrayList<CostWashBean>()
    /**
     * Created in initData and dereferenced with !!, so loading or submitting before initData has
     * run would throw.
     */
    var presenter: CostPresenter2? = null
    /**
     * Set to 1 at the start of each refresh; onCostEmpty counts it down and stops the refresh
     * animation once it reaches 0 or below.
     */
    var loadingCount = 0
    /**
     * Read by onBind for the header, POWER rows and footer labels; showCostList and showCostJson
     * both reset it to false, so every reload leaves edit mode.
     */
    var editing = false                                              //是否处于编辑模式

    /**
     * Stores the arguments in fields that onSaveInstanceState also saves, so they survive
     * recreation through the no-argument constructor.
     */
    constructor(intro: String, id: String) {
        this.id = id
        this.intro = intro
    }

    /**
     * No-argument constructor used when the system recreates the fragment. id and intro then come
     * back from the saved state.
     */
    constructor() {}

    /**
     * Restores id and intro only when there is saved state; a missing key falls back to an empty
     * string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            id = savedInstanceState.getString("id", "")
            intro = savedInstanceState.getString("intro", "")
        }
    }

    /**
     * Saves the two fields under the same keys that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("id", id)
        outState.putString("intro", intro)
    }

    override fun getVariableId(): Int {
        return 30
    }



    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_proxy_expand
    }

    /**
     * Rebuilds the list from the loaded groups: each CostBean gives one title row, one header row,
     * then one row per data item, and a single footer goes at the very end. For example, groups
     * with 3 and 2 items give 1+1+3+1+1+2+1 = 10 rows, with isLast set on the 5th and 9th rows and
     * the footer as the 10th.
     */
    override fun showCostList(costBeans: ArrayList<CostBean>) {
        editing = false
        costWashList.clear()
        var i = 0
        for (costBean in costBeans) {
            val title = CostWashBean()
            title.title = costBean.title
            title.type = CostWashBean.TITLE
            // Only the first group's title gets the intro, so only that title shows the detail
            // button.
            if (i == 0) {
                title.intro = intro
            }
            i++
            title.needBackground = false
            costWashList.add(title)
            val header = CostWashBean()
            header.type = CostWashBean.HEADER
            header.needBackground = false
            costWashList.add(header)
            for (bean in costBean.data) {
                val costWashBean = CostWashBean()
                // originValue keeps the loaded value apart from value, which the edit dialog and
                // switches change; the modify toggle copies it back to undo unsaved edits.
                costWashBean.originValue = bean.value
                costWashBean.title = bean.title
                costWashBean.close = bean.close
                costWashBean.field = bean.field
                costWashBean.max = bean.max
                costWashBean.min = bean.min
                costWashBean.open = bean.open
                costWashBean.ownValue = bean.ownValue
                costWashBean.type = bean.type
                costWashBean.value = bean.value
                costWashBean.unit = bean.unit
                costWashBean.disable = bean.disable
                costWashBean.point = bean.point
                costWashList.add(costWashBean)
            }
            // Marks the last row of the group that was just added; if a group has no data items,
            // its header row gets the mark instead.
            costWashList[costWashList.size - 1].isLast = true

        }
        // The footer must stay the last element, because the confirm handler drops exactly the
        // last entry before it validates.
        costWashList.add(CostWashBean(CostWashAdapter.CostWashViewType.footerTwoType).apply {
            needBackground = false
        })
        // The adapter is set in initData, which runs before the presenter can call back, so the !!
        // holds on that path.
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    /**
     * Handles the server reply to a submit: it shows the reply's message, leaves edit mode, clears
     * isEditAble on every row and starts a refresh, which rebuilds the rows through showCostList.
     */
    override fun showCostJson(jsonObject: JsonObject) {
        val msg = jsonObject["message"].asString
        ToastHelper.showLong(msg)
        editing = false
        for (costWashBean in costWashList) {
            costWashBean.isEditAble = false
        }
        mBinding.refreshLayout.autoRefresh(0)
    }

    /**
     * Because each refresh sets loadingCount to 1, the first call here takes it to 0 and finishes
     * the refresh at once.
     */
    override fun onCostEmpty() {
        loadingCount--
        if (loadingCount <= 0) {
            mBinding.refreshLayout.finishRefresh(0)
        }
    }

    /**
     * Animates the refresh layout's top padding from its current value down to 0 over 300 ms,
     * slowing near the end. For example, a paddingTop of 120 steps down through smaller values to
     * 0, with left, right and bottom padding kept at 0.
     */
    fun animatePadding() {
        paddingAnimator = ValueAnimator.ofInt(mBinding.refreshLayout.paddingTop, 0).apply {
            addUpdateListener { animation ->
                mBinding.refreshLayout.setPadding(0, animation.animatedValue as Int, 0, 0)
            }

            interpolator = DecelerateInterpolator()
            duration = 300
            start()
        }
    }

    /**
     * Cancels the animation and removes its listener, so the listener, which touches mBinding,
     * stops firing once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        paddingAnimator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Waits for the first layout pass so paddingTop holds its laid-out value; the listener
        // removes itself first, so the animation starts only once.
        mBinding.refreshLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.refreshLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                animatePadding()
            }
        })

        // Needs this fragment to sit inside a fragment whose own parent is a
        // ProxyExpandOuterFragment; any other nesting makes the cast or the !! throw.
        shareBean = (this@ProxyExpandFragment.parentFragment!!.parentFragment as ProxyExpandOuterFragment).shareBean
    }

    override fun initData() {
        HeaderStyler.applyHeaderStyle(mBinding.header)
        // Only pull-to-refresh is used, because the whole list comes back in one load.
        mBinding.refreshLayout.setEnableLoadMore(false)
        val costList = mBinding.recyclerView
        costList.layoutManager = AnimRFLinearLayoutManager(context)
        val decoration = RoundedItemDecoration(mBinding.recyclerView)
        decoration.setCornerRadii(DimenUtil.dpToPx(8).toInt(), DimenUtil.dpToPx(8).toInt(), 0, 0)
        costList.addItemDecoration(decoration)
        // One binder serves every row; it branches on itemType, then on the row type, and reads
        // the editing and isEditAble flags, so a rebind after those flags change updates each row.
        costList.adapter = CostWashAdapter(
            costWashList,
            R.layout.item_proxy_cost,
            object : ItemBinder<CostWashBean> {

                override fun onBind(data: CostWashBean, v: View, pos: Int) {
                    if (data.itemType == RecyclerItem.ItemType.TYPE_ITEM) {
                        if (data.type == CostWashBean.TITLE) {
                            val tvDetail = v.findViewById<TextView>(R.id.tv_detail)
                            val tvTitle = v.findViewById<TextView>(R.id.tv_type)
                            tvTitle.text = data.title
                            // Rows are recycled, so the else branch clears the listener and hides
                            // the button; otherwise a title without intro could keep an old click
                            // handler.
                            if (!TextUtils.isEmpty(data.intro)) {
                                tvDetail.visibility = View.VISIBLE
                                tvDetail.setOnClickListener {
                                    MaterialDialog(context!!).show {
                                        title(null,"提示")
                                        message(null,"该页面用于分别设置合作方电签POS与传统POS的分润与返现，以用于不同产品的收益计算。")
                                        positiveButton(null, TextStyleUtil.colorText("确定", this@ProxyExpandFragment.context!!.resources.getColor(R.color.blue_3A75F3)))
                                        cornerRadius(DimenUtil.dpToPx(2))
                                        cancelOnTouchOutside(false)
                                    }
                                }
                            } else {
                                tvDetail.visibility = View.GONE
                                tvDetail.setOnClickListener(null)
                            }

                        } else if (data.type == CostWashBean.HEADER) {
                            val proxyTv = v.findViewById<TextView>( R.id.tv_proxy)
                            val tvTitle = v.findViewById<TextView>(R.id.tv_title)
                            val mineTv = v.findViewById<TextView>( R.id.tv_mine)
                            // In edit mode the header shows both columns; outside it, the second
                            // column is hidden but still takes its space, so the columns stay
                            // aligned with the value rows.
                            if (editing) {
                                mineTv.text = "我的"
                                proxyTv.visibility = View.VISIBLE
                            } else {
                                mineTv.text = "合作方"
                                proxyTv.visibility = View.INVISIBLE
                            }
                        } else if (data.type == CostWashBean.POWER) {
                            val tvTitle = v.findViewById<TextView>(R.id.tv_title)
                            val switchCompat = v.findViewById<SwitchCompat>(R.id.v_switch)
                            val tvMine = v.findViewById<TextView>(R.id.tv_mine)
                            val tvProxy = v.findViewById<TextView>(R.id.tv_switch)
                            tvTitle.text = data.title
                            // The old listener is removed before isChecked is set, so the
                            // programmatic change below cannot run a listener left by an earlier
                            // row and overwrite that row's value.
                            switchCompat.setOnCheckedChangeListener(null)
                            if (editing) {
                                switchCompat.visibility = View.VISIBLE
                                tvProxy.visibility = View.GONE
                                // The switch shows on when the row's value equals its open value.
                                switchCompat.isChecked = data.value == data.open
                                // A disable list with one entry blocks one direction: if that
                                // entry equals close, turning the switch off snaps it back on, so
                                // value can only become open; any other entry does the reverse. A
                                // list with more than one entry disables the switch entirely.
                                if (data.disable.size > 0) {
                                    if (data.disable.size == 1) {
                                        for (s in data.disable) {
                                            if (s == data.close) {
                                                switchCompat.setOnCheckedChangeListener { _, isChecked ->
                                                    if (isChecked) {
                                                        data.value = data.open
                                                    } else {
                                                        switchCompat.isChecked = true
                                                    }
                                                }
                                            } else {
                                                switchCompat.setOnCheckedChangeListener { _, isChecked ->
                                                    if (isChecked) {
                                                        switchCompat.isChecked = false
                                                    } else {
                                                        data.value = data.close
                                                    }
                                                }
                                            }
                                        }
                                    }else {
                                        switchCompat.isEnabled = false
                                    }
                                    switchCompat.setOnClickListener(null)
                                } else {
                                    // With nothing disabled, the switch is enabled again and
                                    // writes open or close into value on each toggle.
                                    switchCompat.isEnabled = true
                                    switchCompat.setOnCheckedChangeListener { _, isChecked ->
                                        data.value = if (isChecked) data.open else data.close
                                    }
                                }
                                // In edit mode this column shows the user's own setting, taken
                                // from ownValue rather than from the editable value.
                                tvMine.text = if (data.ownValue != data.open) "否" else "是"
                            } else {
                                // Outside edit mode both the switch and the second column are
                                // hidden, and this column shows the current value as yes or no.
                                switchCompat.visibility = View.GONE
                                tvProxy.visibility = View.GONE
                                tvProxy.text = if (data.value == data.open) "是" else "否"
                                tvMine.text = if (data.value != data.open) "否" else "是"
                            }
                        } else if (data.type == CostWashBean.RANGE) {
                            val tvTitle = v.findViewById<TextView>(R.id.tv_project)
                            val proxyTv = v.findViewById<TextView>( R.id.tv_proxy)
                            val mineTv = v.findViewById<TextView>( R.id.tv_mine)
                            val tvArea = v.findViewById<TextView>( R.id.tv_area)
                            // isEditAble is set per row by the modify button, so this branch
                            // follows the edit mode for value rows; it shows the allowed range and
                            // makes the highlighted value open an input dialog.
                            if (data.isEditAble) {
                                proxyTv.visibility = View.VISIBLE
                                tvArea.visibility = View.VISIBLE
                                tvArea.text = data.min + "-" + data.max
                                proxyTv.setTextColor(Color.parseColor("#FC4C8C"))
                                proxyTv.text = HtmlUtil.fromHtml(data.value + "(" + data.unit + ")")
                                proxyTv.setOnClickListener {
                                    // Each tap inflates a new input view and dialog, so no state
                                    // from an earlier dialog carries over.
                                    val v = LayoutInflater.from(context).inflate(R.layout.layout_cost_input, null)
                                    val dialog = MaterialDialog(context!!)
                                    dialog.show {
                                        customView(null,v,false,false,false,false)
                                        lifecycleOwner(activity!!)
                                        cornerRadius(DimenUtil.dpToPx(2))
                                        cancelOnTouchOutside(false)
                                    }
                                    v.setPadding(0,0,0,0)
                                    val etInput = v.findViewById<EditText>( R.id.et_input)
                                    val tvTitle = v.findViewById<TextView>( R.id.tv_title)
                                    val tvCancel =v.findViewById<TextView>(R.id.tv_cancel)
                                    val tvOk = v.findViewById<TextView>( R.id.tv_ok)
                                    val tvTip = v.findViewById<TextView>( R.id.tv_tip)
                                    val tvMessage =v.findViewById<TextView>( R.id.tv_message)

                                    //限定小数点个数
                                    etInput.addTextChangedListener(DecimalInputWatcher(etInput, data.point))
                                    //输入提醒
                                    etInput.addTextChangedListener(object : TextWatcher {
                                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                                        override fun afterTextChanged(s: Editable?) {
                                            tvTip.text = ""
                                        }
                                    })
                                    // The field starts at the current value; the first watcher
                                    // limits the number of decimal places to data.point, and the
                                    // second clears the tip on every edit.
                                    var value = ""
                                    tvTitle.text = data.title
                                    etInput.setText(data.value)
                                    tvMessage.text = "设置范围" + data.min + "-" + data.max
                                    tvCancel.setOnClickListener { dialog.dismiss() }
                                    // Empty input and values outside min..max are both refused
                                    // with a shake and a 300 ms vibration, and the dialog stays
                                    // open. min, max and the input are compared as doubles; for
                                    // example, with min 0.5 and max 0.6, an input of 0.7 is
                                    // refused and 0.55 is accepted.
                                    tvOk.setOnClickListener {
                                        value = etInput.text.toString()
                                        if (TextUtils.isEmpty(value)) {
                                            tvTip.text = data.title + "设置成本不能为空"
                                            tvTip.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_shake))
                                            (activity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(300)

                                        } else {
                                            if (value.toDouble() < data.min.toDouble() || value.toDouble() > data.max.toDouble()) {
                                                tvTip.text = data.title + "设置范围" + data.min + "-" + data.max
                                                tvTip.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_shake))
                                                (activity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(300)
                                            } else {
                                                // Only value changes here; originValue keeps the
                                                // loaded number, and nothing is sent until the
                                                // footer's confirm.
                                                data.value = value
                                                proxyTv.text = HtmlUtil.fromHtml(data.value + "(" + data.unit + ")")
                                                dialog.dismiss()
                                            }
                                        }
                                    }
                                }
                                // In edit mode this column shows the user's own figure from
                                // ownValue, with its unit.
                                mineTv.text = data.ownValue + "(" + data.unit + ")"
                            } else {
                                // Outside edit mode the current value sits in this column, the
                                // second column is hidden, and its listener is cleared so a
                                // recycled view cannot open the dialog.
                                mineTv.text = data.value + "(" + data.unit + ")"
                                proxyTv.visibility = View.INVISIBLE
                                proxyTv.setOnClickListener(null)
                                proxyTv.setTextColor(resources.getColor(R.color.gray_6))
                                tvArea.visibility = View.GONE
                                proxyTv.text = data.value + "(" + data.unit + ")"
                            }
                            tvTitle.text = data.title
                        }
                    } else if (data.itemType == CostWashAdapter.CostWashViewType.footerTwoType) {
                        val view = v.findViewById<TextView>(R.id.tv_modify)
                        val confirm = v.findViewById<TextView>(R.id.tv_expand)
                        // The modify button is enabled whenever costWashList is not empty.
                        view.isEnabled = costWashList.size != 0
                        // Flips every row's isEditAble to the new mode and resets each value to
                        // originValue, so unsaved edits are dropped both on entering and on
                        // leaving edit mode. Rows with an empty originValue keep their value.
                        view.setOnClickListener { v ->
                            for (costWashBean in costWashList) {
                                costWashBean.isEditAble = !editing
                                if (!TextUtils.isEmpty(costWashBean.originValue)) {
                                    costWashBean.value = costWashBean.originValue
                                }
                            }
                            editing = !editing
                            mBinding.recyclerView.adapter!!.notifyDataSetChanged()
                        }
                        // The same button submits in edit mode and offers WeChat sharing
                        // otherwise; the labels set below show which action it performs.
                        confirm.setOnClickListener { v ->
                            if (editing) {
                                // The TreeMap keeps field-to-value pairs ordered by field name.
                                val map: TreeMap<String?, String?> = TreeMap()
                                var tip = false
                                // Leaves out the footer, which is always the last element.
                                val noFooter = costWashList.subList(0, costWashList.size - 1)
                                for (bean in noFooter) {
                                    // POWER values go in without checks, title and header rows are
                                    // skipped, and every other row must be non-empty and inside
                                    // its min..max range. The first row that fails shows a toast
                                    // and stops the loop, so nothing is submitted.
                                    if (bean.type == CostWashBean.POWER || bean.type == CostWashBean.TITLE || bean.type == CostWashBean.HEADER) {
                                        if (bean.type == CostWashBean.POWER) map[bean.field] = bean.value
                                    } else {
                                        if (TextUtils.isEmpty(bean.value)) {
                                            ToastHelper.showShort(bean.title + "设置成本不能为空")
                                            tip = true
                                            break
                                        } else if (bean.value.toDouble() < bean.min.toDouble() || bean.value.toDouble() > bean.max.toDouble()) {
                                            ToastHelper.showShort(bean.title + "设置成本范围" + bean.min + "-" + bean.max + bean.unit)
                                            tip = true
                                            break
                                        } else {
                                            map[bean.field] = bean.value
                                        }
                                    }
                                }
                                if (!tip) {
                                    // Sends the collected values with a loading dialog; the reply
                                    // comes back through showCostJson, which leaves edit mode and
                                    // reloads.
                                    presenter!!.loadTemplateDetail(id, map,LoadingDialogHelper.showLoadingDialog(fragmentManager))
                                }
                            } else {
                                // The negative button shares to a single chat and the positive
                                // button shares to the timeline, through downloadAndShare's
                                // isGroup flag.
                                if (isWeChatInstalled()){
                                    MaterialDialog(context!!).show {
                                        title(null,"分享提示")
                                        message(null, "分享给好友还是朋友圈")
                                        negativeButton(null, TextStyleUtil.colorText("好友", this@ProxyExpandFragment.context!!.resources.getColor(R.color.blue_3A75F3))) {
                                            downloadAndShare(false)

                                        }
                                        positiveButton(null, TextStyleUtil.colorText("朋友圈", this@ProxyExpandFragment.context!!.resources.getColor(R.color.blue_3A75F3))){
                                            downloadAndShare(true)
                                        }
                                        lifecycleOwner(activity)
                                        cornerRadius(DimenUtil.dpToPx(2))
                                        cancelOnTouchOutside(true)
                                    }
                                }else{
                                    ToastHelper.showError("请先安装微信")
                                }
                            }
                        }

                        // The footer labels follow editing, so notifyDataSetChanged after a toggle
                        // relabels both buttons.
                        if (editing) {
                            confirm.text = "完成"
                            view.text = "关闭"
                        } else {
                            confirm.text = "拓展"
                            view.text = "修改"
                        }
                    }
                }
            }
        )

        // Created after the adapter, since the presenter's callbacks write to the list the adapter
        // shows.
        presenter = CostPresenter2(this)

        // Every refresh resets loadingCount to 1 before the presenter starts loading.
        mBinding.refreshLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout?) {
                loadingCount = 1
                presenter!!.loadCosts(id, mBinding.refreshLayout, mBinding.recyclerView!!)
            }
        })

        //自动刷新
        mBinding.refreshLayout.autoRefresh(0)
        //上拉刷新
        mBinding.recyclerView.setLoadMoreEnable(false)
        // The refresh layout handles pull-to-refresh, so the recycler view's own refresh and
        // load-more are both turned off.
        mBinding.recyclerView.setRefreshEnable(false)

        // Creates the WeChat API on the executor; shareToWeChat creates it itself if it is still
        // null when a share runs.
        AppContext.executor.execute {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Scans the installed packages for WeChat's package name and stops at the first match. If the
     * lookup throws, it returns true, so the share dialog is still offered.
     */
    private fun isWeChatInstalled(): Boolean {
        return try {
            val packageManager = context!!.packageManager // 获取packagemanager
            val pinfo = packageManager.getInstalledPackages(0) // 获取所有已安装程序的包信息
            var installed = false
            for (i in pinfo.indices) { // 循环判断是否存在微信应用
                if (pinfo[i]
                        .packageName == "com.tencent.mm"
                ) {
                    installed = true
                    break
                }
            }
            installed
        } catch (e: java.lang.Exception) {
            true
        }
    }

    /**
     * Set on the executor in initData, or on first use in shareToWeChat.
     */
    private var wxApi: IWXAPI? = null
    /**
     * The image is downloaded on the executor because network access is not allowed on the main
     * thread, so shareToWeChat is called from that background thread. An image that can't be
     * downloaded shares nothing.
     */
    private fun downloadAndShare(isGroup: Boolean) {
        AppContext.executor.execute {
            try {
                val url = URL(shareBean?.imgUrl)
                val  connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val inputStream = connection.inputStream
                val myBitmap = BitmapFactory.decodeStream(inputStream)
                // decodeStream can return null, and shareToWeChat then sends an empty thumbnail.
                // The stream is closed only after shareToWeChat returns, so an exception thrown
                // during the share skips the close.
                shareToWeChat(myBitmap,isGroup)
                inputStream.close()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Builds a WeChat webpage message from shareBean, logs an analytics event, and sends the
     * request through wxApi. A null bitmap leaves the output stream empty, so thumbData becomes an
     * empty array.
     */
    private fun shareToWeChat(bitmap: Bitmap?,isGroup:Boolean) {
        MobclickAgent.onEvent(context,"Expanding_Agent_Share_WX")
        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareBean?.registereUrl
        val msg = WXMediaMessage(webpage)
        msg.title = shareBean?.title
        msg.description = shareBean?.content
        val baos = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.PNG,100,baos)
        msg.thumbData = baos.toByteArray() // 设置缩略图
        val req = SendMessageToWX.Req()
        // Each request gets a random transaction string, so no two shares share an id.
        req.transaction = UUID.randomUUID().toString()
        req.message = msg
        // isGroup true posts to the timeline; false sends to a single chat.
        req.scene = if (isGroup) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        // Covers the case where a share runs before the executor task from initData has set wxApi.
        if (wxApi == null) wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        wxApi!!.sendReq(req)
    }
}
