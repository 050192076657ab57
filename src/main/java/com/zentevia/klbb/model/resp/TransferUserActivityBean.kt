package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of sub-agents a terminal can be transferred to (pos/transfer/serch).
 */
class TransferUserActivityBean {
    var content: MutableList<ContentBean> = ArrayList()

    class ContentBean : RecyclerItem() {
        var agentNo = ""
        var fullName = ""
        var phoneNo = ""
        var agentRole = ""
    }
}
