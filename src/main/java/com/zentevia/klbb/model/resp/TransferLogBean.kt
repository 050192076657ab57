package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of terminal transfer records (pos/transfer/log).
 */
class TransferLogBean {
    var content: MutableList<ContentBean> = ArrayList()
    var first = false
    var last = false
    var number = 0
    var size = 0
    var totalElements = 0
    var totalPages = 0

    class ContentBean : RecyclerItem() {
        var posSn = ""
        var agentName = ""
        var transfTime = ""
        var batchStatus = ""
        var batchMsg = ""
    }
}
