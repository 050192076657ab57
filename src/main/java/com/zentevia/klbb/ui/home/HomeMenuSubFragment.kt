/*
 * Shows a second-level home menu as a list of child entries passed in through the fragment's
 * arguments, and routes each tap to a screen. onViewCreated reads the title and the "childList"
 * parcelable list, then binds the rows through HomeChildAdapter with MenuItemBinder. On a tap,
 * entries with a menuTag from 1 to 8 go through requireAuth and then handleMenuItem. Any other
 * entry either shows a toast when it has no htmlUrl, or goes through requireAuth and then opens
 * htmlUrl in WebFragment. Callers of start must pass a Bundle holding "childList", because
 * onViewCreated asserts that both the arguments and the list are non-null.
 */
package com.zentevia.klbb.ui.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseRecyclerAdapter
import app.adapter2.HomeChildAdapter
import app.callback.ItemBinder
import app.callback.OnAuthStateListener
import app.callback.OnAuthStateListener.AuthState
import app.databinding2.BaseRecyclerBinding
import app.model3.FeeModel
import app.picker.callback.ActionListener
import app.util.UserSession
import com.bumptech.glide.Glide
import com.velrorio.base.BaseFragment
import com.velrorio.base.basic.WebFragment
import com.zentevia.klbb.model.resp.HomeChildBean
import com.zentevia.klbb.ui.IDFragment
import com.zentevia.klbb.ui.home.merchant.MerchantManageFragment
import com.zentevia.klbb.ui.home.terminal.TerminalFragment
import com.zentevia.klbb.ui.proxy.ProxyExpandOuterFragment
import com.zentevia.letk.R
import ui.toast.ToastHelper
import me.yokeyword.fragmentation.SupportFragment

// 首页菜单二级页面 Fragment。
// 展示一级菜单对应的子功能列表，并根据菜单权限类型决定是否需要实名认证。
class HomeMenuSubFragment : BaseFragment<BaseRecyclerBinding, FeeModel>() {

    // 子菜单列表
    private var childList: ArrayList<HomeChildBean> = ArrayList()

    override fun getVariableId() = 7

    override fun getLayoutId() = R.layout.fragment_home_menu_sub

    override fun initData() {}

    // 初始化标题、列表和适配器。
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. 设置标题
        val title = arguments!!.getString("key_web_title", "")
        // If the key is absent the title falls back to an empty string, but arguments!! still
        // throws when start was given null extras.
        setTitle(title)

        // 2. 获取传递过来的子菜单数据
        childList = arguments!!.getParcelableArrayList("childList")!!

