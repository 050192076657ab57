/*
 * Holds a partner's summary counts and contact fields as strings. Its helpers mask the
 * recommender's name and phone, and turn the "Yes" flags into View visibility constants.
 */
package com.zentevia.klbb.model.resp

import android.text.TextUtils
import android.view.View
import app.util.MaskUtils

class PartnerBaseInfoBean {
    var selfCount: String = ""//个人开卡数
    var customerCount: String = ""//客户开卡数
    var subCount: String = ""//下级代理数
    var parentName: String = ""//客户推荐人姓名
    var parentPhoneNo: String = ""//客户推荐人手机号
    var agentName: String = ""//代理商负责人
    var agentPhone: String = ""//代理商联系方式
    var isShowReferrer = ""//是否显示推荐人
    var isShowService: String = ""//是否显示客服
    var levelRecommenderCount: String = ""//间接推荐客户开卡数
    var lowerCustomerCount: String = ""
    var lowerDetailUrl: String = ""
    var lowerRecommenderCount: String = ""
    var upperRecommenderName: String = ""//我的推荐人姓名
    var upperRecommenderPhone: String = ""


    /**
     * Passes the raw name through MaskUtils.maskName; if that throws, the unmasked name is
     * returned instead.
     */
    fun parentName(): String {
        return try {
            MaskUtils.maskName(parentName)
        } catch (e: Exception) {
            parentName
        }
    }

    /**
     * There is no catch here, so an exception from maskPhone reaches the caller.
     */
    fun canParentPhoneNo(): String {
        return MaskUtils.maskPhone(parentPhoneNo)
    }

    fun canShowReferrer(): Int {
        // The match is exact and case-sensitive: "Yes" gives VISIBLE, while "yes" or "No" gives
        // GONE.
        return if (TextUtils.equals("Yes", isShowReferrer)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun canShowService(): Int {
        if (TextUtils.equals(
                "Yes", isShowService
            )
        ) {
            return View.VISIBLE
        }
        return View.GONE
    }


}
