/*
 * Shows the partner tab as a pull-to-refresh page whose data comes from PartnerPresenter, which
 * reports back through showPartnerInfo into the view model. initData builds that presenter, sets
 * the refresh listener and then triggers an immediate refresh, so it must run before any refresh.
 * Once the layout is first measured, the container's top padding slides down to zero. The two
 * navigation rows log an analytics event, check the user's auth state and open a screen from the
 * nearest MainFragment ancestor. The phone row offers to dial the referrer's number.
 */
package com.zentevia.klbb.ui.proxy

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.callback.OnAuthStateListener
import app.databinding2.HomeBinding2
import app.model3.PartnerModel
import app.picker.HeaderStyler
import app.presenter.PartnerPresenter
import app.ui.callback.PartnerCallback
import app.util.DimenUtil
import app.util.TextStyleUtil
import app.util.UserSession
import com.velrorio.base.BaseFragment
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.model.resp.PartnerBaseInfoBean
import com.zentevia.klbb.ui.IDFragment
import com.zentevia.klbb.ui.MainFragment
import com.zentevia.letk.R
import java.util.LinkedHashMap

class ProxyTabFragment : BaseFragment<HomeBinding2, PartnerModel>(), PartnerCallback {

    /**
     * Kept so onDestroy can stop a padding animation that is still running.
     */
    private var animator: ValueAnimator? = null
    /**
     * Created in initData; the refresh listener dereferences it with !!, so a refresh before
     * initData would throw.
     */
    private var presenter: PartnerPresenter? = null

    /**
     * Presenter callback: stores the loaded info in the view model, and a non-null value there is
     * what later refreshes and the phone row test for.
     */
    override fun showPartnerInfo(
        partnerBaseInfoBean: PartnerBaseInfoBean
    ) {
        viewModel!!.partnerInfo = partnerBaseInfoBean
    }


