/*
 * Lets the user pick a fee-rate template, an activity and a reward mode for one terminal or a
 * range of terminals, then submits the choice through ActivityFeePresenter. initData wires the
 * pull-to-refresh, whose first run asks the presenter for the activity options, the reward options
 * and the fee templates. The presenter answers through the PosActivityCallback methods:
 * showCsListWithFlag fills activityList, showActivityList fills rewardList and showActivityFees
 * fills feeList. The two option lists are dropdowns whose pixel heights are measured when they are
 * filled and then animated open or shut by animateExpand. Only one animator runs at a time, and
 * the onTouch handler closes any open dropdown. Tapping tv_ok checks the choices and sends either
 * a per-serial request or a serial-range request; the confirm dialog shown on success returns
 * result code -1 and pops the fragment.
 */
package com.zentevia.klbb.ui.home.terminal

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import app.util.LoadingDialogHelper
import app.util.DimenUtil
import app.util.TextStyleUtil
import app.util.UserSession
import ui.toast.ToastHelper
import app.adapter2.CSAdapter
import app.adapter2.PosActivityFeeAdapter
import app.databinding2.SettingsBinding
import app.picker.HeaderStyler
import app.presenter.ActivityFeePresenter
import app.ui.callback.PosActivityCallback
import app.model3.ExpenseModel
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.RoundCheckBox
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.PosActivityFeeBean
import com.zentevia.letk.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.yokeyword.fragmentation.SupportFragment
import java.util.TreeMap
import kotlin.math.roundToInt

/**
 * Receives presenter callbacks and touch events itself. Its mode comes from the fragment arguments
 * read in onViewCreated: with selector "selector" and changeNum 1 it works on the single serial
 * posSn (posMode); otherwise it works on many terminals, either by posSn or by the
 * transferStart/transferEnd range.
 */
