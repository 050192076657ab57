/*
 * Holds one page of sub-agent rows; content starts empty, and each row is a RecyclerItem, so list
 * adapters can bind it directly.
 */
package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of sub-agents (agent/data/detail).
 */
class AgentDataDetaiBean {
    var content: MutableList<ContentBean> = ArrayList()

    class ContentBean : RecyclerItem() {
        var agentNo: Long = 0
        var agentName = ""
        var phoneNo = ""
        var realNameStatus = ""
        var openTime: Long = 0
        var customerCount = 0
        var subAgentCount = 0
    }
}
