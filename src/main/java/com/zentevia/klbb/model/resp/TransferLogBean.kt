/*
 * Holds one page of transfer rows; content starts as an empty list, so a freshly built page has no
 * rows rather than null.
 */
package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of terminal transfer records (pos/transfer/log).
 */
class TransferLogBean {
    var content: MutableList<ContentBean> = ArrayList()

    class ContentBean : RecyclerItem() {
        var posSn = ""
        var agentName = ""
        var transfTime = ""
        var batchStatus = ""
        var batchMsg = ""
    }
}
