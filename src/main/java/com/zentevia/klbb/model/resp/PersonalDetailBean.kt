/*
 * Carries a user's personal, receiving-address and agent fields as strings. Its getters return
 * masked or labelled copies for display, and each masking getter returns the raw value when
 * MaskUtils throws.
 */
package com.zentevia.klbb.model.resp

import app.util.MaskUtils

class PersonalDetailBean {
    var addressId: String = ""  //地址id
    var city: String = ""
    var cityCode: String = ""
    var identityNo: String = ""
    var name: String = ""
    var phoneNo: String = ""
    var province: String = ""
    var provinceCode: String = ""
    var realName: String = ""
    var receiveDetail: String = ""
    var userName: String = ""
    var userNo: String = ""
    var empIdentityNo: String = ""
    var agentNo: String = ""
    var receiveName: String = ""
    var receivePhone: String = ""
    var receiveAddress: String = ""
    var msg: String = ""
    var cost = ""
    var agentName : String = ""
    var bankAccountNo : String = ""
    fun encryptPhoneNo() : String{
        return try {
            MaskUtils.maskPhone(phoneNo)
        }catch (e:Exception){
            phoneNo
        }
    }
    /**
     * Kotlin keeps this apart from the agentName property, whose getter is getAgentName, so both
     * can be called.
     */
    fun agentName(): String {
        return try {
            MaskUtils.maskName(agentName)
        }catch (e:Exception){
            agentName
        }
    }
    /**
     * Prepends a fixed label, so an agentNo of "A001" yields the label followed directly by
     * "A001".
     */
    fun agentNo(): String {
        return "合作方编号:$agentNo"
    }

    /**脱敏*/
    fun bankAccountNo(): String {
        return try {
            // The account number uses maskMiddle, while the ID number below uses maskIdCard.
            MaskUtils.maskMiddle(bankAccountNo)
        }catch (e:Exception){
            bankAccountNo
        }
    }
    /**脱敏*/
    fun empIdentityNo(): String {
        return try {
            MaskUtils.maskIdCard(empIdentityNo)
        }catch (e:Exception){
            empIdentityNo
        }
    }

}