    /**
     * Animates the container's top padding from its current value down to 0 over 300 ms, slowing
     * toward the end; for a starting padding of 120 px, each frame sets a value between 120 and 0
     * and the last frame sets 0. Left, right and bottom padding are forced to 0 on every frame.
     */
    fun animatePadding() {
        animator = ValueAnimator.ofInt(mBinding.flLayout.paddingTop, 0).apply {
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                mBinding.flLayout.setPadding(0, animatedValue, 0, 0) // 调整顶部 padding
            }
            interpolator = DecelerateInterpolator() // 使用减速插值器
            duration = 300 // 设置动画时长
            start()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_tab_proxy

    override fun getVariableId(): Int = 33

    override fun initData() {
        presenter = PartnerPresenter(this)
        HeaderStyler.applyHeaderStyle(mBinding.header)
        //下拉刷新
        mBinding.swipeLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout?) {
                // A refresh also asks the parent ProxyFragment to reload invoice info only once
                // partner info has loaded, so the first automatic refresh skips it; the cast
                // throws if the parent is some other fragment.
                if(viewModel!!.partnerInfo != null){
                    (parentFragment as ProxyFragment).requestInvoiceInfo()
                }
                presenter!!.loadPartnerInfo(mBinding.swipeLayout)
            }
        })
        mBinding.swipeLayout.setEnableLoadMore(false)
        // A zero-delay refresh runs the listener above and so loads the first data; it must come
        // after the presenter is created and the listener is set.
        mBinding.swipeLayout.autoRefresh(0)

        //点击跳转
        mBinding.cardLayout.setOnClickListener(this)
        mBinding.bannerLayout.setOnClickListener(this)
        mBinding.topLayout.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Waits for the first layout pass so the container's measured padding is known before
        // animating it; the listener removes itself, so the animation runs once per created view.
        mBinding.flLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.flLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)  // 避免多次调用
                animatePadding()
            }
        })
    }

    /**
     * Dispatches by view id. The two navigation rows log an analytics event and then branch on the
     * user's auth state, and the phone row needs loaded partner info.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.rl_proxy -> {
                //友盟事件
                val map: MutableMap<String, String> = LinkedHashMap()
                map["htkAgent"] = "合作方管理"

                MobclickAgent.onEvent(
                    context,
                    "htkPageEvent",
                    map
                )
                UserSession.getUserInfo().checkAuth(object : OnAuthStateListener {
                    override fun onAuthStateChanged(authStatus: OnAuthStateListener.AuthState) {
                        when (authStatus) {
                            OnAuthStateListener.AuthState.AUTHED -> {
                                // Walks up the parent chain to the nearest MainFragment to host
                                // the new screen; if no ancestor is a MainFragment, the chain
                                // reaches null and the !! throws.
                                var parent = parentFragment
                                while (parent !is MainFragment) {
                                    parent = parent!!.parentFragment
                                }
                                ProxyManageFragment.start(parent, null)
                            }

                            else -> {
                                // When not authed, the same walk is made, but the identity screen
                                // is opened instead.
                                var parentFragment = parentFragment
                                while (parentFragment !is MainFragment) {
                                    parentFragment = parentFragment!!.parentFragment
                                }
                                IDFragment.launch(parentFragment, null)
                            }
                        }
                    }
                })

            }
            R.id.rl_expand -> {
                //友盟事件
                val map: MutableMap<String, String> = LinkedHashMap()
                map["htkAgent"] = "合作方拓展"

                MobclickAgent.onEvent(
                    context,
                    "htkPageEvent",
                    map
                )
                UserSession.getUserInfo().checkAuth(object : OnAuthStateListener {
                    override fun onAuthStateChanged(authStatus: OnAuthStateListener.AuthState) {
                        when (authStatus) {
                            OnAuthStateListener.AuthState.AUTHED -> {
                                var parent = parentFragment
                                while (parent !is MainFragment) {
                                    parent = parent!!.parentFragment
                                }
                                ProxyExpandOuterFragment.launch(parent as MainFragment, null)
                            }

                            else -> {
                                var parent = parentFragment
                                while (parent !is MainFragment) {
                                    parent = parent!!.parentFragment
                                }
                                IDFragment.launch(parent as MainFragment, null)
                            }
                        }
                    }
                })

            }

            R.id.rl_phone -> {
                // Does nothing until partner info has loaded, since the dialog needs the
                // referrer's phone number.
                if (viewModel!!.partnerInfo == null) {
                    return
                }
                val str = StringBuilder().append("推荐人电话").append(viewModel!!.partnerInfo!!.parentPhoneNo).toString()
                val dialog = MaterialDialog(context!!).apply {
                    title(null, "提示")
                    // The label before the number is five characters long, so colouring from index
                    // 5 to length + 5 covers just the number: an 11-digit number is coloured from
                    // 5 to 16.
                    message(
                        null, TextStyleUtil.colorRange(
                            str,
                            this@ProxyTabFragment.context!!.resources.getColor(R.color.red_f94945),
                            5,
                            viewModel!!.partnerInfo!!.parentPhoneNo.length + 5
                        )
                    )
                    negativeButton(
                        null,
                        TextStyleUtil.colorText(
                            "取消",
                            this@ProxyTabFragment.context!!.resources.getColor(R.color.blue_3a75f3)
                        )
                    )
                    positiveButton(
                        null,
                        TextStyleUtil.colorText(
                            "拨打",
                            this@ProxyTabFragment.context!!.resources.getColor(R.color.blue_3a75f3)
                        )
                    ) {
                        dialPhone(viewModel!!.partnerInfo!!.parentPhoneNo)
                    }
                    // Ties the dialog to the activity's lifecycle; with cancelable(false), it
                    // closes only through its buttons.
                    lifecycleOwner(activity!!)
                    cornerRadius(DimenUtil.dpToPx(2), null)
                    cancelable(false)
                }
                dialog.show()
            }
        }
    }

    /**
     * Opens the dialer prefilled with the number through a tel: URI; ACTION_DIAL only fills in the
     * dialer and does not place the call itself.
     */
    private fun dialPhone(phoneNumber: String) {
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        startActivity(dialIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels and detaches the animation only if it is still running; an animator that has
        // already finished stays referenced.
        animator?.let {
            if (it.isRunning) {
                it.cancel()
                it.removeAllUpdateListeners()
                animator = null
            }
        }
    }
}
