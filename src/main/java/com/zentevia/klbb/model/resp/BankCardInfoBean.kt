/*
 * Holds a bank card's account, holder, identity and place strings, builds masked or formatted text
 * from them for display, and travels between Android components as a Parcelable; writeToParcel and
 * the Parcel constructor must handle the fields in the same order.
 */
package com.zentevia.klbb.model.resp

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.util.MaskUtils

class BankCardInfoBean() : Parcelable {
    var bankName = "";// 银行名称
    var bankAccountName =""// 账户名称
    var bankAccountNo =""// 卡号
    var identityNumber =""// 识别号
    var identityNo =""// 身份证号
    var provinceName =""// 省
    var cityName =""// 市
    var countyName =""// 县
    var name =""
    var subBankName =""

    var province =""// 省
    var city =""// 市
    var imgUrl =""

    var startColour =""
    var endColour =""

    /**
     * Masks the holder name through MaskUtils.maskName; if that throws, the unmasked name comes
     * back instead.
     */
    fun bankAccountName(): String {
        return try {
            MaskUtils.maskName(bankAccountName)
        } catch (e: Exception) {
            bankAccountName
        }
    }

    /**
     * Same fallback as bankAccountName(): the full card number is returned if maskMiddle throws.
     */
    fun bankAccountNoS(): String {
        return try {
            MaskUtils.maskMiddle(bankAccountNo)
        } catch (e: Exception) {
            bankAccountNo
        }
    }

    fun bankCity(): String {
        // Blank names still leave the comma, so two empty fields give ",".
        return "$provinceName,$cityName"
    }

    fun bankTail(): String {
        if (TextUtils.isEmpty(bankAccountNo)) {
            return ""
        }
        // A non-empty number needs at least four characters, e.g. "6222021234567890" gives
        // "尾号7890(结算卡)"; a shorter one throws in substring.
        return "尾号" + bankAccountNo.substring(bankAccountNo.length - 4) + "(结算卡)"
    }

    fun bankTail1(): String {
        if (TextUtils.isEmpty(bankAccountNo)) {
            return ""
        }
        // Keeps the first six and last four characters and stars the rest, e.g. "6222021234567890"
        // gives "622202******7890"; a number under six characters throws in substring.
        val sb = StringBuffer()
        sb.append(bankAccountNo.substring(0, 6))
        for (i in 6 until bankAccountNo.length - 4) {
            sb.append('*')
        }
        sb.append(bankAccountNo.substring(bankAccountNo.length - 4))
        return sb.toString();
    }

    fun identityNo(): String {
        if (TextUtils.isEmpty(identityNo)) {
            return ""
        }
        return MaskUtils.maskIdCard(identityNo)
    }

    /**
     * Reads in exactly the order writeToParcel writes; a null string throws on the !!.
     */
    constructor(parcel: Parcel) : this() {
        bankAccountNo = parcel.readString()!!
        city = parcel.readString()!!
        endColour = parcel.readString()!!
        identityNo = parcel.readString()!!
        imgUrl = parcel.readString()!!
        name = parcel.readString()!!
        province = parcel.readString()!!
        startColour = parcel.readString()!!
        subBankName = parcel.readString()!!
        bankName = parcel.readString()!!
        bankAccountName = parcel.readString()!!
        identityNumber = parcel.readString()!!
        provinceName = parcel.readString()!!
        cityName = parcel.readString()!!
        countyName = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankAccountNo)
        parcel.writeString(city)
        parcel.writeString(endColour)
        parcel.writeString(identityNo)
        parcel.writeString(imgUrl)
        parcel.writeString(name)
        parcel.writeString(province)
        parcel.writeString(startColour)
        parcel.writeString(subBankName)
        parcel.writeString(bankName)
        parcel.writeString(bankAccountName)
        parcel.writeString(identityNumber)
        parcel.writeString(provinceName)
        parcel.writeString(cityName)
        parcel.writeString(countyName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field, so this companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<BankCardInfoBean> {
        override fun createFromParcel(parcel: Parcel): BankCardInfoBean {
            return BankCardInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<BankCardInfoBean?> {
            return arrayOfNulls(size)
        }
    }


}
