package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of account entries (income list, monthly settlement, pending adjustments).
 */
class AccountIncomeBean {
    var content: MutableList<ContentBean> = ArrayList()

    class ContentBean : RecyclerItem() {
        var id: Long = 0
        var amount = "0"
        var subType = ""
        var businessTime = ""
        var bankName: String? = null
    }
}