class TerminalFeeSettingFragment : BaseFragment<SettingsBinding, ExpenseModel>(), PosActivityCallback,
    View.OnTouchListener {

    /**
     * Created in initData with this fragment as its callback, and dereferenced with !! everywhere
     * after that, so no loading may start before initData.
     */
    var presenter: ActivityFeePresenter? = null
    /**
     * The only dropdown animation. It is non-null only while an animation exists; onAnimationEnd
     * resets it to null, and animateExpand refuses to start a new one while it is non-null.
     */
    var animator: ValueAnimator? = null
    /**
     * Measured pixel height of all activity rows, summed in showCsListWithFlag. A value of 0 means
     * there is nothing to show, and animateExpand then shows a toast instead of opening the list.
     */
    var activityListHeight = 0
    /**
     * Measured pixel height of all reward rows, summed in showActivityList; 0 blocks the reward
     * dropdown the same way.
     */
    var rewardListHeight = 0
    /**
     * True only for a single terminal in selector mode. It hides the fee switch row, drops the
     * "不变更" placeholder from both option lists, preselects the current values from the arguments
     * and limits the D0 card-cost choice to ZPOS4G terminals.
     */
    var posMode = false
    /**
     * Id of the fee template found selected on the last tv_ok tap. It is a field and is not
     * cleared before the search, so a value from an earlier tap stays when nothing is selected
     * now.
     */
    private var selectedPosId = ""
    /**
     * Backing list of the fee-template adapter. It is refilled in place by showActivityFees, and
     * the row checkboxes keep selected and dayCardCost on its items, which tv_ok later reads.
     */
    var feeList = arrayListOf<PosActivityFeeBean>()
    /**
     * The selected template's dayCardCost as Float.toString, for example "0.0" or "3.0". It is
     * only filled when the cost applies (ZPOS4G or not posMode), and, like selectedPosId, it is
     * kept between taps.
     */
    private var dayCardCost = ""
    /**
     * The "selector" argument. Equal to "selector" means the submission goes per serial through
     * loadActivityInfo; any other value sends a serial range through loadActivityQuery.
     */
    private var selectorType: String? = null
    var posType = ""
    /**
     * "TRUE" or "FALSE" from the selected template's feeOpen, sent as ysfDiscount.
     */
    private var ysfDiscountFlag = ""
    /**
     * Read from the arguments with default "1". It is shown in the header and parsed with toInt in
     * selector mode, so it must hold an integer string there.
     */
    private var changeNum: String? = null
    var posSn: String? = null
    var startPosSn: String? = null
    var endPosSn: String? = null
    /**
     * Key of the chosen activity entry, sent as activityFlag. It stays empty until a row is tapped
     * or the posMode preselection sets it.
     */
    var activityFlag = ""
    //活动列表
    private val activityList = arrayListOf<CSBean>()
    /**
     * Reward-mode options bound to rvSelectorReward; rebuilt in full by showActivityList.
     */
    val rewardList = arrayListOf<CSBean>()
    /**
     * Key of the chosen reward entry, sent as rewardMode. Picking the placeholder row leaves it
     * empty, and the tv_ok check treats that the same as picking nothing.
     */
    var rewardMode = ""

    companion object{
        /**
         * Opens the fragment for a result under requestCode. The bundle becomes the arguments read
         * in onViewCreated and the show* callbacks, and the result later comes from the confirm
         * dialog as code -1 with no data.
         */
        fun start(fragment: SupportFragment,bundle: Bundle?,requestCode:Int) {
            val f = TerminalFeeSettingFragment()
            f.arguments = bundle
            fragment.startForResult(f, requestCode)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_terminal_fee_setting;
    }

    override fun getVariableId(): Int {
        return 41
    }

    /**
     * Builds the presenter first, because the refresh listener and the row handlers all
     * dereference it. The call to autoRefresh at the end starts the first load through the same
     * listener a manual pull uses.
     */
    override fun initData() {
        presenter = ActivityFeePresenter(this)
        HeaderStyler.applyHeaderStyle(binding.header)

        // Only pull-to-refresh drives loading; the list itself has its own refresh turned off
        // below.
        binding.swipeLayout.setEnableLoadMore(false)
        binding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            // Loads in stages. While activityList is still empty, the activity options are
            // requested with isShow false, so they are not popped open. The reward options are
            // also requested when rewardList is empty and the user's ROLE equals "LETK". In that
            // branch the fees are not requested here; showActivityList asks for them when it is
            // called with isShow false. In every other case the fee templates are loaded directly.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (activityList.size == 0) {
                    // The option query sends the serial as "posSns" plus the optional range ends,
                    // while the fee query below sends "posSn", and only in posMode.
                    val params = TreeMap<String, String>()
                    if (!TextUtils.isEmpty(posSn)) {
                        params["posSns"] = posSn!!
                    }
                    if (!TextUtils.isEmpty(startPosSn)) {
                        params["startPosSn"] = startPosSn!!
                    }
                    if (!TextUtils.isEmpty(endPosSn)) {
                        params["endPosSn"] = endPosSn!!
                    }
                    presenter!!.loadCsList(params, false,binding.swipeLayout)

                    if (rewardList.size == 0 && UserSession.getUserInfo().ROLE.equals("LETK")) {
                        val maps = TreeMap<String, Any>()
                        presenter!!.loadByDict("rewardMode", maps, false,binding.swipeLayout)
                    }else {
                        val params1 = TreeMap<String, String>()
                        if (!TextUtils.isEmpty(posSn) && posMode) {
                            params1["posSn"] = posSn!!
                        }
                        presenter!!.loadPosActivityFees(params1,binding.swipeLayout,binding.recyclerView)
                    }
                }else {
                    val params = TreeMap<String, String>()
                    if (!TextUtils.isEmpty(posSn) && posMode) {
                        params["posSn"] = posSn!!
                    }
                    presenter!!.loadPosActivityFees(params,binding.swipeLayout,binding.recyclerView)
                }
            }
        })

        binding.titleText.setOnClickListener(this)
        // Hiding the template list lets a multi-terminal change touch only the activity or reward
        // mode. tv_ok reads this switch to decide which fields to check and send.
        binding.swFee.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    binding.recyclerView.visibility = View.VISIBLE
                }else {
                    binding.recyclerView.visibility = View.GONE
                }
            }

        })
        binding.llSelectorActivityInner.setOnClickListener(this)
        binding.llSelectorRewardInner.setOnClickListener(this)

        binding.recyclerView.layoutManager = AnimRFLinearLayoutManager(context)
        val adapter = PosActivityFeeAdapter(
            feeList,
            R.layout.item_terminal_fee,
            object : ItemBinder<PosActivityFeeBean> {
                // Binds one template row. The D0 card-cost pair is mutually exclusive, and the row
                // checkbox is single-select across feeList. Both write straight into the bean, so
                // tv_ok reads the user's picks from feeList.
                override fun onBind(item: PosActivityFeeBean?, view: View, position: Int) {
                    val tvFeeDebit: TextView = view.findViewById(R.id.tv_fee_debit)
                    val tvCredit: TextView = view.findViewById(R.id.tv_credit)
                    val tvScan: TextView = view.findViewById(R.id.tv_scan)
                    val tvDebit: TextView = view.findViewById(R.id.tv_debit)
                    val tvD0: TextView = view.findViewById(R.id.tv_d0)
                    val cbCardD0: RoundCheckBox = view.findViewById<RoundCheckBox>(R.id.cb_card_0)
                    val cbCardD3: RoundCheckBox = view.findViewById<RoundCheckBox>(R.id.cb_card_3)
                    val llCardD0: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_card_d0)
                    val sw_wechat: Switch = view.findViewById<Switch>(R.id.sw_ysf)
                    val tv_ysf: TextView = view.findViewById<TextView>(R.id.tv_fee_ysf)
                    val ll_fee: LinearLayout = view.findViewById(R.id.ll_fee)
                    val ll_switch: LinearLayout = view.findViewById(R.id.ll_switch)
                    val cb: CheckBox = view.findViewById(R.id.cb)
                    val tvProxyType: TextView = view.findViewById(R.id.tv_proxy_type)
                    tvProxyType.text = item!!.feeRateName

                    cb.isChecked = item.selected

                    // The D0 row is hidden only for a posMode terminal that is not ZPOS4G.
                    // Otherwise the checkboxes mirror dayCardCost: 0.0 checks D0, 3.0 checks D3,
                    // and any other value leaves both unchecked.
                    if ("ZPOS4G" != posType && posMode) {
                        llCardD0.visibility = View.GONE
                    } else {
                        llCardD0.visibility = View.VISIBLE
                        if (item.dayCardCost == 0.0f) {
                            cbCardD0.isChecked = true
                            cbCardD3.isChecked = false
                        } else if (item.dayCardCost == 3.0f) {
                            cbCardD3.isChecked = true
                            cbCardD0.isChecked = false
                        } else {
                            cbCardD3.isChecked = false
                            cbCardD0.isChecked = false
                        }
                    }

                    tvFeeDebit.text = item.debitFeeRateTrans
                    tvCredit.text = item.creditFeeRateTrans
                    tvScan.text = item.qrCodeFeeRateTrans
                    tvDebit.text = item.debitMaxStrTrans
                    tvD0.text = item.dayQrCodeCostTrans

                    // Checking D0 stores 0.0 and unchecks D3. Unchecking does nothing, so the last
                    // checked cost stays in the bean.
                    cbCardD0.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
                        override fun onCheckedChanged(
                            buttonView: CompoundButton?,
                            isChecked: Boolean
                        ) {
                            if (isChecked) {
                                item.dayCardCost = 0.0f
                                cbCardD3.isChecked = false
                            }
                        }

                    })
                    // Checking D3 stores 3.0 and unchecks D0, the mirror of the handler above.
                    cbCardD3.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
                        override fun onCheckedChanged(
                            buttonView: CompoundButton?,
                            isChecked: Boolean
                        ) {
                            if (isChecked) {
                                item.dayCardCost = 3.0f
                                cbCardD0.isChecked = false
                            }
                        }

                    })
                    cb.setOnClickListener(object : View.OnClickListener {
                        // Single select: every item is cleared, then the tapped position takes the
                        // inverse of its old state. Tapping the selected row again therefore
                        // leaves nothing selected. A full notify redraws all checkboxes.
                        override fun onClick(v: View?) {
                            val isSelected: Boolean =  item.selected
                            for (i in feeList.indices) {
                                feeList[i].selected = false
                            }
                            feeList[position].selected = !isSelected
                            binding.recyclerView.adapter!!.notifyDataSetChanged()
                        }
                    })

                }

            }).apply {
            isStripeEnabled = false
        }

        binding.recyclerView.adapter = adapter
        // Starts the first refresh with no delay, which runs the staged load in the listener
        // above.
        binding.swipeLayout.autoRefresh(0)
        binding.recyclerView.setRefreshEnable(false)
        binding.recyclerView.setLoadMoreEnable(true)
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    /**
     * Reads the arguments and fixes the layout mode. Every argument has a default, so the strings
     * here are empty rather than missing when a key is absent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("终端费率设置")
        posSn = arguments!!.getString("posSn", "")
        startPosSn = arguments!!.getString("transferStart", "")
        endPosSn = arguments!!.getString("transferEnd", "")
        changeNum = arguments!!.getString("changeNum", "1")
        selectorType = arguments!!.getString("selector", "")
        posType = arguments!!.getString("posType", "")

        // posMode needs both the "selector" type and a count of exactly 1. For example, changeNum
        // "3" in selector mode keeps the multi-terminal header and the fee switch.
        if (selectorType.equals("selector")) {
            if (changeNum?.toInt() == 1) {
                posMode = true
                binding.llSwitch.visibility = View.GONE
                binding.tvSn.text = "序列号:  ${posSn}"
                binding.swFee.isChecked = true
                binding.recyclerView.visibility = View.VISIBLE
                // In single-terminal mode the switch row is gone and the list is forced visible,
                // so it is pushed 90dp down to sit below the serial header.
                val params = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = DimenUtil.dpToPx(90).toInt()
                binding.recyclerView.requestLayout()
            }else {
                binding.ivSn.visibility = View.GONE
                binding.tvSn.text = "终端费率设置:  $changeNum(台)"
            }
        }else {
            binding.ivSn.visibility = View.GONE
            binding.tvSn.text = "终端费率设置:  $changeNum(台)"
        }

        // Every listed area gets the same touch handler, so touching outside an open dropdown
        // closes it.
        binding.topLayout.setOnTouchListener(this)
        binding.bottomLayout.setOnTouchListener(this)
        binding.eighthLayout.setOnTouchListener(this)
        binding.llSwitch.setOnTouchListener(this)
        binding.titleText.setOnTouchListener(this)
        binding.recyclerView.setOnTouchListener(this)
        binding.secondLayout.setOnTouchListener(this)
        binding.firstLayout.setOnTouchListener(this)
        binding.rvSelectorActivity.setOnTouchListener(this)
    }

    // Expands or collapses animView towards targetHeight and rotates rotateView to match
    fun animateExpand(
        animView: View,
        rotateView: View,
        targetHeight: Int
    ) {
        if (this.animator != null && this.animator!!.isRunning) {
            return
        }

        // Any view other than llSelectorActivity is treated as the reward dropdown. An empty
        // measured list only shows a toast.
        if (animView == binding.llSelectorActivity) {
            if (this.activityListHeight == 0) {
                //没有活动可选择
                ToastHelper.showShort("没有活动可选择")
                return
            }
        } else {
            if (this.rewardListHeight == 0) {
                //没有刷够返可选择
                ToastHelper.showShort("没有刷够返可选择")
                return
            }
        }

        val location = IntArray(2)

        animView.getLocationInWindow(location)
        // The open height is clamped so the dropdown ends at the bottom of the screen. For
        // example, with a screen height of 1920, a view top at y 1700 and a target of 300, the
        // height becomes 220.
        val realTo = Math.min(targetHeight, DimenUtil.getHeightInPx(context!!) - location[1])
        val lineHeight = DimenUtil.dpToPx(24).roundToInt()

        if (animView.height > lineHeight) {
            val layoutParams = animView.layoutParams

            if (animator == null) {
                // Collapsing runs from the clamped open height down to the single line, even if
                // the view is currently at some other height.
                animator = ValueAnimator.ofInt(realTo, lineHeight)
                animator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        layoutParams.height = animation.animatedValue as Int
                        animView.requestLayout()

                        val currentHeight = layoutParams.height
                        val fraction = (currentHeight - lineHeight) * 1f / (realTo - lineHeight)
                        rotateView.rotation = 180 * fraction
                    }
                })
                animator!!.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {

                    }

                    // The list is notified only once it is closed. An item tap changes the checked
                    // flags and then collapses this list, so the new highlight appears the next
                    // time it is opened. The list is chosen by the arrow id: v_down means the
                    // activity list, and any other id means the reward list.
                    override fun onAnimationEnd(animation: Animator) {
                        this@TerminalFeeSettingFragment.animator = null
                        if (rotateView.id == R.id.v_down) {
                            binding.rvSelectorActivity.adapter!!.notifyDataSetChanged()
                        }else {
                            binding.rvSelectorReward.adapter!!.notifyDataSetChanged()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                })
                animator!!.interpolator = DecelerateInterpolator()
                animator!!.duration = 300
                animator!!.start()
            }
        } else {
            val layoutParams = animView.layoutParams

            if (this.animator == null) {
                // Expanding starts from the current layout height, so a half-open view keeps
                // growing from where it is.
                this.animator = ValueAnimator.ofInt(
                    layoutParams.height,
                    realTo
                )
                this.animator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        layoutParams.height = animation.animatedValue as Int
                        animView.requestLayout()

                        val currentHeight = layoutParams.height
                        val fraction = (currentHeight - lineHeight) * 1f / (realTo - lineHeight)
                        rotateView.rotation = 180 * fraction
                    }
                })
                this.animator!!.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        this@TerminalFeeSettingFragment.animator = null
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                })
                this.animator!!.interpolator = DecelerateInterpolator()
                this.animator!!.duration = 300
                this.animator!!.start()
            }
        }


    }

    /**
     * When the touched view's id is one of the listed ids, any dropdown whose list has a height
     * above zero is collapsed. isExpand is therefore true, and the target is the header plus the
     * list height. Returning false lets the touch continue to the view's normal handling.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val id = v?.id
        if (id != null &&
            id == R.id.ll_root || id != null &&
            id == R.id.rl_container ||id != null &&
            id == R.id.ll_switch ||id != null &&
            id == R.id.recyclerView ||id != null &&
            id == R.id.tv_ok ||id != null &&
            id == R.id.ll_top ||id != null &&
            id == R.id.ll_activity ||id != null &&
            id == R.id.ll_reward_mode) {
            if (binding.rvSelectorActivity.height > 0) {
                val isExpand = binding.rvSelectorActivity.height > 0
                val realHeight =
                    binding.llSelectorActivityInner.height + if (isExpand) this.activityListHeight else 0
                animateExpand(
                    binding.llSelectorActivity,
                    binding.vDown,
                    realHeight
                )
            }
            if (binding.rvSelectorReward.height > 0) {
                val isExpand = binding.rvSelectorReward.height > 0
                val realHeight =
                    binding.llSelectorRewardInner.height + if (isExpand) this.rewardListHeight else 0
                animateExpand(
                    binding.llSelectorReward,
                    binding.vDownReward,
                    realHeight
                )

            }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancel, because cancel ends the animator and would
        // otherwise run onAnimationEnd, which touches the binding and this field after the
        // fragment is gone.
        if (this.animator != null && this.animator!!.isRunning()) {
            this.animator!!.removeAllUpdateListeners()
            this.animator!!.removeAllListeners()
            this.animator!!.cancel()
            this.animator = null
        }
    }

    /**
     * Rebuilds the reward-mode options from list. It measures their height, preselects the current
     * mode in posMode and rebinds the adapter. It then either opens the dropdown (isShow true) or,
     * when called from the refresh path, requests the fee templates.
     */
    override fun showActivityList(
        isShow: Boolean,
        list: List<CSBean>
    ) {
        this.rewardList.clear()
        this.rewardListHeight = 0

        if (!posMode) {
            // The placeholder "不变更" entry has an empty key. Picking it leaves rewardMode empty, so
            // tv_ok counts it as no change.
            this.rewardList.add(CSBean("", "不变更"))
        }
        this.rewardList.addAll(list)

        if (posMode) {
            val mode = arguments!!.getString("rewardMode", "");
            // Every entry whose key matches the "rewardMode" argument is checked, and the last
            // match sets the label.
            for (i in rewardList.indices) {
                if (rewardList[i].key == mode) {
                    rewardList[i].checked = true;
                    rewardMode = mode
                    binding.tvSelectorReward.text = rewardList[i].value
                }
            }
            // With no entries at all, the label falls back to the name passed in the arguments.
            if (rewardList.isEmpty()) {
                binding.tvSelectorReward.text = arguments!!.getString("rewardModeName","")
            }
        }

        // Measures each row as rendered text. Each row counts max(text height, 28dp) + 12dp, plus
        // 3dp for every line after the first. At density 2, a one-line label 38px tall adds
        // max(38,56)+24 = 80px, and a two-line label 76px tall adds 76+24+6 = 106px. The wrap
        // width is the card width minus 26dp, so rewardCard must already be laid out for the width
        // to be meaningful.
        val cs_paint = TextPaint()
        val fontSize = resources.getDimensionPixelSize(R.dimen.sp_14).toFloat()
        cs_paint.textSize = fontSize
        val width = binding.rewardCard.width.toFloat() - DimenUtil.dpToPx(26)
        val cs_height = DimenUtil.dpToPx(28).roundToInt()
        for (index in this.rewardList.indices) {
            this.rewardList[index].value = this.rewardList[index].value
            val rewardBuilder = StaticLayout(
                this.rewardList[index].value,
                cs_paint,
                width.toInt(),
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )
            this.rewardListHeight =
                rewardListHeight + (Math.max(rewardBuilder.height, cs_height) + DimenUtil.dpToPx(12).toInt())
            if (rewardBuilder.lineCount > 1) {
                this.rewardListHeight =
                    this.rewardListHeight + (rewardBuilder.lineCount - 1) *
                        DimenUtil.dpToPx(3).roundToInt()
            }
        }

        binding.rvSelectorReward.layoutManager = LinearLayoutManager(context)
        binding.rvSelectorReward.adapter = CSAdapter(
            this.rewardList,
            R.layout.item_filter_check,
            object : ItemBinder<CSBean> {

                // Checked rows get white text on the rounded drawable; the rest get dark text on a
                // white background.
                override fun onBind(item: CSBean?, view: View, position: Int) {
                    val tvFilter: TextView = view.findViewById(R.id.tv_filter)
                    tvFilter.text = item?.value
                    if (item!!.checked) {
                        tvFilter.setTextColor(resources.getColor(R.color.white))
                        tvFilter.background = resources.getDrawable(R.drawable.shape_r16_96c1fa)
                    } else {
                        tvFilter.setTextColor(resources.getColor(R.color.black_3))
                        tvFilter.setBackgroundColor(resources.getColor(R.color.bg_white))
                    }

                    view.setOnClickListener(object : View.OnClickListener {
                        // Clears every check, stores the key, checks this row and closes the
                        // dropdown by clicking its header, which runs onClick. The label updates
                        // right away, while the row highlight updates after the collapse animation
                        // ends.
                        override fun onClick(v: View?) {
                            for (kr in rewardList) {
                                kr.checked = false
                            }
                            rewardMode = item?.key!!
                            item.checked = true
                            binding.llSelectorRewardInner.performClick();
                            binding.tvSelectorReward.text = item?.value
                        }

                    })
                }
            })
        (binding.rvSelectorReward.adapter as BaseRecyclerAdapter<*>).isStripeEnabled = false

        if (isShow) {
            binding.rvSelectorReward.let {
                // A list that has not been laid out yet has height 0. The open is then deferred to
                // the next global layout pass, and the listener removes itself so it fires once.
                if (it.height == 0) {
                    binding.rvSelectorReward.viewTreeObserver
                        .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            @Override
                            override fun onGlobalLayout() {
                                binding.rvSelectorReward.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                animateExpand(
                                    binding.llSelectorReward,
                                    binding.vDownReward,
                                    binding.llSelectorRewardInner.height + this@TerminalFeeSettingFragment.rewardListHeight
                                )

                            }

                        })
                } else {
                    animateExpand(
                        binding.llSelectorReward,
                        binding.vDownReward,
                        binding.llSelectorRewardInner.height + this@TerminalFeeSettingFragment.rewardListHeight
                    )
                }
            }
        }else {
            // Without isShow, this callback belongs to the refresh chain, so the fee load that
            // initData left pending is started here.
            val params: TreeMap<String, String> = TreeMap()
            if (!TextUtils.isEmpty(posSn) && posMode) {
                params["posSn"] = posSn!!
            }
            presenter!!.loadPosActivityFees(params,binding.swipeLayout,binding.recyclerView)
        }

    }

    /**
     * Confirms a submitted change. The dialog cannot be dismissed by back or an outside tap. The
     * cancel button has no callback here, and confirm returns result code -1 with no data to the
     * fragment that called start, then pops this one.
     */
    override fun showActivityJson(jsonObject: JsonObject) {
        val show = context?.let { MaterialDialog(it) }
        show?.title(null, "提示")
        show?.message(null, "请在变更查询中查看修改记录")
        show?.negativeButton(
            null,
            TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.blue_3A75F3))
        )
        show?.positiveButton(
            null,
            TextStyleUtil.colorText("确认", context!!.resources.getColor(R.color.blue_3A75F3))
        ) {
            // Same result and pop as showActivityJson. Both dialogs build identical content.
            this.setFragmentResult(-1, null)
            this.pop()
        }
        show!!.lifecycleOwner(getActivity())
        show!!.cornerRadius(DimenUtil.dpToPx(2), null)

        show!!.cancelable(false)
        show.show()
    }

    /**
     * Shows the same non-cancelable dialog as showActivityJson, with the same confirm action.
     */
    override fun showActivityResult(jsonObject: JsonObject) {
        val show = context?.let { MaterialDialog(it) }
        show?.title(null, "提示")
        show?.message(null, "请在变更查询中查看修改记录")
        show?.negativeButton(
            null,
            TextStyleUtil.colorText("取消", context!!.resources.getColor(R.color.blue_3A75F3))
        )
        show?.positiveButton(
            null,
            TextStyleUtil.colorText("确认", context!!.resources.getColor(R.color.blue_3A75F3))
        ) {
            this.setFragmentResult(-1, null)
            this.pop()
        }
        show!!.lifecycleOwner(getActivity())
        show!!.cornerRadius(DimenUtil.dpToPx(2), null)

        show!!.cancelable(false)
        show.show()
    }

    /**
     * Only flags the fee list as failed; the message text is not shown.
     */
    override fun showMessage(msg: String?) {
        binding.recyclerView.setError(true)
    }

    /**
     * Replaces the templates in place, because the adapter holds feeList itself. In posMode it
     * preselects every template whose feeRateType equals the "reteType" argument, copying the
     * discount flag and the D0 cost.
     */
    override fun showActivityFees(list: List<PosActivityFeeBean>) {
        binding.recyclerView.setError(false);
        this.feeList.clear()
        this.feeList.addAll(list)

        if (posMode) {
            val reteType = arguments!!.getString("reteType", "");
            val ysfDiscount = arguments!!.getString("ysfDiscount", "")
            val cardD0 = arguments!!.getString("cardD0","")
            if (!TextUtils.isEmpty(reteType)) {
                for (i in this.feeList.indices) {
                    if (reteType.equals(this.feeList.get(i).feeRateType)) {
                        this.feeList.get(i).selected = true
                        // feeOpen is true only for the exact string "TRUE".
                        this.feeList.get(i).feeOpen = ysfDiscount.equals("TRUE")
                        if (!TextUtils.isEmpty(cardD0)) {
                            // cardD0 is parsed with toFloat, so it must be numeric when present.
                            // The row binder then maps 0.0 or 3.0 to the matching checkbox.
                            this.feeList[i].dayCardCost = cardD0.toFloat()
                        }
                    }
                }
            }
        }

        binding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    /**
     * Does the same for activities as showActivityList does for rewards: placeholder, measurement,
     * posMode preselection and adapter. It does not start a fee load, so the refresh chain
     * continues only through the reward path or the direct fee request.
     */
    override fun showCsListWithFlag(types: List<CSBean>, isShow: Boolean) {
        this.activityList.clear()
        this.activityListHeight = 0

        if (!posMode) {
            this.activityList.add(CSBean("", "不变更"))
        }
        this.activityList.addAll(types)

        val cs_paint = TextPaint()
        val fontSize = resources.getDimensionPixelSize(R.dimen.sp_14).toFloat()
        cs_paint.textSize = fontSize
        val width = binding.rewardCard.width.toFloat() - DimenUtil.dpToPx(26)
        val cs_height = DimenUtil.dpToPx(28).roundToInt()
        for (index in this.activityList.indices) {
            this.activityList[index].value = this.activityList[index].value
            val activityBuilder = StaticLayout(
                this.activityList[index].value,
                cs_paint,
                width.toInt(),
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )
            this.activityListHeight =
                activityListHeight + (Math.max(cs_height, activityBuilder.height) + DimenUtil.dpToPx(
                    12
                ).toInt())
            if (activityBuilder.lineCount > 1) {
                this.activityListHeight =
                    this.activityListHeight + (activityBuilder.lineCount - 1) *
                        DimenUtil.dpToPx(3).roundToInt()
            }
        }

        //终端
        if (posMode) {
            // Preselection runs only when an "activity" argument is given. The empty-list name
            // fallback is nested inside that check.
            val active = arguments!!.getString("activity", "");
            if(!TextUtils.isEmpty(active)) {
                for (i in activityList.indices) {
                    if (active == activityList[i].key) {
                        activityList[i].checked = true;
                        binding.tvSelectorActivity.text = activityList[i].value;
                        activityFlag = activityList[i].key!!
                    }
                }
                if (activityList.isEmpty()) {
                    binding.tvSelectorActivity.text = arguments!!.getString("activityName","");
                }
            }
        }

        binding.rvSelectorActivity.layoutManager = LinearLayoutManager(context)
        binding.rvSelectorActivity.adapter = CSAdapter(
            this.activityList,
            R.layout.item_filter_check,
            object : ItemBinder<CSBean> {

                override fun onBind(item: CSBean?, view: View, position: Int) {
                    val tvFilter: TextView = view.findViewById(R.id.tv_filter)
                    tvFilter.text = item?.value
                    if (item!!.checked) {
                        tvFilter.setTextColor(resources.getColor(R.color.white))
                        tvFilter.background = resources.getDrawable(R.drawable.shape_r16_96c1fa)
                    } else {
                        tvFilter.setTextColor(resources.getColor(R.color.black_3))
                        tvFilter.setBackgroundColor(resources.getColor(R.color.bg_white))
                    }

                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            for (kr in activityList) {
                                kr.checked = false
                            }
                            activityFlag = item?.key!!
                            item.checked = true

                            // The header click runs onClick for ll_selector_activity_inner. With
                            // the reward list closed, that collapses this open list.
                            binding.llSelectorActivityInner.performClick();
                            binding.tvSelectorActivity.text = item?.value
                        }

                    })
                }
            })
        (binding.rvSelectorActivity.adapter as BaseRecyclerAdapter<*>).isStripeEnabled = false

        if (isShow) {
            binding.rvSelectorActivity.let {
                if (it.height == 0) {
                    binding.rvSelectorActivity.viewTreeObserver
                        .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            @Override
                            override fun onGlobalLayout() {
                                binding.rvSelectorActivity.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                animateExpand(
                                    binding.llSelectorActivity,
                                    binding.vDown,
                                    binding.slLayout.height + this@TerminalFeeSettingFragment.activityListHeight
                                )
                            }
                        })
                } else {
                    animateExpand(
                        binding.llSelectorActivity,
                        binding.vDown,
                        binding.slLayout.height + this@TerminalFeeSettingFragment.activityListHeight
                    )
                }
            }
        }
    }

    /**
     * The two dropdown headers share one rule. The first tap loads the options if none are held
     * yet, with isShow true so they open on arrival. If the other dropdown is open, the tap only
     * closes it. Otherwise the tap toggles this dropdown, so switching from one dropdown to the
     * other takes two taps.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.ll_selector_activity_inner -> {
                if (this.activityList.size == 0) {
                    val params = TreeMap<String, String>()
                    if (!TextUtils.isEmpty(posSn)) {
                        params["posSns"] = posSn!!
                    }
                    if (!TextUtils.isEmpty(startPosSn)) {
                        params["startPosSn"] = startPosSn!!
                    }
                    if (!TextUtils.isEmpty(endPosSn)) {
                        params["endPosSn"] = endPosSn!!
                    }
                    presenter!!.loadCsList(params, true,binding.swipeLayout)
                } else {
                    if (binding.rvSelectorReward.height > 0) {
                        animateExpand(
                            binding.llSelectorReward,
                            binding.vDownReward,
                            binding.llSelectorRewardInner.height + rewardListHeight
                        )
                    } else {
                        animateExpand(
                            binding.llSelectorActivity,
                            binding.vDown,
                            binding.llSelectorActivityInner.height + activityListHeight
                        )
                    }

                }
            }
            R.id.ll_selector_reward_inner -> {
                if (this.rewardList.size == 0) {
                    val maps = TreeMap<String, Any>()
                    presenter!!.loadByDict("rewardMode", maps, true,binding.swipeLayout)
                } else {
                    if (binding.rvSelectorActivity.height > 0) {
                        animateExpand(
                            binding.llSelectorActivity,
                            binding.vDown,
                            binding.llSelectorActivityInner.height + activityListHeight
                        )
                    } else {
                        animateExpand(
                            binding.llSelectorReward,
                            binding.vDownReward,
                            binding.llSelectorRewardInner.height + rewardListHeight
                        )
                    }

                }
            }
            R.id.tv_ok -> {
                // With the switch row visible, an enabled fee switch requires a template. A
                // disabled fee switch instead requires at least an activity or a reward mode.
                if (binding.llSwitch.visibility == View.VISIBLE) {
                    if (binding.swFee.isChecked) {
                        // The first selected template wins. Its id, its D0 cost (only for ZPOS4G
                        // or outside posMode) and its discount flag are copied into fields.
                        for (i in feeList.indices) {
                            if (feeList[i].selected) {
                                selectedPosId = feeList[i].id!!
                                if ("ZPOS4G" == posType || !posMode) {
                                    dayCardCost = feeList[i].dayCardCost.toString()
                                }
                                ysfDiscountFlag = if (feeList[i].feeOpen) "TRUE" else "FALSE"
                                break
                            }
                        }
                        if (TextUtils.isEmpty(selectedPosId) && binding.swFee.isChecked) {
                            ToastHelper.showShort("请选择费率模版")
                            return
                        }
                        // dayCardCost is empty only if no selection has set it yet, because a
                        // Float always prints a value such as "0.0".
                        if (("ZPOS4G".equals(posType) || !posMode) && TextUtils.isEmpty(dayCardCost)) {
                            ToastHelper.showShort("请选择刷卡D0成本")
                            return
                        }
                    } else {
                        if (TextUtils.isEmpty(activityFlag)
                            && TextUtils.isEmpty(rewardMode)
                        ) {
                            ToastHelper.showShort("请选择要修改的内容")
                            return
                        }
                    }
                }else {
                    // With the switch row hidden (posMode), the fee switch was forced on, so a
                    // template is always required.
                    for (i in feeList.indices) {
                        if (feeList[i].selected) {
                            selectedPosId = feeList[i].id!!
                            if ("ZPOS4G" == posType || !posMode) {
                                dayCardCost = feeList[i].dayCardCost.toString()
                            }
                            ysfDiscountFlag = if (feeList[i].feeOpen) "TRUE" else "FALSE"
                            break
                        }
                    }
                    if (TextUtils.isEmpty(selectedPosId) && binding.swFee.isChecked) {
                        ToastHelper.showShort("请选择费率模版")
                        return
                    }
                    if (("ZPOS4G".equals(posType) || !posMode) && TextUtils.isEmpty(dayCardCost)) {
                        ToastHelper.showShort("请选择刷卡D0成本")
                        return
                    }
                }
                // Per-serial submission: posSns plus the fee fields, when the template list is in
                // use, and the chosen activity and reward keys. Empty strings are sent for keys
                // the user left alone. The loading dialog goes to the presenter along with the
                // request.
                if (selectorType.equals("selector")) {
                    val params = TreeMap<String,String>()
                    params["posSns"] = posSn.toString()
                    if (binding.llSwitch.visibility == View.VISIBLE) {
                        if (binding.swFee.isChecked) {
                            params["id"] = selectedPosId
                            params["ysfDiscount"] = ysfDiscountFlag
                            if ("ZPOS4G".equals(posType) || !posMode) {
                                params["dayCardCost"] = dayCardCost
                            }
                        }
                    }else {
                        params["id"] = selectedPosId
                        params["ysfDiscount"] = ysfDiscountFlag
                        if ("ZPOS4G".equals(posType) || !posMode) {
                            params["dayCardCost"] = dayCardCost
                        }
                    }
                    params["activityFlag"] = activityFlag
                    params["rewardMode"] = rewardMode
                    presenter!!.loadActivityInfo(params,LoadingDialogHelper.showLoadingDialog(fragmentManager))
                }else {
                    // Range submission: the same fee, activity and reward fields, sent with the
                    // start and end serials instead of posSns.
                    val params = TreeMap<String,String>()
                    if (binding.llSwitch.visibility == View.VISIBLE) {
                        if (binding.swFee.isChecked) {
                            params["id"] = selectedPosId
                            params["ysfDiscount"] = ysfDiscountFlag
                            if ("ZPOS4G".equals(posType) || !posMode) {
                                params["dayCardCost"] = dayCardCost
                            }
                        }
                    }else {
                        params["id"] = selectedPosId
                        params["ysfDiscount"] = ysfDiscountFlag
                        if ("ZPOS4G".equals(posType) || !posMode) {
                            params["dayCardCost"] = dayCardCost
                        }
                    }
                    params["rewardMode"] = rewardMode
                    params["activityFlag"] = activityFlag
                    params["startPosSn"] = startPosSn.toString()
                    params["endPosSn"] = endPosSn.toString()
                    presenter!!.loadActivityQuery(params,LoadingDialogHelper.showLoadingDialog(fragmentManager))
                }
            }
        }
    }

}
