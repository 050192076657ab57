package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of fee and activity change records (pos/activity/change/log).
 */
class FeeLogBean {
    var content: MutableList<ContentBean> = ArrayList()

    class ContentBean : RecyclerItem() {
        var posSn = ""
        var agentNo = ""
        var agentName = ""
        var createTimeTrans = ""
        var typeTrans = ""
        var status = ""
        var remark = ""
        var reason: String? = null
    }
}