        // 3. 设置 RecyclerView
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter receives the same childList instance that was just read from the arguments.
        val adapter: BaseRecyclerAdapter<HomeChildBean> = HomeChildAdapter(childList, R.layout.item_menu_sub, MenuItemBinder())
        adapter.setStripeEnabled(false)
        mBinding.recyclerView.adapter = adapter
    }

    // 菜单项数据绑定器，负责图标、标题和点击事件。
    inner class MenuItemBinder : ItemBinder<HomeChildBean> {
        override fun onBind(item: HomeChildBean, itemView: View, position: Int) {
            val ivIcon: ImageView = itemView.findViewById(R.id.iv_head)
            val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

            // 加载图标
            val url = item.imgUrl
            Glide.with(context!!).load(url).into(ivIcon)

            // 设置标题
            tvTitle.text = item.menuName

            // 设置点击事件
            itemView.setOnClickListener(MenuItemClickListener(item))
        }

        /**
         * A new listener is created on every bind, so it always holds the bean of the row's
         * current position.
         */
        inner class MenuItemClickListener(private val bean: HomeChildBean) : View.OnClickListener {
            override fun onClick(v: View?) {
                val menuTag: Int = bean.menuTag
                val rightType = bean.rightType

                // For example, menuTag 5 with rightType "REAL_NAME" calls checkAuth first, and its
                // AUTHED result reaches handleMenuItem(5), which opens TerminalFragment.
                if (menuTag in 1..8) {
                    requireAuth(rightType, ProceedAction(menuTag), AuthResultHandler(menuTag))
                } else {
                    // An entry with menuTag 9 and an empty htmlUrl only shows the toast, while the
                    // same entry with a URL opens it in WebFragment after any required
                    // authentication.
                    if (TextUtils.isEmpty(bean.htmlUrl)) {
                        ToastHelper.showShort("功能正在开发...敬请期待...")
                    } else {
                        requireAuth(rightType, OpenWebAction(), AuthThenWebHandler())
                    }
                }
            }

            /**
             * Runs synchronously from requireAuth when the entry's rightType does not ask for
             * real-name authentication.
             */
            inner class ProceedAction(private val menuTag: Int) : ActionListener {
                override fun onConfirm() {
                    handleMenuItem(menuTag, bean)
                }
            }

            /**
             * Only AUTHED continues to the menu action and only AUTH_NO opens the identity screen;
             * any other AuthState leaves the user where they are.
             */
            inner class AuthResultHandler(private val menuTag: Int) : OnAuthStateListener {
                override fun onAuthStateChanged(authStatus: AuthState) {
                    if (authStatus === AuthState.AUTHED) {
                        handleMenuItem(menuTag, bean)
                    } else if (authStatus === AuthState.AUTH_NO) {
                        IDFragment.launch(this@HomeMenuSubFragment, null)
                    }
                }
            }

            /**
             * This mirrors OpenWebAction but runs only after checkAuth reports the user as
             * authenticated.
             */
            inner class AuthThenWebHandler : OnAuthStateListener {
                override fun onAuthStateChanged(authStatus: AuthState) {
                    if (authStatus === AuthState.AUTHED) {
                        val extras = Bundle()
                        extras.putString("keyWebUrl", bean.htmlUrl)
                        extras.putString("key_web_title", bean.menuName)
                        WebFragment.start(this@HomeMenuSubFragment, extras)
                    } else if (authStatus === AuthState.AUTH_NO) {
                        IDFragment.launch(this@HomeMenuSubFragment, null)
                    }
                }
            }

            inner class OpenWebAction : ActionListener {
                override fun onConfirm() {
                    val extras = Bundle()
                    extras.putString("keyWebUrl", bean.htmlUrl)
                    extras.putString("key_web_title", bean.menuName)
                    WebFragment.start(this@HomeMenuSubFragment, extras)
                }
            }
        }
    }

    // 根据权限类型请求实名认证，或直接继续后续操作。
    private fun requireAuth(rightType: String?, listener: ActionListener, handler: OnAuthStateListener) {
        // The match is exact and case-sensitive, so a null or differently spelled rightType skips
        // checkAuth and calls listener.onConfirm() immediately.
        if (rightType == "REAL_NAME") {
            UserSession.userInfo.checkAuth(handler)
        } else {
            listener.onConfirm()
        }
    }

    // 根据菜单序号跳转到对应业务页面。
    private fun handleMenuItem(menuTag: Int, bean: HomeChildBean) {
        // Tags 2 to 4 and tag 8 build the same web Bundle as OpenWebAction, using the entry's
        // htmlUrl and menuName.
        if (menuTag == 1) {
            // 商户管理
            MerchantManageFragment.start(this, null)
        } else if (2 <= menuTag && 4 >= menuTag) {
            // 打开网页
            val extras = Bundle()
            extras.putString("keyWebUrl", bean.htmlUrl)
            extras.putString("key_web_title", bean.menuName)
            WebFragment.start(this, extras)
        } else if (menuTag == 5) {
            // 终端
            TerminalFragment.start(this, null)
        } else if (menuTag == 7) {
            // 代理商拓展
            ProxyExpandOuterFragment.start(this, null)
        } else if (menuTag == 8) {
            // 打开网页
            val extras = Bundle()
            extras.putString("keyWebUrl", bean.htmlUrl)
            extras.putString("key_web_title", bean.menuName)
            WebFragment.start(this, extras)
        }
    }

    companion object {

        // 二级菜单页启动器，通过 Bundle 传递标题和菜单数据。
        fun start(from: SupportFragment, extras: Bundle?) {
            val fragment = HomeMenuSubFragment()
            // The Bundle is attached unchanged, so it must use the "key_web_title" and "childList"
            // keys that onViewCredated reads.
            fragment.setArguments(extras)
            from.start(fragment)
        }
    }
}
