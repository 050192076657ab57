package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of terminal totals per sub-agent (pos/total/sub/list).
 */
class PosTotalSubListBean {
    var content: MutableList<ContentBean> = ArrayList()

    class ContentBean : RecyclerItem() {
        var agentNo = ""
        var agentName = ""
        var totalTerminal = 0
        var depositTotal = 0
        var dqDepositTotal = 0
    }
}
