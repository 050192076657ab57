/*
 * Drives a home screen that shows income totals, a three-column menu grid, an advert list and a
 * message icon, all filled by a HomePresenter through the HomeCallback methods. A pull-to-refresh
 * sets pendingRefreshCount to 4 and fires four presenter loads. Each of showEmptyState,
 * onRefreshFinished, showProgress and hideProgress decrements that count, and once it drops to
 * zero or below the queued messages are shown as one toast and the refresh indicator stops. Text
 * passed to the message callbacks is queued without duplicates in toastMessages instead of being
 * shown at once. When the screen becomes visible again, one totals reload runs if the last one is
 * over two minutes old. Taps on a menu item or on the income total check the user's auth state
 * before opening a web page or the ID screen.
 */
package com.zentevia.klbb.ui.home

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.velrorio.base.BaseFragment
import com.velrorio.base.basic.WebFragment
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.model.resp.AdvertisBean
import com.zentevia.klbb.model.resp.DSAppMenuBean
import com.zentevia.klbb.model.resp.NoticeInfoUnReadBean
import com.zentevia.klbb.model.resp.StandingBookTotalBean
import com.zentevia.klbb.ui.IDFragment
import com.zentevia.klbb.ui.MessageFragment
import com.zentevia.letk.R
import app.adapter2.AdvertisAdapter
import app.adapter2.DSAppMenuAdapter
import app.callback.ItemBinder
import app.callback.OnAuthStateListener
import app.config2.ApiService
import app.databinding2.AppBarMarqueeBinding
import app.model3.GoodsModel
import app.picker.HeaderStyler
import app.picker.UrlResolver
import app.presenter.HomePresenter
import app.ui.callback.HomeCallback
import app.util.AppContext
import app.util.DimenUtil
import app.util.UserSession
import app.common.AmountUtil
import ui.toast.ToastHelper
import me.yokeyword.fragmentation.SupportFragment
import java.util.TreeMap

