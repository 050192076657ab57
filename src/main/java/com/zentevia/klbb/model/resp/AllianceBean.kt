/*
 * Holds one page of alliance rows; content starts as an empty list, and each ContentBean is a
 * RecyclerItem that list adapters can bind.
 */
package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of alliance members (agency/alliance/page).
 */
class AllianceBean {
    var content: MutableList<ContentBean> = ArrayList()

    class ContentBean : RecyclerItem() {
        var agencyNo: Long = 0
        var agencyName = ""
        var agencyType = ""
        var phoneNo = ""
        var createTime: Long = 0
        var customerCount = 0
    }
}
