/*
 * Describes a recycler-list menu item with nested child beans and a list of rights, and derives
 * one authorisation flag from the rights of type REAL_NAME.
 */
package com.zentevia.klbb.model.resp

import android.text.TextUtils
import app.adapter.RecyclerItem

class FunctionBean : RecyclerItem() {
    var child: List<HomeChildBean>? = null
    var htmlUrl: String = ""
    var id: String = ""
    var androidUrl: String = ""
    var h5Url: String = ""
    var imgUrl: String = ""
    var iosUrl: String = ""
    var jumpType: String = ""
    var menuLevel: String = ""
    var menuName: String = ""
    var menuOrder: String = ""
    var remark: String = ""
    var menuTag: String = ""
    var menuType: String = ""
    var status: String = ""
    var rightType: String = ""
    /**
     * Starts as the text of an empty JSON object rather than an empty string.
     */
    var extend: String = "{}"

    var menuRights: ArrayList<MenuRights>? = null

    /**
     * Returns false when menuRights is null or holds no REAL_NAME entry. Otherwise the flag is
     * overwritten once per matching entry, so only the last REAL_NAME entry's isPass decides the
     * result.
     */
    fun needAuth(): Boolean {
        val rt = menuRights
        var isPass = false
        if (rt != null) {
            val aLl: ArrayList<MenuRights> = ArrayList()
            rt.forEach {
                if (it.rightType == "REAL_NAME") {
                    aLl.add(it)
                }
            }
            aLl.forEach { isPass = it.isPass() }
        }
        return isPass
    }

    class MenuRights {
        val id: String = ""
        val rightName: String = ""
        val rightType: String = ""
        val rightStatus: String = ""
        fun isPass(): Boolean {
            // True for any rightStatus except the empty string.
            return !TextUtils.equals("", rightStatus)
        }
    }

    class Extends {
        var poster: String = ""
        var posterDark: String = ""
        var posterHalf: String = ""
        var posterHalfDark: String = ""
    }
}
