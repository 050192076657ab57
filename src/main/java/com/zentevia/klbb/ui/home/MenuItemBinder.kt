/*
 * Binds one FunctionBean to a home menu cell. It loads the image with Glide, sets the name and
 * attaches a click listener that routes the tap. When HomeFragment reports that signing is
 * enabled, a missing or non-SUCCESS sign status sends the tap to the sign flow. Otherwise the tap
 * is logged as an analytics event and dispatched in priority order: child items, tags 1 to 8, tag
 * 10, a web URL, and finally a toast. The nested callbacks reach the clicked bean through the
 * inner-class chain.
 */
package com.zentevia.klbb.ui.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.callback.ItemBinder
import app.callback.OnAuthStateListener
import app.callback.OnAuthStateListener.AuthState
import app.picker.callback.ActionListener
import com.bumptech.glide.Glide
import com.velrorio.base.basic.WebFragment
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.model.resp.FunctionBean
import com.zentevia.klbb.ui.IDFragment
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment
import ui.toast.ToastHelper
import java.util.LinkedHashMap

class MenuItemBinder<T>(private val fragment: HomeFragment) : ItemBinder<FunctionBean> {
    override fun onBind(bean: FunctionBean, rootView: View, position: Int) {
        val ivMenu = rootView.findViewById<ImageView>(R.id.iv_menu)
        val tvMenu = rootView.findViewById<TextView>(R.id.tv_menu)
        Glide.with(ivMenu).load(bean.imgUrl).into(ivMenu)
        tvMenu.text = bean.menuName
        // A new listener is created on every bind and captures this bean, so a recycled view
        // routes to the item it currently shows.
        rootView.setOnClickListener(MenuItemClickListener(bean))
    }

    private inner class MenuItemClickListener(private val function: FunctionBean) : View.OnClickListener {
        override fun onClick(v: View) {
            if (HomeFragment.isSignEnabled(fragment)) {
                // Without a successful sign status the sign flow is opened instead of the menu item
                if (HomeFragment.getSignStatus(fragment) == null || HomeFragment.getSignStatus(fragment)!!.signStatus != "SUCCESS") {
                    HomeFragment.openSignFlowFor(fragment, function, HomeFragment.getSignStatus(fragment))
                    return
                }
            }
            // menuTag must parse as an integer, because a non-numeric tag throws
            // NumberFormatException here, before the analytics event is sent.
            val tag = Integer.parseInt(function.menuTag)
            val rightType = function.rightType
            // A LinkedHashMap keeps the event parameters in insertion order, tag first and then
            // name.
            val params: MutableMap<String, String?> = LinkedHashMap<String, String?>()
            params["htkHomeItemTag"] = function.menuTag
            params["htkHomeItemName"] = function.menuName
            MobclickAgent.onEvent(fragment.context, "htkPageEvent", params)
            // Children take precedence over the tag, so an item with tag 3 and a non-empty child
            // list still opens the sub-menu.
            if (function.child != null && !function.child!!.isEmpty()) {
                val bundle = Bundle()
                // The list is copied into an ArrayList because putParcelableArrayList only accepts
                // that type.
                bundle.putParcelableArrayList("childList", ArrayList(function.child!!))
                bundle.putString("key_web_title", function.menuName)
                HomeMenuSubFragment.start(fragment.parentFragment as SupportFragment, bundle)
            } else if (tag >= 1 && tag <= 8) {
                // Tags 1 to 8 inclusive share one path, and the tag is passed into both callbacks
                // so openMenuItem knows which item to open.
                HomeFragment.runAuthOrActionStatic(fragment, rightType, MenuItemOpenCallback(tag), MenuItemAuthStatusCallback(tag))
            } else if (tag == 10) {
                // For tag 10 the click ends here unless the permission check returns true.
                if (HomeFragment.checkLocationPermission(fragment)) {
                    HomeFragment.handleLocationFunction(fragment, function)
                }
            } else if (!TextUtils.isEmpty(function.htmlUrl)) {
                HomeFragment.runAuthOrActionStatic(fragment, rightType, MenuItemWebCallback(), MenuItemWebAuthStatusCallback())
            } else {
                ToastHelper.showShort("功能正在开发...敬请期待...")
            }
        }

        /**
         * Invoked when runAuthOrActionStatic confirms the action directly, and opens the tagged
         * item.
         */
        private inner class MenuItemOpenCallback(private val tag: Int) : ActionListener {
            override fun onConfirm() {
                HomeFragment.openMenuItem(fragment, tag, function)
            }
        }

        /**
         * AUTHED opens the tagged item, AUTH_NO launches IDFragment, and any other state does
         * nothing.
         */
        private inner class MenuItemAuthStatusCallback(private val tag: Int) : OnAuthStateListener {
            override fun onAuthStateChanged(authState: AuthState) {
                if (authState === AuthState.AUTHED) {
                    HomeFragment.openMenuItem(fragment, tag, function)
                } else if (authState === AuthState.AUTH_NO) {
                    IDFragment.launch(fragment.parentFragment as SupportFragment, null)
                }
            }
        }

        /**
         * Opens the bean's htmlUrl in a WebFragment with the menu name as title.
         */
        private inner class MenuItemWebCallback : ActionListener {
            override fun onConfirm() {
                val args = Bundle()
                args.putString("keyWebUrl", function.htmlUrl)
                args.putString("key_web_title", function.menuName)
                WebFragment.start(fragment.parentFragment as SupportFragment, args)
            }
        }

        /**
         * Uses the same Bundle keys as MenuItemWebCallback, but only when the state is AUTHED, and
         * AUTH_NO goes to IDFragment instead.
         */
        private inner class MenuItemWebAuthStatusCallback : OnAuthStateListener {
            override fun onAuthStateChanged(authState: AuthState) {
                if (authState === AuthState.AUTHED) {
                    val args = Bundle()
                    args.putString("keyWebUrl", function.htmlUrl)
                    args.putString("key_web_title", function.menuName)
                    WebFragment.start(fragment.parentFragment as SupportFragment, args)
                } else if (authState === AuthState.AUTH_NO) {
                    IDFragment.launch(fragment.parentFragment as SupportFragment, null)
                }
            }
        }
    }
}
