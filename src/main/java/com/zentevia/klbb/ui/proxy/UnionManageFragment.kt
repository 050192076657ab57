/*
 * Shows a paged, searchable list of alliance entries with two collapsible filter panels, one for
 * role and one for status. The fragment passes itself to AllianceCsPresenter as the callback. A
 * refresh first fetches any missing filter list. showCsListFiltered and showCsListWithFlag each
 * rebuild their options and load the first page once the other list is also present, and
 * showAlliance merges each returned page into allianceList. The panels open and close by animating
 * their height through toggleRolePanel and toggleStatusPanel, one animator field per panel.
 * Touches on the search box, the list or the root view collapse whichever panel is open. Besides
 * paging, the request carries only the query text and the chosen role key (agencyType).
 */
package com.zentevia.klbb.ui.proxy

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnticipateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.adapter2.AllianceAdapter
import app.adapter2.CSAdapter
import app.ui.callback.AllianceDetailCallback
import app.databinding2.ProxyListBindingBase
import app.model3.RateModel
import app.presenter.AllianceCsPresenter
import app.picker.HeaderStyler
import app.picker.RoundedItemDecoration
import app.picker.TimeUtils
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
import com.zentevia.klbb.model.resp.AllianceBean
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.letk.R
import java.util.TreeMap
import kotlin.math.roundToInt
import me.yokeyword.fragmentation.SupportFragment

/**
 * Also acts as the click listener for both selector headers, which initData registers with
 * setOnClickListener(this), so their taps arrive in onClick.
 */
