package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of the user's messages (notice/info/my).
 */
class NoticeInfoMyBean {
    var content: MutableList<ContentBean> = ArrayList()
    var first = false
    var last = false
    var number = 0
    var size = 0
    var totalElements = 0
    var totalPages = 0

    class ContentBean : RecyclerItem() {
        var id = ""
        var title = ""
        var content = ""
        var createTime: Long = 0
    }
}
