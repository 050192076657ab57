/*
 * Holds a user's account and agent fields together with functions that format them for display.
 * The settleStatus getter turns the raw "SUCCESS" into 已绑定 and anything else into 未绑定, and
 * isSettleStatusBound checks that label. Functions named like the properties return masked values
 * through MaskUtils or formatted amounts through AmountUtil, and each masking function falls back
 * to the unmasked value if MaskUtils throws.
 */
package com.velrorio.base.model

import app.common.AmountUtil
import app.util.MaskUtils
import com.google.gson.JsonObject

class UserInfoBean {
    var businessCode: ArrayList<String>? = null

    var businessCodeSign: ArrayList<JsonObject>? = null

    var dsTotalIncome: Double = 0.0

    var totalIncome: Int = 0

    /**
     * 账户余额
     */
    var balance = "0.0"

    /**
     *套餐名称
     */
    var levelName: String = ""

    /**
     *实名等级
     */
    var realNameStatus: String = ""

    var agencyNo: String = ""

    var parentAgentNo: String = ""

    var realNameTimes: String = ""

    /**
     *SUCCESS-成功
     */
    var settleStatus: String = ""
        get() = if (field == "SUCCESS") "已绑定" else "未绑定"

    var isOnlineService: String = ""

    /**
     * 代理商编号
     */
    var agentNo: String = ""

    /**
     * 代理商名
     */
    var agentName: String = ""

    /**
     * 是否开启 YES
     */
    var isPush: String = ""

    /**
     * 服务热线
     */
    var hotLine: String = ""

    /**
     * 等级
     */
    var level: String = ""

    var role: String = ""

    var invoice: String = ""

    /**
     *联系电话
     */
    var phoneNo: String = ""

    /**
     *身份证号
     */
    var empIdentityNo: String = ""

    /**
     *银行卡号
     */
    var bankAccountNo: String = ""

    val isSettleStatusBound: Boolean
        get() = this@UserInfoBean.settleStatus == "已绑定"

    /**
     * Only the exact value "SUCCESS" counts as 已认证.
     */
    fun realNameStatus(): String = if (this.realNameStatus == "SUCCESS") "已认证" else "未认证"

    fun agentName(): String = try {
        MaskUtils.maskName(agentName)
    } catch (e: Exception){
        this@UserInfoBean.agentName
    }

    fun empIdentityNo(): String = try {
        MaskUtils.maskIdCard(empIdentityNo)
    } catch (e: Exception){
        this@UserInfoBean.empIdentityNo
    }

    /**
     * The Int is turned into a string first because formatAmount takes a string.
     */
    fun totalIncome(): String = AmountUtil.formatAmount(totalIncome.toString())

    fun encryptPhoneNo(): String = try {
        MaskUtils.maskPhone(phoneNo)
    } catch (e: Exception) {
        phoneNo
    }

    /**
     * The balance is already stored as a string, with "0.0" as its default.
     */
    fun balance(): String = AmountUtil.formatTosepara(balance)

    fun bankAccountNo(): String = try {
        MaskUtils.maskMiddle(bankAccountNo)
    } catch (e: Exception) {
        bankAccountNo
    }


}