class UnionManageFragment : BaseFragment<ProxyListBindingBase, RateModel>(),
    AllianceDetailCallback {
    /**
     * Created in initData and dereferenced with !!, so nothing may reach the refresh listener, the
     * header clicks or loadAllianceList before initData has set it.
     */
    var presenter: AllianceCsPresenter? = null
    /**
     * Role options for the role panel: index 0 is the "全部" entry with an empty key, followed by
     * the presenter's items. Empty means roles are not loaded yet, and that gates both list
     * loading and opening the panel.
     */
    var roleTypes = ArrayList<CSBean>()
    /**
     * Status options, built the same way by showCsListFiltered; an empty list likewise means
     * status options are not loaded yet.
     */
    var statusTypes = ArrayList<CSBean>()
    /**
     * Key of the selected role row, sent as agencyType in every list request; it changes only when
     * a role row is tapped.
     */
    var agencyType: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_union_manage
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun getVariableId(): Int {
        return 56
    }

    /**
     * Order matters here: the refresh listener is registered first, and presenter and the adapter
     * are created before autoRefresh(0) fires the first refresh that dereferences them.
     */
    override fun initData() {
        HeaderStyler.applyHeaderStyle(mBinding.header)

        mBinding.swipeLayout.setEnableLoadMore(false)
        mBinding.swipeLayout.setOnRefreshListener {
            // While either filter list is missing, a refresh only requests the missing lists
            // (passing false, whereas a header click passes true) and does not load the list
            // itself. The callbacks load it once both lists exist. For example, on the first
            // refresh both loads are requested. If the status list arrives first, roleTypes is
            // still empty, so nothing loads. When roles arrive, statusTypes is non-empty, so
            // loadAllianceList runs.
            if (statusTypes.size == 0 || roleTypes.size == 0) {
                if (statusTypes.size == 0) {
                    presenter!!.loadCsBranchList(false)
                }
                if (roleTypes.size == 0) {
                    presenter!!.loadCsList(false)
                }
            } else {
                // With both filters known, a refresh restarts paging at page 0, which makes
                // showAlliance replace rather than append.
                mBinding.recyclerView.page = 0
                loadAllianceList()
            }
        }

        //初始化presenter
        presenter = AllianceCsPresenter(this)

        //初始化商户状态筛选
        mBinding.llSelectorStatusInner.setOnClickListener(this)

        //初始化角色筛选
        mBinding.llSelectorRoleInner.setOnClickListener(this)

        //设置列表
        mBinding.recyclerView.layoutManager = AnimRFLinearLayoutManager(context)
        // The adapter must be attached before the first refresh, because showAlliance calls
        // adapter!!.notifyDataSetChanged.
        initContentAdapter()

        //加载联盟列表
        mBinding.swipeLayout.autoRefresh(0)

        //设置回弹不可用
        mBinding.recyclerView.setRefreshEnable(false)
        // Load more starts enabled. showAlliance turns it off after a short or empty page, and
        // loadAllianceList turns it back on whenever page is 0.
        mBinding.recyclerView.setLoadMoreEnable(true)
        val itemDecoration =
            RoundedItemDecoration(mBinding.recyclerView).apply {
                // Only the first two of the four radii get 8dp; the other two are square.
                setCornerRadii(
                    DimenUtil.dpToPx(8).toInt(),
                    DimenUtil.dpToPx(8).toInt(),
                    0,
                    0
                )
            }
        mBinding.recyclerView.addItemDecoration(itemDecoration)
        // Paging goes through the recycler's page counter: each load-more increments it, so
        // showAlliance appends the result and calls loadMoreComplete.
        mBinding.recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                mBinding.recyclerView.page = mBinding.recyclerView.page + 1
                loadAllianceList()
            }

            // Left empty, since the recycler's own refresh is disabled above and pull-to-refresh
            // is handled by swipeLayout.
            override fun onRefresh() {

            }

        })

        // Search is wired last; it reuses the same refresh path.
        initSearch()
    }

    /**
     * Either the IME search action or an Enter key event hides the keyboard and triggers
     * swipeLayout.autoRefresh(0). That runs the refresh listener, which re-reads etQuery at page
     * 0. Returning true consumes the action; any other action returns false so the default
     * handling proceeds.
     */
    fun initSearch() {
        mBinding.etQuery.setOnEditorActionListener(object :
            android.widget.TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: android.widget.TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event?.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    hideSoftKeyboard()
                    mBinding.swipeLayout.autoRefresh(0)
                    return true
                }
                return false
            }
        })
    }

    /**
     * Builds the request from the recycler's paging state, the current query text and agencyType,
     * then hands it to the presenter along with both views. For example, page 2 with pageSize 20
     * and role key "" yields agencyName=<text>, agencyType="", page=2, size=20.
     */
    fun loadAllianceList() {
        if (mBinding.recyclerView.page === 0) {
            // Re-enables load more for a fresh query, because the previous query may have disabled
            // it after its last page.
            mBinding.recyclerView.setLoadMoreEnable(true)
        }

        // TreeMap keeps the keys in sorted order.
        val params: TreeMap<String, Any> = TreeMap()
        params["page"] = mBinding.recyclerView.page
        params["size"] = mBinding.recyclerView.pageSize
        params["agencyName"] = mBinding.etQuery.text.toString()
        params["agencyType"] = agencyType

        presenter!!.loadAllianceList(
            params,
            mBinding.swipeLayout,
            mBinding.recyclerView
        )
    }

    /**
     * Backing list shared with AllianceAdapter. showAlliance clears and appends to this same
     * instance and then notifies, so it must never be reassigned.
     */
    private val allianceList: MutableList<AllianceBean.ContentBean> = ArrayList()
    /**
     * titleWidth is captured by the binder. It is measured once from the first bound row's name
     * title, then applied to the role, merchant and phone titles of every row so the labels line
     * up.
     */
    fun initContentAdapter() {
        var titleWidth = 0
        val contentAdapter: BaseRecyclerAdapter<AllianceBean.ContentBean> = AllianceAdapter(
            allianceList,
            R.layout.item_union,
            object : ItemBinder<AllianceBean.ContentBean> {
                override fun onBind(bean: AllianceBean.ContentBean, v: View, i: Int) {
                    // 绑定数据
                    val tvStatus: TextView = v.findViewById(R.id.tv_status)
                    val tvMerchantNum: TextView = v.findViewById(R.id.tv_merchant_num)
                    val tvRole: TextView = v.findViewById(R.id.tv_role)
                    val tvUnion: TextView = v.findViewById(R.id.tv_union)
                    val tvTime: TextView = v.findViewById(R.id.tv_time)
                    val tvPhone: TextView = v.findViewById(R.id.tv_phone)
                    val tvRight: TextView = v.findViewById(R.id.tv_right)

                    val tvTitleName: TextView = v.findViewById(R.id.tv_title_name)
                    val tvTitleRole: TextView = v.findViewById(R.id.tv_title_role)
                    val tvTitleMerchant: TextView = v.findViewById(R.id.tv_title_merchant)

                    val ivStatus: ImageView = v.findViewById(R.id.iv_status)
                    val vRole: ImageView = v.findViewById(R.id.v_role)
                    val vName: ImageView = v.findViewById(R.id.v_name)
                    val vNum: ImageView = v.findViewById(R.id.v_num)
                    val vPhone: ImageView = v.findViewById(R.id.v_phone)

                    val tvTitlePhone: TextView = v.findViewById(R.id.tv_title_phone)
                    val tvMerchantPhone: TextView = v.findViewById(R.id.tv_merchant_phone)

                    //设置图标
                    vPhone.setImageResource(R.mipmap.icon_merchant_phone)
                    vName.setImageResource(R.mipmap.icon_merchant_name)
                    vRole.setImageResource(R.mipmap.icon_merchant_role)
                    vNum.setImageResource(R.mipmap.icon_merchant_sn)

                    // A zero measurement (for example, before the view is laid out) leaves
                    // titleWidth at 0, so the next bind measures again.
                    if (titleWidth == 0) {
                        titleWidth = AppContext.getViewWidth(tvTitleName)
                    }

                    tvTitleRole.layoutParams.width = titleWidth
                    tvTitleRole.requestLayout()

                    tvTitleMerchant.layoutParams.width = titleWidth
                    tvTitleMerchant.requestLayout()

                    tvTitlePhone.layoutParams.width = titleWidth
                    tvTitlePhone.requestLayout()

                    // Every row shows the opened status and icon; no field of bean is consulted
                    // for it.
                    tvStatus.setText("已开通")
                    ivStatus.setImageResource(R.mipmap.icon_merchant_opened)

                    // Role label lookup: a linear scan of roleTypes for the key equal to
                    // bean.agencyType, where the first match wins. If roleTypes is empty or no key
                    // matches, tvRole is not touched by this bind.
                    for (i in 0..roleTypes.size - 1) {
                        if (roleTypes.get(i).key == bean.agencyType) {
                            tvRole.setText(roleTypes.get(i).value)
                            break
                        }
                    }

                    // Phone tap opens a non-cancelable confirm dialog tied to the activity's
                    // lifecycle. The message colours the characters from index 4 to 4 + phone
                    // length, which is exactly the number after the four-character prefix. For
                    // example, an 11-digit number colours indices 4 to 15. Confirming calls dial
                    // with the unmasked number.
                    tvPhone.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val title = "联系电话" + bean.phoneNo
                            val dialog = MaterialDialog(
                                context!!
                            )
                            dialog.title(null, "提示")
                            dialog.message(
                                null,
                                TextStyleUtil.colorRange(
                                    title,
                                    context!!.resources.getColor(R.color.red_f94945),
                                    4,
                                    4 + bean.phoneNo.length
                                )
                            )
                            dialog.negativeButton(
                                null,
                                TextStyleUtil.colorText(
                                    "取消",
                                    context!!.resources.getColor(R.color.blue_3a75f3)
                                )
                            )
                            dialog.positiveButton(
                                null,
                                TextStyleUtil.colorText(
                                    "拨打",
                                    context!!.resources.getColor(R.color.blue_3a75f3)
                                )
                            ) { v ->
                                dial(bean.phoneNo)
                            }
                            dialog.lifecycleOwner(activity!!)
                            dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                            dialog.cancelable(false)
                            dialog.show()
                        }
                    })


                    // Opens AllianceCostFragment for this row. It passes agencyNo and the role
                    // text as displayed in tvRole (read at click time), not the role key.
                    tvRight.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val args = Bundle()
                            args.putLong("subAgencyNo", bean.agencyNo)
                            args.putString("subAgencyType", tvRole.text.toString())
                            AllianceCostFragment.start(this@UnionManageFragment, args)
                        }

                    })

                    // The list shows the phone through MaskUtils.maskPhone, while the dialog above
                    // and dial use the full bean.phoneNo.
                    tvTime.setText(TimeUtils.formatTimestamp(bean.createTime.toString()))
                    tvUnion.setText(bean.agencyName)
                    tvMerchantNum.setText(bean.customerCount.toString())
                    tvMerchantPhone.setText(MaskUtils.maskPhone(bean.phoneNo))
                }
            })
        contentAdapter.setStripeEnabled(false)
        mBinding.recyclerView.adapter = contentAdapter
    }

    /**
     * Merges one page into allianceList. At page 0 the list is replaced; later pages are appended
     * and end the load-more spinner. Null content still clears at page 0 and ends loading. Load
     * more is then switched off when the page is null, empty or shorter than pageSize. For
     * example, with pageSize 20, page 3 returning 7 items appends them and disables load more
     * until the next page-0 load.
     */
    override fun showAlliance(allianceBean: AllianceBean) {
        if (allianceBean.content != null) {
            if (mBinding.recyclerView.page == 0) {
                allianceList.clear()
            } else {
                mBinding.recyclerView.loadMoreComplete()
            }
            allianceList.addAll(allianceBean.content)

        } else {
            if (mBinding.recyclerView.page == 0) {
                allianceList.clear()
            }
            mBinding.recyclerView.loadMoreComplete()

        }
        // Notify before scrolling, so the jump to the top applies to the new page-0 data.
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
        if (mBinding.recyclerView.page == 0) {
            mBinding.recyclerView.scrollToPosition(0)
        }
        //如果是空则不再加载更多
        if (allianceBean.content == null || allianceBean.content.isEmpty()) {
            mBinding.recyclerView.setLoadMoreEnable(false)
        } else
        //如果加载条目小于一页
            if (allianceBean.content.size < mBinding.recyclerView.pageSize) {
                mBinding.recyclerView.setLoadMoreEnable(false)
            }
    }

    /**
     * Rebuilds the status options with "全部" first and attaches a fresh adapter on each call. When
     * isDefault is set, the panel is opened to slLayout height plus the list's content height.
     * Finally the list is loaded, but only if roles are already known, so the first request waits
     * for both filters.
     */
    override fun showCsListFiltered(mCSBeanList: List<CSBean>, isDefault: Boolean) {
        statusTypes.clear()
        statusTypes.add(CSBean("", "全部"))
        statusTypes.addAll(mCSBeanList)
        mBinding.rvSelectorStatus.layoutManager = LinearLayoutManager(context)
        val contentAdapter: BaseRecyclerAdapter<CSBean> = CSAdapter(
            statusTypes,
            R.layout.item_filter_check,
            object : ItemBinder<CSBean> {
                override fun onBind(item: CSBean, v: View, i: Int) {
                    val tvFilter: TextView = v.findViewById(R.id.tv_filter)

                    tvFilter.setText(item.value)
                    if (item.checked) {
                        tvFilter.setTextColor(getResources().getColor(R.color.white))
                        tvFilter.background =
                            getResources().getDrawable(R.drawable.shape_r16_96c1fa)
                    } else {
                        tvFilter.setTextColor(getResources().getColor(R.color.black_3))
                        tvFilter.setBackgroundColor(getResources().getColor(R.color.bg_white))
                    }
                    v.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Single selection: every checked flag is cleared before the tapped
                            // one is set, then the rows are re-bound.
                            for (spannableItem in statusTypes) {
                                spannableItem.checked = false
                            }
                            setSelectedStatus(item.key)
                            item.checked = true
                            mBinding.rvSelectorStatus.adapter!!.notifyDataSetChanged()

                            // performClick routes to onClick's status branch. Since the panel is
                            // open, that toggle collapses it, and the header label and list then
                            // follow the new choice.
                            mBinding.llSelectorStatusInner.performClick()
                            mBinding.tvSelectorStatus.text = item.value
                            mBinding.swipeLayout.autoRefresh(0)
                        }

                    })
                }
            })
        contentAdapter.setStripeEnabled(false)
        mBinding.rvSelectorStatus.adapter = contentAdapter

        if (isDefault) {
            // A height of 0 means the list has not been laid out, so its height cannot be measured
            // yet. The one-shot layout listener removes itself first so the panel is toggled
            // exactly once.
            if (mBinding.rvSelectorStatus.height == 0) {
                //动画
                val vto = mBinding.rvSelectorStatus.viewTreeObserver
                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        mBinding.rvSelectorStatus.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val height1 =
                            AppContext.getViewHeight(mBinding.rvSelectorStatus)
                        toggleStatusPanel(
                            mBinding.llSelectorStatus,
                            mBinding.vStatusDown,
                            mBinding.slLayout.height + height1
                        )
                    }
                })
            } else {
                val height1 = AppContext.getViewHeight(mBinding.rvSelectorStatus)
                toggleStatusPanel(
                    mBinding.llSelectorStatus,
                    mBinding.vStatusDown,
                    mBinding.slLayout.height + height1
                )
            }
        }

        // Completes the wait started by the refresh listener: the list loads here only when the
        // other filter list has already arrived.
        if (roleTypes.size > 0) {
            loadAllianceList()
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
     */
    fun dial(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.setData(Uri.parse("tel:" + phone))
        startActivity(intent)
    }

    /**
     * At most one animation per panel. Each field is non-null while its animation runs and is
     * reset in onAnimationEnd, and a toggle creates a new animator only when the field is null, so
     * taps during an animation are ignored.
     */
    var roleAnimator: ValueAnimator? = null
    var statusAnimator: ValueAnimator? = null

    /**
     * Header taps: if the options are not loaded yet, they are requested with true and nothing
     * else happens. Otherwise the tapped panel is toggled to its header height plus its list
     * height. If the other panel's list has a non-zero height, that panel is toggled as well,
     * which keeps the two from staying open together.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.ll_selector_role_inner -> {
                if (roleTypes.size == 0) {
                    presenter!!.loadCsList(true)
                } else {
                    val height =
                        mBinding.llSelectorRoleInner.height
                    val height1 =
                        AppContext.getViewHeight(mBinding.rvSelectorRole)
                    toggleRolePanel(
                        mBinding.llSelectorRole,
                        mBinding.vRoleDown,
                        height + height1
                    )

                    if (statusTypes.size == 0) {
                        //未获取状态筛选
                        return
                    }
                    if (mBinding.rvSelectorStatus.height > 0) {
                        //状态筛选折叠
                        val height =
                            AppContext.getViewHeight(mBinding.rvSelectorStatus)

                        toggleStatusPanel(
                            mBinding.llSelectorStatus,
                            mBinding.vStatusDown,
                            mBinding.llSelectorStatusInner.height + height
                        )
                    }
                }
            }

            R.id.ll_selector_status_inner -> {
                if (statusTypes.size == 0) {

                    presenter!!.loadCsBranchList(true)
                    return
                }
                val height1 =
                    AppContext.getViewHeight(mBinding.rvSelectorStatus)
                toggleStatusPanel(
                    mBinding.llSelectorStatus,
                    mBinding.vStatusDown,
                    mBinding.llSelectorStatusInner.height + height1
                )

                if (roleTypes.size == 0) {
                    //角色筛选未获取
                    return
                }

                if (mBinding.rvSelectorRole.height > 0) {
                    //角色筛选折叠
                    val height =
                        mBinding.llSelectorRoleInner.height
                    val height01 =
                        AppContext.getViewHeight(mBinding.rvSelectorRole)
                    toggleRolePanel(
                        mBinding.llSelectorRole,
                        mBinding.vRoleDown,
                        height + height01
                    )
                }
            }
        }
    }

    /**
     * The direction is chosen from the current height against minHeight (28dp). A taller panel
     * collapses from toValue down to minHeight with AnticipateInterpolator; otherwise it expands
     * from its current height to toValue with EaseInterpolator. Each frame writes
     * layoutParams.height and sets the arrow rotation to 180 × (h − min)/(toValue − min), which is
     * 180° when open and 0° when closed. For example, with min 84 and toValue 384, a height of 234
     * gives 0.5, so the arrow sits at 90°.
     */
    private fun toggleRolePanel(animView: View, rotateView: View, toValue: Int) {
        // Ignores calls while this panel is animating, so repeated touch events cannot stack
        // animations.
        if (roleAnimator?.isRunning == true) return
        val minHeight = DimenUtil.dpToPx(28).roundToInt()
        if (animView.height > minHeight) {
            val lp = animView.layoutParams
            if (roleAnimator == null) {
                roleAnimator = ValueAnimator.ofInt(toValue, minHeight).apply {
                    addUpdateListener {
                        lp.height = it.animatedValue as Int
                        animView.requestLayout()

                        // AnticipateInterpolator first moves past the start value, so here h can
                        // exceed toValue briefly and the arrow turns slightly past 180° before
                        // swinging down.
                        val fraction = (lp.height - minHeight) / (toValue - minHeight).toFloat()
                        rotateView.rotation = 180 * fraction
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            roleAnimator = null
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    interpolator = AnticipateInterpolator()
                    duration = 500
                    start()
                }
            }
        } else {
            val lp = animView.layoutParams
            if (roleAnimator == null) {
                roleAnimator = ValueAnimator.ofInt(animView.height, toValue).apply {
                    addUpdateListener {
                        lp.height = it.animatedValue as Int
                        animView.requestLayout()
                        val fraction = (lp.height - minHeight) / (toValue - minHeight).toFloat()
                        rotateView.rotation = 180 * fraction
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            roleAnimator = null
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    interpolator = EaseInterpolator()
                    duration = 500
                    start()
                }
            }
        }
    }


    /**
     * Same height and arrow animation as toggleRolePanel, but guarded by and recorded in
     * statusAnimator instead of roleAnimator.
     */
    fun toggleStatusPanel(animView: View, rotateView: View, toValue: Int) {
        if (statusAnimator?.isRunning == true) return
        val minHeight = DimenUtil.dpToPx(28).roundToInt()
        if (animView.height > minHeight) {
            val lp = animView.layoutParams
            if (statusAnimator == null) {
                statusAnimator = ValueAnimator.ofInt(toValue, minHeight).apply {
                    addUpdateListener {
                        lp.height = it.animatedValue as Int
                        animView.requestLayout()

                        val fraction = (lp.height - minHeight) / (toValue - minHeight).toFloat()
                        rotateView.rotation = 180 * fraction
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            statusAnimator = null
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    interpolator = AnticipateInterpolator()
                    duration = 500
                    start()
                }
            }
        } else {
            val lp = animView.layoutParams
            if (statusAnimator == null) {
                statusAnimator = ValueAnimator.ofInt(animView.height, toValue).apply {
                    addUpdateListener {
                        lp.height = it.animatedValue as Int
                        animView.requestLayout()

                        val fraction = (lp.height - minHeight) / (toValue - minHeight).toFloat()
                        rotateView.rotation = 180 * fraction
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            statusAnimator = null
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    interpolator = EaseInterpolator()
                    duration = 500
                    start()
                }
            }
        }
    }

    /**
     * Rebuilds the role options the same way as the status list. Tapping a row stores its key in
     * agencyType, which loadAllianceList sends, collapses the panel through the header click, sets
     * the header label and refreshes. With isDefault the panel opens to slRoleLayout height plus
     * the list height. The list loads only when status options are already present.
     */
    override fun showCsListWithFlag(mCSBeanList: List<CSBean>, isDefault: Boolean) {
        roleTypes.clear()
        roleTypes.add(CSBean("", "全部"))
        roleTypes.addAll(mCSBeanList)
        mBinding.rvSelectorRole.layoutManager = LinearLayoutManager(context)
        mBinding.rvSelectorRole.adapter = CSAdapter(
            roleTypes,
            R.layout.item_filter_check,
            object : ItemBinder<CSBean> {
                override fun onBind(item: CSBean, v: View, i: Int) {
                    val tvFilter: TextView = v.findViewById(R.id.tv_filter)

                    tvFilter.setText(item.value)
                    if (item.checked) {
                        tvFilter.setTextColor(getResources().getColor(R.color.white))
                        tvFilter.background =
                            getResources().getDrawable(R.drawable.shape_r16_96c1fa)
                    } else {
                        tvFilter.setTextColor(getResources().getColor(R.color.black_3))
                        tvFilter.setBackgroundColor(getResources().getColor(R.color.bg_white))
                    }
                    v.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            for (spannableItem in roleTypes) {
                                spannableItem.checked = false
                            }
                            // Choosing "全部" stores its empty key, which is sent unchanged as
                            // agencyType.
                            agencyType = item.key
                            item.checked = true
                            mBinding.rvSelectorRole.adapter!!.notifyDataSetChanged()
                            mBinding.llSelectorRoleInner.performClick()

                            mBinding.tvSelectorRole.text = item.value
                            mBinding.swipeLayout.autoRefresh(0)
                        }

                    })
                }
            })
        (mBinding.rvSelectorRole.adapter as BaseRecyclerAdapter<*>).setStripeEnabled(false)

        if (isDefault) {
            if (mBinding.rvSelectorRole.height == 0) {
                //动画
                val vto = mBinding.rvSelectorRole.viewTreeObserver
                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        mBinding.rvSelectorRole.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val height =
                            AppContext.getViewHeight(mBinding.rvSelectorRole)
                        toggleStatusPanel(
                            mBinding.llSelectorRole,
                            mBinding.vRoleDown,
                            mBinding.slRoleLayout.height + height
                        )
                    }
                })
            } else {
                val height =
                    AppContext.getViewHeight(mBinding.rvSelectorRole)
                toggleStatusPanel(
                    mBinding.llSelectorRole,
                    mBinding.vRoleDown,
                    mBinding.slRoleLayout.height + height
                )
            }
        }
        if (statusTypes.size > 0) {
            loadAllianceList()
        }
    }

    fun setSelectedStatus(status: String) {
        // 状态值未参与列表请求
    }

    /**
     * Only animators still running are cleaned up. Listeners are removed before cancel, so no
     * update touches the views and onAnimationEnd does not run, which is why each field is cleared
     * here by hand.
     */
    override fun onDestroy() {
        super.onDestroy()
        statusAnimator?.let {
            if (it.isRunning) {
                it.removeAllUpdateListeners()
                it.removeAllListeners()
                it.cancel()
                statusAnimator = null
            }
        }

        roleAnimator?.let {
            if (it.isRunning) {
                it.removeAllUpdateListeners()
                it.removeAllListeners()
                it.cancel()
                roleAnimator = null
            }
        }
    }

    /**
     * Sets the title and tints the status arrow, then installs three touch listeners that each
     * collapse whichever panel is open, checking status before role so at most one panel toggles
     * per event. Each returns false, so typing, scrolling and other touch handling continue
     * normally.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("联盟管理")

        AppContext.tintDrawable(mBinding.vStatusDown.background, R.color.blue_3a75f3)

        // Touching the search box closes an open filter panel before the keyboard takes input.
        mBinding.etQuery.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (mBinding.rvSelectorStatus.height > 0) {
                    //状态筛选折叠
                    val height1 =
                        AppContext.getViewHeight(mBinding.rvSelectorStatus)
                    toggleStatusPanel(
                        mBinding.llSelectorStatus,
                        mBinding.vStatusDown,
                        mBinding.llSelectorStatusInner.height + height1
                    )
                } else if (mBinding.rvSelectorRole.height > 0) {
                    //角色筛选折叠
                    val height1 =
                        mBinding.llSelectorRoleInner.height
                    val height =
                        AppContext.getViewHeight(mBinding.rvSelectorRole)
                    toggleRolePanel(
                        mBinding.llSelectorRole,
                        mBinding.vRoleDown,
                        height1 + height
                    )
                }
                return false
            }

        })

        // Fires for every touch event during a scroll; the isRunning check in the toggles drops
        // the repeats while a collapse is animating.
        mBinding.recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (mBinding.rvSelectorStatus.height > 0) {
                    //状态筛选折叠
                    val height1 =
                        AppContext.getViewHeight(mBinding.rvSelectorStatus)
                    toggleStatusPanel(
                        mBinding.llSelectorStatus,
                        mBinding.vStatusDown,
                        mBinding.llSelectorStatusInner.height + height1
                    )
                } else if (mBinding.rvSelectorRole.height > 0) {
                    //角色筛选折叠
                    val height1 =
                        mBinding.llSelectorRoleInner.height
                    val height =
                        AppContext.getViewHeight(mBinding.rvSelectorRole)
                    toggleRolePanel(
                        mBinding.llSelectorRole,
                        mBinding.vRoleDown,
                        height1 + height
                    )
                }
                return false
            }

        })

        // Covers touches that reach the fragment's root view outside the other two views.
        rootView!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (mBinding.rvSelectorStatus.height > 0) {
                    //状态筛选折叠
                    val height1 =
                        AppContext.getViewHeight(mBinding.rvSelectorStatus)
                    toggleStatusPanel(
                        mBinding.llSelectorStatus,
                        mBinding.vStatusDown,
                        mBinding.llSelectorStatusInner.height + height1
                    )
                } else if (mBinding.rvSelectorRole.height > 0) {
                    //角色筛选折叠
                    val height1 =
                        mBinding.llSelectorRoleInner.height
                    val height =
                        AppContext.getViewHeight(mBinding.rvSelectorRole)
                    toggleRolePanel(
                        mBinding.llSelectorRole,
                        mBinding.vRoleDown,
                        height1 + height
                    )
                }
                return false
            }

        })
    }

    /**
     * Builds the fragment with the given bundle, which may be null, as its arguments and pushes it
     * onto the caller's fragment stack.
     */
    companion object {
        fun start(supportFragment: SupportFragment, bundle: Bundle?) {
            val uf = UnionManageFragment()
            uf.setArguments(bundle)
            supportFragment.start(uf)
        }
    }
}
