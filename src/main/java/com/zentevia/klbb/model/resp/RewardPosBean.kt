package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of terminals whose reward mode can change (pos/reward/change/page).
 */
class RewardPosBean {
    var content: MutableList<ContentBean> = ArrayList()
    var first = false
    var last = false
    var number = 0
    var size = 0
    var totalElements = 0
    var totalPages = 0

    class ContentBean : RecyclerItem() {
        var posSn = ""
        var posType = ""
        var rewardMode = ""
        var bindStatus = 0
        var isSelected = false
    }
}
