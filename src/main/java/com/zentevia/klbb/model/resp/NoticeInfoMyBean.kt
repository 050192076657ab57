package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

/**
 * One page of the user's messages (notice/info/my).
 */
class NoticeInfoMyBean {
    var content: MutableList<ContentBean> = ArrayList()

    class ContentBean : RecyclerItem() {
        var id = ""
        var title = ""
        var content = ""
        var createTime: Long = 0
    }
}
