/*
 * Shows the alliance tab, built the same way as the partner tab: initData creates
 * UnionDetailPresenter, sets a pull-to-refresh listener and refreshes at once, and the presenter's
 * showUnionDetail callback stores the result in the view model. After the first layout, the
 * container's top padding slides to zero. The two rows log an analytics event and check the user's
 * auth state. When authed, they open the default-subsidy or alliance-management screen from the
 * nearest MainFragment ancestor; otherwise they open the identity screen from the direct parent.
 */
package com.zentevia.klbb.ui.proxy

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import app.callback.OnAuthStateListener
import app.databinding2.UnionDetailBinding
import app.model3.UnionModel
import app.picker.HeaderStyler
import app.presenter.UnionDetailPresenter
import app.ui.callback.UnionDetailCallback
import app.util.UserSession
import com.velrorio.base.BaseFragment
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.model.resp.UnionDetailBean
import com.zentevia.klbb.ui.IDFragment
import com.zentevia.klbb.ui.MainFragment
import com.zentevia.letk.R
import java.util.LinkedHashMap
import me.yokeyword.fragmentation.SupportFragment

class UnionTabFragment : BaseFragment<UnionDetailBinding, UnionModel>(), UnionDetailCallback{
    private var animator: ValueAnimator? = null
    private var presenter: UnionDetailPresenter? = null

    /**
     * Presenter callback; once unionDetail is non-null, later refreshes also reload the parent's
     * invoice info.
     */
    override fun showUnionDetail(unionDetailBean: UnionDetailBean) {
        viewModel!!.unionDetail = unionDetailBean
    }

    /**
     * Same 300 ms decelerating slide of the top padding to 0 as on the partner tab; the other
     * paddings are forced to 0 on each frame.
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

    override fun getLayoutId(): Int = R.layout.fragment_tab_union

    override fun getVariableId(): Int = 57

    override fun initData() {
        HeaderStyler.applyHeaderStyle(mBinding.header)
        mBinding.swipeLayout.setEnableLoadMore(false)
        // Created before the refresh listener is set and before autoRefresh fires, because the
        // listener reads it through currentPresenter() with !!.
        presenter = UnionDetailPresenter(this)
        //下拉刷新
        mBinding.swipeLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout?) {
                // The first automatic refresh finds unionDetail null and skips the parent call.
                // After that, each pull also asks the parent for invoice info, and the cast
                // requires that parent to be a ProxyFragment.
                if(viewModel!!.unionDetail != null){
                    (parentFragment as ProxyFragment).requestInvoiceInfo()
                }
                currentPresenter()!!.loadUnionDetail(mBinding.swipeLayout)
            }
        })
        // A zero-delay refresh loads the first detail as soon as the view is set up.
        mBinding.swipeLayout.autoRefresh(0)

        mBinding.rlUnionExpand.setOnClickListener(this)
        mBinding.rlUnionManage.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once on the first layout, then unregisters, so the padding animates only once per
        // created view.
        mBinding.flLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.flLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)  // 避免多次调用
                animatePadding()
            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.rl_union_expand->{
                //友盟事件
                val map: MutableMap<String, String> = LinkedHashMap()
                map["htkAgent"] = "默认补贴"

                MobclickAgent.onEvent(
                    context,
                    "htkPageEvent",
                    map
                )
                UserSession.getUserInfo().checkAuth(object : OnAuthStateListener {
                    override fun onAuthStateChanged(authStatus: OnAuthStateListener.AuthState) {
                        when (authStatus) {
                            OnAuthStateListener.AuthState.AUTHED -> {
                                // Authed users get the screen started from the nearest
                                // MainFragment ancestor; the loop throws through !! if no such
                                // ancestor exists.
                                var parent = parentFragment
                                while (parent !is MainFragment) {
                                    parent = parent!!.parentFragment
                                }
                                AllianceDefaultFragment.launch(parent, null)
                            }

                            else -> {
                                // When not authed, the identity screen launches from the direct
                                // parent instead, which must be a SupportFragment or the cast
                                // throws.
                                IDFragment.launch(parentFragment as SupportFragment, null)
                            }
                        }
                    }
                })

            }
            R.id.rl_union_manage->{
                //友盟事件
                val map: MutableMap<String, String> = LinkedHashMap()
                map["htkAgent"] = "联盟管理"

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
                                // The cast repeats what the loop has already established, since
                                // the loop exits only on a MainFragment.
                                UnionManageFragment.start(parent as MainFragment, null)
                            }

                            else -> {
                                IDFragment.launch(parentFragment as SupportFragment, null)
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and detaches the animator only while it runs; one that has finished is left as it
        // is.
        animator?.let {
            if (it.isRunning) {
                it.cancel()
                it.removeAllUpdateListeners()
                animator = null
            }
        }
    }

    /**
     * Exposes the presenter, which stays null until initData runs; the refresh listener reads it
     * through here.
     */
    fun currentPresenter() = presenter
}
