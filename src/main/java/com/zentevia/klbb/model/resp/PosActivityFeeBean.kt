/*
 * Describes one fee option that can be shown as a RecyclerItem row. Most fee values are strings,
 * often paired with a matching ...Trans string.
 */
package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

class PosActivityFeeBean : RecyclerItem() {

    /**
     * This is the only numeric value, and it stays 0 until set.
     */
    var dayCardCost = 0f
    /**
     * selected starts false and feeOpen starts true on each new instance.
     */
    var selected = false
    var feeOpen = true
    var id : String = ""
    var debitFeeRate : String = ""
    var debitFeeRateTrans : String = ""
    var creditFeeRateTrans : String = ""
    var feeRateName : String = ""
    var creditFeeRate : String = ""
    var qrCodeFeeRateTrans: String = ""
    var qrCodeFeeRate: String = ""
    var debitMax : String = ""
    var type : String = ""
    var debitMaxStrTrans : String = ""
    var dayQrCodeCostTrans : String = ""
    var dayQrCodeCost : String = ""
    var ysfDiscountRateTrans : String = ""
    var ysfDiscountRate : String = ""
    var rewardMode : String = ""
    var feeRateType : String = ""
    var dayCardCostTrans : String = ""
    var cardD0 : String = ""



}
