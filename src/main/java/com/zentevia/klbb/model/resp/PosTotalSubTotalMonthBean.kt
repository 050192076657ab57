package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of a sub-agent's terminal totals per month (pos/total/sub/total/month).
 */
class PosTotalSubTotalMonthBean {
    var content: MutableList<ContentBean> = ArrayList()

    class ContentBean : RecyclerItem() {
        var countMonth = ""
        var total = 0
        var depositTotal = 0
        var dqDepositTotal = 0
    }
}
