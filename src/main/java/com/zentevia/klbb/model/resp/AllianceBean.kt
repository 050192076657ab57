package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of alliance members (agency/alliance/page).
 */
class AllianceBean {
    var content: MutableList<ContentBean> = ArrayList()
    var first = false
    var last = false
    var number = 0
    var size = 0
    var totalElements = 0
    var totalPages = 0

    class ContentBean : RecyclerItem() {
        var agencyNo: Long = 0
        var agencyName = ""
        var agencyType = ""
        var phoneNo = ""
        var createTime: Long = 0
        var customerCount = 0
    }
}
