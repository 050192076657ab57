/*
 * Declares what a router service offers: building and opening page URLs, reading the app's scheme,
 * version, token and appId, and adding, showing or hiding fragments in the hosting activity.
 */
package com.fenvetix.wtb.router

import androidx.fragment.app.Fragment
import router.registry.RouterService

/**
 * Extends RouterService, so any implementation is also that registry type.
 */
interface IAppRouter : RouterService {
    /**
     * 初始化
     */
    fun init()

    /**
     * 根据页面标识获取url
     */
    fun buildUrl(path: String, params: Map<String, String>): String

    /**
     * 跳转页面
     */
    fun navigate(url: String)

    /**
     * 获取scheme
     */
    val scheme: String

    /**
     * 获取当前app的版本号
     */
    val version: String

    /**
     * 获取token
     */
    val token: String

    /**
     * 获取appid
     */
    val appId: String

    /**
     * 把fragment加入到act
     */
    fun addFragment(fragment: Fragment)

    /**
     * 显示fragment
     */
    fun showFragment(fragment: Fragment)

    /**
     * 隐藏fragment
     */
    fun hideFragment(fragment: Fragment)
}