class DSHomeFragment : BaseFragment<AppBarMarqueeBinding, GoodsModel>(), HomeCallback {
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.iv_msg -> {
                MessageFragment.start(parentFragment as SupportFragment, null)
            }
            R.id.tv_total -> {
                // The checkAuth result picks the target: AUTHED opens the history web page,
                // AUTH_NO opens IDFragment, and any other state does nothing.
                UserSession.getUserInfo().checkAuth( object : OnAuthStateListener{
                    override fun onAuthStateChanged(status: OnAuthStateListener.AuthState) {
                        when(status){
                            OnAuthStateListener.AuthState.AUTHED -> {
                                val bundle = Bundle()
                                // No separator is inserted between dsbxUrl and the path, so the
                                // base URL must end with one to give a well-formed address.
                                var url = ApiService.getEnvironment().dsbxUrl + "standingbook/history"
                                bundle.putString("keyWebUrl", url);
                                bundle.putString("key_web_title", "历史记录")
                                WebFragment.start(parentFragment as SupportFragment, bundle)
                            }
                            OnAuthStateListener.AuthState.AUTH_NO -> {
                                IDFragment.launch(parentFragment as SupportFragment,null)
                            }
                            else -> {}
                        }
                    }
                })
            }
        }
    }

    override fun getVariableId(): Int {
        return 8
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ds_home
    }

    override fun isStatusBarPaddingEnabled(): Boolean {
        return false
    }

    override fun initData() {
    }

    var pendingRefreshCount:Int = 0
    private var dsPresenter: HomePresenter? = null

    override fun onStart() {
        super.onStart()
        // The marquee flips only between onStart and onStop, which pauses it while the fragment is
        // not started.
        mBinding.marqueeView.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        mBinding.marqueeView.stopFlipping()
    }

    fun getDsPresenter(): HomePresenter? = dsPresenter
    override fun showStandingBookTotal(info: StandingBookTotalBean) {
        // onSupportVisible reads this timestamp to decide whether the totals are stale enough to
        // reload.
        UserSession.getUserInfo().LAST_REFRESH_TIME = System.currentTimeMillis()
        mBinding.tvTotal.text = AmountUtil.formatMoney(info.totalIncome.toString())
        // The safe call skips this store when userInfoModel is null.
        UserSession.getUserInfo().userInfoModel?.dsTotalIncome = info.totalIncome
        mBinding.tvTotalUnit.text = "总收入（元）"
        mBinding.tvCompany.text = AmountUtil.formatNumber(info.companySum.toString())
        mBinding.tvNoWithdraw.text = AmountUtil.formatMoney(info.noWithdrawalIncome.toString())
        mBinding.tvWithdraw.text = AmountUtil.formatMoney(info.obtainedIncome.toString())
    }

    override fun showAppMenus(items: List<DSAppMenuBean>) {
        // The list is replaced in place because the menu adapter built in setupAdapters holds this
        // same instance.
        menus.clear()
        menus.addAll(items)
        mBinding.recyclerTop.adapter!!.notifyDataSetChanged()
    }

    /**
     * Shared queue filled by showNoticeText, showToast, showErrorMessage and showWarning and
     * emptied by flushToastMessages.
     */
    val toastMessages: java.util.ArrayList<String> = ArrayList()
    override fun showNoticeText(t: String) {
        // Empty text is dropped, and a message already queued is not added again, so text repeated
        // by several loads is shown once.
        if (TextUtils.isEmpty(t)) {
            return
        }

        if (!toastMessages.contains(t)) {
            toastMessages.add(t)
        }
    }

    override fun showToast(t: String) {
        if (TextUtils.isEmpty(t)) {
            return
        }

        if (!toastMessages.contains(t)) {
            toastMessages.add(t)
        }
    }

    override fun showUnreadNotices(t: NoticeInfoUnReadBean) {
        // A count above zero selects one icon, and zero or a negative count selects the other;
        // toInt throws if unRead is not numeric text.
        if (t.unRead.toInt() > 0) {
            mBinding.ivMsg.setImageResource(R.mipmap.icon_message_read)
        } else {
            mBinding.ivMsg.setImageResource(R.mipmap.icon_message)
        }
    }

   override fun showErrorMessage(t: String) {
        if (TextUtils.isEmpty(t)) {
            return
        }

        if (!toastMessages.contains(t)) {
            toastMessages.add(t)
        }
    }

    override fun showWarning(t: String) {
        if (TextUtils.isEmpty(t)) {
            return
        }

        if (!toastMessages.contains(t)) {
            toastMessages.add(t)
        }
    }

    /**
     * Joins the queued messages with a newline between entries but not after the last, so ["a",
     * "b"] becomes "a\nb"; it returns without a toast when the queue is empty.
     */
    @Synchronized
    fun flushToastMessages() {
        if (toastMessages.isEmpty()) return

        var counter:Int = 0
        val sb:StringBuilder = StringBuilder()
        for (t in toastMessages) {
            sb.append(t)
            counter++
            if (counter < toastMessages.size) {
                sb.append('\n')
            }
        }

        // The queue is cleared before the toast is shown, so the next refresh cycle starts empty.
        toastMessages.clear()
        ToastHelper.showShort(sb.toString())
    }

    override fun showEmptyState() {
        // This is one step of the refresh countdown started in onRefresh; the toast and the end of
        // the refresh happen only when the count reaches zero or less.
        pendingRefreshCount--
        if (pendingRefreshCount <= 0) {
            flushToastMessages()
            mBinding.swipeLayout.finishRefresh(0)
        }
    }

    override fun onRefreshFinished() {
        pendingRefreshCount--
        if (pendingRefreshCount <= 0) {
            flushToastMessages()
            mBinding.swipeLayout.finishRefresh(0)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The first visibility is skipped because onViewCreated already starts a full
        // auto-refresh; only later visits reach the staleness check.
        if (!resumed) {
            resumed = true
            return
        }

        // After 500 ms the fragment is checked again for visibility and attachment, because the
        // user may have left during the delay.
        mBinding.swipeLayout.postDelayed({
            if (this@DSHomeFragment.isSupportVisible() && !isDetached) {
                var cnt: Int = 0
                // The threshold is 120 * 1000 = 120000 ms. If the last totals load was 150 s ago,
                // the count is raised by one so that a single finishing callback ends the refresh;
                // at 60 s nothing is loaded.
                if (System.currentTimeMillis() - UserSession.getUserInfo().LAST_REFRESH_TIME > 120 * 1000) {
                    cnt++
                    pendingRefreshCount++
                }

                if (cnt > 0) {
                    getDsPresenter()!!.loadStandingBookTotal(TreeMap<String, String>(),mBinding.swipeLayout)
                }
            }
        }, 500)
    }

    override fun showProgress() {
        pendingRefreshCount--
        if (pendingRefreshCount <= 0) {
            flushToastMessages()
            mBinding.swipeLayout.finishRefresh(0)
        }
    }

    override fun hideProgress() {
        pendingRefreshCount--
        if (pendingRefreshCount <= 0) {
            flushToastMessages()
            mBinding.swipeLayout.finishRefresh(0)
        }
    }

    override fun showAdvertisements(data: List<AdvertisBean>) {
        adverts.clear()
        adverts.addAll(data)
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
    }

    /**
     * Data lists owned by this fragment and handed by reference to the menu and advert adapters.
     */
    var menus: ArrayList<DSAppMenuBean> = ArrayList()
    // Scroll distance over which the title bar becomes fully opaque
    private val fadeDistance:kotlin.Float =  DimenUtil.dpToPx(200)
    private var verticalOffset: Int = 0
    /**
     * Becomes true on the first onSupportVisible call and is never reset here.
     */
    var resumed: Boolean = false
    private var adverts: ArrayList<AdvertisBean> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!AppContext.isBackgroundDisabled())    {
            //首页渐变
            mBinding.llTop.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself, so the block runs only for the first layout
                    // pass.
                    mBinding.llTop.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Pins the measured height as a fixed value before the image background is
                    // set, so the background cannot change the bar's height.
                    mBinding.llTop.layoutParams.height = mBinding.llTop.height
                    mBinding.llTop.requestLayout()
                    mBinding.llTop.setBackgroundResource(R.mipmap.pic_sun)
                }
            })
            mBinding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                    //i是垂直的偏移量
                    verticalOffset = i
                    //变色,根据y轴的偏移量,计算一个合适透明度
                    var alpha: Int = Math.max(
                            0, (255 * Math.min(
                            (-i.toFloat() / fadeDistance),
                            1.0F
                    )).toInt()
                    )
                    // toHexString yields one digit below 16, so a zero is prefixed to keep the
                    // ARGB string at eight digits; alpha 10 gives "#0A129FFF" and alpha 127 gives
                    // "#7F129FFF".
                    if (alpha < 16) {
                        mBinding.rlContent.setBackgroundColor(Color.parseColor("#0" + Integer.toHexString(
                                alpha
                        ).uppercase() + "129FFF"))
                    } else {
                        mBinding.rlContent.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(
                                alpha
                        ).uppercase() + "129FFF"))
                    }
                }

            })
        }
        HeaderStyler.applyHeaderStyle(mBinding.header)
        // The presenter must exist before autoRefresh triggers onRefresh, which dereferences it
        // with !!.
        dsPresenter = HomePresenter( this)
        mBinding.swipeLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // The value 4 matches the four loads started below; each load is expected to
                // produce one decrementing callback.
                pendingRefreshCount = 4
                getDsPresenter()!!.loadStandingBookTotal(
                        TreeMap<String, String>(), mBinding.swipeLayout
                )
                getDsPresenter()!!
                        .loadAdvert(mBinding.swipeLayout, mBinding.recyclerView)
                getDsPresenter()!!.loadMenu(mBinding.swipeLayout)
                getDsPresenter()!!.loadNoticeUnread(mBinding.swipeLayout)
            }
        })
        // Starts the first load through the listener above, without a user pull.
        mBinding.swipeLayout.autoRefresh()
        mBinding.ivMsg.setOnClickListener(this)
        mBinding.tvTotal.setOnClickListener(this)
        // showAppMenus and showAdvertisements use the adapters with !!, so they depend on this
        // having run before presenter results arrive.
        setupAdapters()
    }

    fun setupAdapters() {
        // context!! throws if the fragment is not attached when this runs.
        val layoutManager = AnimRFLinearLayoutManager(context!!)
        mBinding.recyclerView.layoutManager = layoutManager
        val advertBinder = object : ItemBinder<AdvertisBean> {
            override fun onBind(bean: AdvertisBean?, v: View?, position: Int) {
                val add = v!!.findViewById<ImageView>(R.id.iv_add)
                Glide.with(context!!).load(bean!!.imageUrl).into(add)
                // The last position is tested before the first, so a lone advert gets the fully
                // rounded shape. With three adverts, position 0 gets the top shape, 1 a white
                // background with 10 dp bottom padding, and 2 the bottom shape with no padding.
                if (position == adverts.size - 1) {
                    if (adverts.size==1) {
                        v!!.setBackgroundResource(R.drawable.shape_r10_cw)
                        v.setPadding(0,0,0,0)
                    } else {
                        v!!.setBackgroundResource(R.drawable.shape_r10_cw_b)
                        v.setPadding(0,0,0,0)
                    }
                } else if (position == 0) {
                    v!!.setBackgroundResource(R.drawable.shape_r10_cw_t)
                } else {
                    v!!.setBackgroundColor(resources.getColor(R.color.white))
                    v.setPadding(0,0,0, DimenUtil.dpToPx(10).toInt())
                }
                // A tap logs an analytics event with the advert name, then opens the advert's link
                // in a WebFragment titled with that name.
                v.findViewById<View>(R.id.iv_add).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val map: MutableMap<String, String> = LinkedHashMap()
                        map.put("htkHomeActivitiesTitle", bean.name)
                        MobclickAgent.onEvent(context, "htkPageEvent", map)
                        val bundle = Bundle()
                        bundle.putString("keyWebUrl", bean.link)
                        bundle.putString("key_web_title", bean.name)
                        WebFragment.start(parentFragment as SupportFragment, bundle)
                    }
                })
            }
        }
        val adapter =
                AdvertisAdapter(adverts, R.layout.item_ds_home_adds,
                        advertBinder
                )
        adapter.setStripeEnabled(false)
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.setLoadMoreEnable(false)
        mBinding.recyclerView.setRefreshEnable(false)
        // Menu items are laid out three per row.
        val manager3 =  GridLayoutManager(context!!, 3)
        mBinding.recyclerTop.layoutManager = manager3
        val menuBinder = object : ItemBinder<DSAppMenuBean> {
            override fun onBind(bean: DSAppMenuBean?, v: View?, position: Int) {
                val ivMenu = v!!.findViewById<ImageView>(R.id.iv_menu)
                val tvMenu = v.findViewById<TextView>(R.id.tv_menu)
                Glide.with(ivMenu).load(bean!!.imgUrl).into(ivMenu)
                tvMenu.text = bean.menuName
                v.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Only the exact status "ENABLE" proceeds; any other value, including
                        // null, shows an error toast and stops.
                        if (bean.status != "ENABLE") {
                            ToastHelper.showError("该功能未开发,敬请期待。")
                            return
                        }
                        UserSession.getUserInfo().checkAuth( object : OnAuthStateListener{
                            override fun onAuthStateChanged(status: OnAuthStateListener.AuthState) {
                                when(status){
                                    OnAuthStateListener.AuthState.AUTHED -> {
                                        val bundle = Bundle()
                                        var url = bean.htmlUrl
                                        // The menu's htmlUrl goes through UrlResolver before it is
                                        // opened.
                                        url = UrlResolver.resolveUrl(url, null)
                                        bundle.putString("keyWebUrl", url)
                                        bundle.putString("key_web_title", bean.menuName)
                                        WebFragment.start(parentFragment as SupportFragment, bundle)
                                    }
                                    OnAuthStateListener.AuthState.AUTH_NO -> {
                                        IDFragment.launch(parentFragment as SupportFragment,null)
                                    }
                                    else -> {}
                                }
                            }
                        })
                        // The event is sent for every tap on an enabled item, whatever state
                        // checkAuth reports, because it is outside the auth callback.
                        val map: MutableMap<String, String> = LinkedHashMap()
                        map.put("htkHomeItemTag", "DSBX-" + bean.menuTag)
                        map.put("htkHomeItemName", "DSBX-" + bean.menuName)
                        MobclickAgent.onEvent(context, "htkPageEvent", map)
                    }
                })
            }
        }
        val adapter2 =
                DSAppMenuAdapter(menus, R.layout.item_ds_home_top,
                        menuBinder
                )
        adapter2.setStripeEnabled(false)
        mBinding.recyclerTop.adapter = adapter2
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
