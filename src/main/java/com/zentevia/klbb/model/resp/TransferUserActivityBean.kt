package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of sub-agents a terminal can be transferred to (pos/transfer/serch).
 */
class TransferUserActivityBean {
    var content: MutableList<ContentBean> = ArrayList()
    var first = false
    var last = false
    var number = 0
    var size = 0
    var totalElements = 0
    var totalPages = 0

    class ContentBean : RecyclerItem() {
        var agentNo = ""
        var fullName = ""
        var phoneNo = ""
        var agentRole = ""
    }
}
