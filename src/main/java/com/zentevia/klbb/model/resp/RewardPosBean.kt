package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of terminals whose reward mode can change (pos/reward/change/page).
 */
class RewardPosBean {
    var content: MutableList<ContentBean> = ArrayList()
    var totalElements = 0

    class ContentBean : RecyclerItem() {
        var posSn = ""
        var posType = ""
        var rewardMode = ""
        var bindStatus = 0
        var isSelected = false
    }
}
