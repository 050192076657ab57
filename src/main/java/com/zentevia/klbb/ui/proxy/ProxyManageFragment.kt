/*
 * Shows a searchable, pageable list of partner agents that can be filtered by a status chosen from
 * a panel that slides open and shut. The first refresh fetches the status options, and showCsList
 * then starts the first data load. Later refreshes, searches and status picks reset to page 0 and
 * reload, while scrolling to the end asks for the next page. Both loads go through
 * AgentDataPresenter, which calls back into showCsList and showAgentData. One shared ValueAnimator
 * drives the panel, so only one open or close animation runs at a time.
 */
package com.zentevia.klbb.ui.proxy

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnticipateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.velrorio.base.BaseFragment
import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import app.util.AppContext
import app.util.DimenUtil
import app.util.EaseInterpolator
import app.util.MaskUtils
import app.util.TextStyleUtil
import com.zentevia.klbb.model.resp.AgentDataDetaiBean
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.letk.R

import app.adapter2.AgentDataDetailAdapter
import app.adapter2.CSAdapter
import app.databinding2.SearchSelectorBaseBinding
import app.model3.VoucherModel
import app.presenter.AgentDataPresenter
import app.picker.HeaderStyler
import app.picker.RoundedItemDecoration
import app.picker.TimeUtils
import app.ui.callback.AgentDataCallback

import java.util.TreeMap

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import me.yokeyword.fragmentation.SupportFragment

class ProxyManageFragment : BaseFragment<SearchSelectorBaseBinding, VoucherModel>(),
    AgentDataCallback {
    /**
     * Holds the panel animation only while it runs; the end listeners set it back to null, and
     * toggleStatusPanel ignores calls while it is non-null and running.
     */
    var animator: ValueAnimator? = null
    /**
     * Key of the selected status option, sent as the status parameter on every load; it starts
     * empty until an option is tapped.
     */
    var status: String = ""
    var presenter: AgentDataPresenter? = null
    /**
     * Filter options for the status panel, rebuilt by showCsList; while it is empty, opening the
     * panel or refreshing fetches the options instead of toggling or loading.
     */
    val statusItems: ArrayList<CSBean> = ArrayList()
    /**
     * Backing list shared with the list adapter; showAgentData replaces it on page 0 and appends
     * to it on later pages.
     */
    private val contents: ArrayList<AgentDataDetaiBean.ContentBean> = ArrayList()


    override fun getLayoutId(): Int {
        return R.layout.fragment_proxy_manage
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // With no options loaded yet, a tap only requests them with the flag set to true, which
        // showCsList receives as expanded and uses to open the panel once filled.
        if (v!!.id == R.id.ll_selector_status_inner) {
            if (statusItems.size == 0) {
                presenter!!.loadCsList(true)
                return
            }
            binding.run {
                // The target height is the header row plus the full height of the options list, so
                // the expanded panel shows every option.
                toggleStatusPanel(
                    llSelectorStatus,
                    vStatusDown,
                    llSelectorStatusInner.height + AppContext.getViewHeight(
                        rvSelectorStatus
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancel so that cancelling cannot run the end callback that
        // writes back to this fragment.
        animator?.let {
            if (it.isRunning) {
                it.removeAllUpdateListeners()
                it.removeAllListeners()
                it.cancel()
                animator = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        HeaderStyler.applyHeaderStyle(binding.header)
        binding.swipeLayout.setEnableLoadMore(false)
        binding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                // The first refresh fetches the status options without expanding the panel;
                // showCsList then calls loadData itself, so no load happens here.
                if (statusItems.size == 0) {
                    if (statusItems.size == 0) {
                        presenter!!.loadCsList(false)
                    }
                    return
                }
                // Every pull or automatic refresh starts again from the first page.
                binding.recyclerView.page = 0
                loadData()
            }

        })
        presenter = AgentDataPresenter(this)
        binding.llSelectorStatusInner.setOnClickListener(this)
        binding.run {
            recyclerView.layoutManager = AnimRFLinearLayoutManager(context)
            setupAdapter()
            // Starts the first refresh straight away, which runs the refresh listener above and so
            // begins the option fetch.
            swipeLayout.autoRefresh(0)
            recyclerView.setRefreshEnable(false)
            recyclerView.setLoadMoreEnable(true)

            val decoration = RoundedItemDecoration(recyclerView)
            decoration.setCornerRadii(DimenUtil.dpToPx(8).toInt(), DimenUtil.dpToPx(8).toInt(), 0, 0)
            recyclerView.addItemDecoration(decoration)
            recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
                override fun onRefresh() {}

                override fun onLoadMore() {
                    // The page number is raised before loadData reads it; showAgentData then
                    // either appends the results or turns load-more off.
                    binding.recyclerView.page += 1
                    loadData()
                }

            })

        }
        bindSearchAction()
        // This listener and the next two close the panel when the user touches the search box, the
        // list or the empty page area while the options list has height; each returns false, so
        // the touch still reaches the view underneath.
        binding.etQuery.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                binding.run {
                    if (rvSelectorStatus.height > 0) {
                        toggleStatusPanel(
                            llSelectorStatus,
                            vStatusDown,
                            llSelectorStatusInner.height + AppContext.getViewHeight(
                                rvSelectorStatus
                            )
                        )
                    }
                }
                return false
            }
        })
        binding.recyclerView.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                binding.run {
                    if (rvSelectorStatus.height > 0) {
                        toggleStatusPanel(
                            llSelectorStatus,
                            vStatusDown,
                            llSelectorStatusInner.height + AppContext.getViewHeight(
                                rvSelectorStatus
                            )
                        )
                    }
                }
                return false
            }
        })
        rootView!!.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                binding.run {
                    if (rvSelectorStatus.height > 0) {
                        toggleStatusPanel(
                            llSelectorStatus,
                            vStatusDown,
                            llSelectorStatusInner.height + AppContext.getViewHeight(
                                rvSelectorStatus
                            )
                        )
                    }
                }
                return false
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("合作方管理")
        //向下的箭头着色
        val down = binding.vStatusDown.background
        // Recolours the drawable behind the arrow view that the panel animations rotate.
        AppContext.tintDrawable(down, R.color.blue_3a75f3)
    }


    fun bindSearchAction() {
        // Accepts both the keyboard's search action and a hardware Enter key, hides the keyboard
        // and runs a refresh from page 0 with the current query text.
        binding.etQuery.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                //触发搜索
                hideSoftInput()
                binding.swipeLayout.autoRefresh(0)
                true
            } else false
        }
    }

    /**
     * Opens or closes the panel depending on its current height. h1 is the closed height of 28dp,
     * and h2 is the caller's open height. If the panel is taller than h1 it animates h2 to h1,
     * otherwise h1 to h2, over 500 ms. For example, at a density of 3, h1 is 84px; with h2 of
     * 384px, a frame at 234px gives rotation 90 degrees. Calls made during a run are dropped, not
     * queued.
     */
    fun toggleStatusPanel(slLayout: View, vDown: View, h2: Int) {
        animator?.let {
            if (it.isRunning) {
                return
            }
        }
        val h1: Int = DimenUtil.dpToPx(28).roundToInt()
        if (slLayout.height > h1) {
            val params = slLayout.layoutParams
            // This null check and the one in the expand branch only matter when an animator has
            // finished without its end callback clearing the field; the early return above already
            // blocks running ones.
            if (animator == null) {
                val animator = ValueAnimator.ofInt(h2, h1)
                this.animator = animator
                animator.addUpdateListener(
                    CollapseUpdateListener(
                        params,
                        slLayout,
                        h1,
                        h2,
                        vDown
                    )
                )
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        this@ProxyManageFragment.animator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
                // The anticipate curve first moves past the start value, so the panel briefly
                // grows beyond h2 before it shrinks.
                animator.interpolator = AnticipateInterpolator()
                animator.duration = 500
                animator.start()
            }
        } else {
            val params = slLayout.layoutParams
            if (animator == null) {
                val animator = ValueAnimator.ofInt(h1, h2)
                this.animator = animator
                animator.addUpdateListener(
                    ExpandUpdateListener(
                        params,
                        slLayout,
                        h1,
                        h2,
                        vDown
                    )
                )
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        this@ProxyManageFragment.animator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
                animator.interpolator = EaseInterpolator()
                animator.duration = 500
                animator.start()
            }
        }
    }

    override fun showCsList(typeList: List<CSBean>, expanded: Boolean) {
        statusItems.clear()
        // A fixed first option with an empty key comes before the server's options.
        statusItems.add(CSBean("", "全部"))
        statusItems.addAll(typeList)
        binding.rvSelectorStatus.run {
            layoutManager = LinearLayoutManager(this@ProxyManageFragment.context)
            adapter = CSAdapter(
                statusItems,
                R.layout.item_filter_check,
                object : ItemBinder<CSBean> {
                    @SuppressLint("UseCompatLoadingForDrawables")
                    override fun onBind(item: CSBean, v: View, position: Int) {
                        val res = this@ProxyManageFragment.resources
                        val tv = v.findViewById<TextView>(R.id.tv_filter)
                        tv.text = item.value
                        if (item.checked) {
                            tv.setTextColor(res.getColor(R.color.white))
                            tv.background = res.getDrawable(R.drawable.shape_r16_96c1fa)
                        } else {
                            tv.setTextColor(res.getColor(R.color.black_3))
                            tv.setBackgroundColor(res.getColor(R.color.bg_white))
                        }
                        // A tap marks only this option as checked, stores its key as the filter
                        // and redraws the list. It clicks the header, which closes the panel
                        // because the options are now loaded, then shows the option's text in the
                        // header and refreshes from page 0.
                        v.setOnClickListener {
                            for (statusItem in statusItems) {
                                statusItem.checked = false
                            }
                            status = item.key
                            item.checked = true
                            binding.rvSelectorStatus.adapter!!.notifyDataSetChanged()
                            binding.llSelectorStatusInner.performClick()
                            binding.tvSelectorStatus.text = item.value
                            binding.swipeLayout.autoRefresh(0)
                        }
                    }
                })
        }
        (binding.rvSelectorStatus.adapter as BaseRecyclerAdapter<*>).setStripeEnabled(false)
        binding.run {
            if (expanded) {
                // A list with no height yet has not been laid out, so the toggle waits for one
                // global layout pass and then removes its own listener, so it runs once with the
                // real measured height.
                if (rvSelectorStatus.height == 0) {
                    rvSelectorStatus.viewTreeObserver.addOnGlobalLayoutListener(
                        object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                rvSelectorStatus.viewTreeObserver.removeOnGlobalLayoutListener(
                                    this
                                )
                                toggleStatusPanel(
                                    llSelectorStatus,
                                    vStatusDown,
                                    slLayout.height + AppContext.getViewHeight(
                                        rvSelectorStatus
                                    )
                                )
                            }
                        })
                } else {
                    toggleStatusPanel(
                        llSelectorStatus,
                        vStatusDown,
                        slLayout.height + AppContext.getViewHeight(
                            rvSelectorStatus
                        )
                    )
                }
            }
        }
        // Runs the data load here because the refresh that fetched the options returned without
        // loading.
        loadData()
    }

    fun setupAdapter() {
        // These two widths are shared by every row bind, so each label is measured only once per
        // adapter and later rows reuse the stored value.
        val nameW = Ref.IntRef()
        nameW.element = 0
        val statusW = Ref.IntRef()
        statusW.element = 0
        val adapter: BaseRecyclerAdapter<AgentDataDetaiBean.ContentBean> =
            AgentDataDetailAdapter(
                contents,
                R.layout.item_union,
                ContentItemBinder(nameW, statusW)
            )
        adapter.setStripeEnabled(false)
        binding.recyclerView.adapter = adapter
    }

    fun loadData() {
        // Load-more is switched back on for a fresh first page, since an earlier short page may
        // have turned it off.
        if (binding.recyclerView.page == 0) {
            binding.recyclerView.setLoadMoreEnable(true)
        }
        // A TreeMap keeps the request keys in sorted order; subAgentNo comes from the search box
        // and may be empty.
        val params: TreeMap<String?, Any?> = TreeMap()
        params["page"] = binding.recyclerView.page
        params["size"] = binding.recyclerView.pageSize
        params["subAgentNo"] = binding.etQuery.text.toString()
        params["status"] = status
        // The refresh layout is handed to the presenter along with the parameters.
        presenter!!.loadAgentData(params, binding.swipeLayout)
    }

    override fun showAgentData(data: AgentDataDetaiBean) {
        // On page 0 the list is replaced and the view scrolls to the top. On later pages results
        // are appended and the load-more footer is finished. A null page empties the list only on
        // page 0.
        if (data.content != null) {
            if (binding.recyclerView.page == 0) {
                contents.clear()
            } else {
                binding.recyclerView.loadMoreComplete()
            }
            contents.addAll(data.content!!)
        } else {
            if (binding.recyclerView.page == 0) {
                contents.clear()
            }
            binding.recyclerView.loadMoreComplete()
        }
        binding.recyclerView.adapter!!.notifyDataSetChanged()
        if (binding.recyclerView.page == 0) {
            binding.recyclerView.scrollToPosition(0)
        }
        // A page shorter than pageSize means no more data. With a pageSize of 20, a reply of 12
        // turns load-more off, while a full 20 leaves it on until a following page comes back
        // short or empty.
        if (data.content == null || data.content!!.isEmpty() || data.content!!.size < binding.recyclerView.pageSize) {
            binding.recyclerView.setLoadMoreEnable(false)
        }
    }

    companion object Launcher {
        /**
         * Pushes a new instance, carrying the given arguments, onto the caller's fragment stack.
         */
        fun start(from: SupportFragment, args: Bundle?) {
            val frag = ProxyManageFragment()
            frag.arguments = args
            from.start(frag)
        }
    }

    /**
     * Sets the panel height from each animated value and rotates the arrow in step. Rotation is
     * 180 times the fraction of the way from h1 to h2, so the arrow reads 180 degrees when open
     * and 0 when closed.
     */
    private class CollapseUpdateListener(
        private val params: ViewGroup.LayoutParams,
        private val animView: View,
        private val h1: Int,
        private val h2: Int,
        private val rotateView: View
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            params.height = animation.animatedValue as Int
            animView.requestLayout()
            val f: Float = (params.height - h1).toFloat() / (h2 - h1)
            rotateView.rotation = 180 * f
        }

    }

    /**
     * Uses the same height-to-rotation formula as the collapse listener, driven by the h1-to-h2
     * animation with the ease curve.
     */
    private class ExpandUpdateListener(
        private val params: ViewGroup.LayoutParams,
        private val animView: View,
        private val h1: Int,
        private val h2: Int,
        private val rotateView: View
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            params.height = animation.animatedValue as Int
            animView.requestLayout()
            val f: Float = (params.height.toFloat() - h1) / (h2 - h1)
            rotateView.rotation = 180 * f
        }

    }

    /**
     * Fills one partner row. The title labels share one width and the status label a second, so
     * their columns line up across rows.
     */
    inner class ContentItemBinder
    constructor(
        private val nameW: Ref.IntRef,
        private val statusW: Ref.IntRef
    ) : ItemBinder<AgentDataDetaiBean.ContentBean> {

        override fun onBind(bean: AgentDataDetaiBean.ContentBean, v: View, position: Int) {
            val tv_union = v.findViewById<TextView>(R.id.tv_union)
            val tv_time = v.findViewById<TextView>(R.id.tv_time)
            val tv_role = v.findViewById<TextView>(R.id.tv_role)
            val tv_merchant_num = v.findViewById<TextView>(R.id.tv_merchant_num)
            val tv_merchantphone = v.findViewById<TextView>(R.id.tv_merchant_phone)
            val tv_phone = v.findViewById<TextView>(R.id.tv_phone)
            val tv_right = v.findViewById<TextView>(R.id.tv_right)
            val tv_title_name = v.findViewById<TextView>(R.id.tv_title_name)
            val tv_title_role = v.findViewById<TextView>(R.id.tv_title_role)
            val tv_title_merchant = v.findViewById<TextView>(R.id.tv_title_merchant)
            val tv_title_phone = v.findViewById<TextView>(R.id.tv_title_phone)
            val tv_status = v.findViewById<TextView>(R.id.tv_status)
            val iv_status = v.findViewById<ImageView>(R.id.iv_status)
            val v_name = v.findViewById<ImageView>(R.id.v_name)
            val v_role = v.findViewById<ImageView>(R.id.v_role)
            val v_num = v.findViewById<ImageView>(R.id.v_num)
            val v_phone = v.findViewById<ImageView>(R.id.v_phone)
            v_name.setImageResource(R.mipmap.icon_merchant_name)
            v_role.setImageResource(R.mipmap.icon_merchant_sn)
            v_num.setImageResource(R.mipmap.icon_merchant_sn)
            v_phone.setImageResource(R.mipmap.icon_merchant_phone)
            tv_title_name.text = "合作方名称:"
            tv_title_role.text = "合作方数:"
            tv_title_merchant.text = "商户数:"
            tv_title_phone.text = "手机号:"

            // The first bind measures the name title after its text is set, and the three other
            // titles then copy that width.
            if (nameW.element == 0) {
                nameW.element = AppContext.getViewWidth(tv_title_name)
            }
            if (statusW.element == 0) {
                // The status label is sized once to fit a fixed sample text, then cleared, so that
                // every status value gets the same width.
                tv_status.text = "未开始"
                statusW.element = AppContext.getViewWidth(tv_status)
                tv_status.text = ""
            }

            tv_status.layoutParams.width = statusW.element

            tv_status.requestLayout()

            tv_title_role.layoutParams.width = nameW.element
            tv_title_role.requestLayout()

            tv_title_merchant.layoutParams.width = nameW.element
            tv_title_merchant.requestLayout()

            tv_title_phone.layoutParams.width = nameW.element
            tv_title_phone.requestLayout()

            // Shows the text of the first option whose key equals the row's realNameStatus. When
            // no key matches, or the options are not loaded, the label keeps whatever a recycled
            // view last held. The icon is likewise set only for the two listed values.
            for (i in statusItems.indices) {
                if (statusItems[i].key == bean.realNameStatus) {
                    tv_status.text = statusItems[i].value
                    break
                }
            }
            if (bean.realNameStatus == "INIT") {
                iv_status.setImageResource(R.mipmap.icon_merchant_refuse)
            } else if (bean.realNameStatus == "SUCCESS") {
                iv_status.setImageResource(R.mipmap.icon_merchant_opened)
            }
            tv_phone.setOnClickListener(CallConfirmListener(bean))
            tv_right.setOnClickListener(OpenCostListener(bean))
            tv_role.text = bean.subAgentCount.toString()
            // The open time is passed to TimeUtils as a string and the phone number through
            // MaskUtils before being shown.
            tv_time.text = TimeUtils.formatTimestamp(bean.openTime.toString())
            tv_union.text = bean.agentName
            tv_merchant_num.text = bean.customerCount.toString()
            tv_merchantphone.text = MaskUtils.maskPhone(bean.phoneNo)

        }

        // Opens a non-cancelable confirm dialog tied to the activity's lifecycle, whose positive
        // button dials this row's number.
        inner class CallConfirmListener(private val bean: AgentDataDetaiBean.ContentBean) :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val dialText: String = "联系电话" + bean.phoneNo
                val dialog = MaterialDialog(context!!)
                dialog.title(null, "提示")
                dialog.message(
                    null,
                    TextStyleUtil.colorRange(
                        dialText, context!!.resources.getColor(R.color.red_f94945), 4, 4 + bean.phoneNo.length
                    )
                )
                dialog.negativeButton(
                    null,
                    TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.blue_3a75f3))
                )
                dialog.positiveButton(
                    null,
                    TextStyleUtil.colorText("拨打", context!!.resources.getColor(R.color.blue_3a75f3)),
                    DialAction()
                )
                dialog.lifecycleOwner(activity!!)
                dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                dialog.cancelable(false)
                dialog.show()
            }

            /**
             * Button action that keeps the row copied from the enclosing listener and hands its
             * number to the fragment's dialler.
             */
            inner class DialAction : (MaterialDialog) -> Unit {
                val bean: AgentDataDetaiBean.ContentBean

                constructor() {
                    bean = this@CallConfirmListener.bean
                }

                override fun invoke(dialog: MaterialDialog) {
                    dial(dialog)
                }

                private fun dial(dialog: MaterialDialog) {
                    dialPhoneOf(bean.phoneNo)
                }

            }
        }

        private fun dialPhoneOf(phoneNo: String) {
            this@ProxyManageFragment.dialPhone(phoneNo)
        }

        inner class OpenCostListener(private val bean: AgentDataDetaiBean.ContentBean) :
            View.OnClickListener {
            /**
             * Opens the cost screen for this row, passing its agentNo as a long under the
             * subAgentNo key.
             */
            override fun onClick(view: View?) {
                val proxyCostOutThisWeekFragment =
                    Bundle()
                proxyCostOutThisWeekFragment.putLong("subAgentNo", bean.agentNo)
                ProxyCostOuterFragment.start(
                    this@ProxyManageFragment,
                    proxyCostOutThisWeekFragment
                )
            }

        }

    }

    private fun dialPhone(phone: String) {
        // ACTION_DIAL only opens the dialler with the number filled in; the user still has to
        // place the call.
        val dial = Intent(Intent.ACTION_DIAL)
        dial.data = Uri.parse("tel:$phone")
        startActivity(dial)
    }

    /**
     * Makes the status bar transparent for this screen.
     */
    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun getVariableId(): Int {
        return 31
    }
}
