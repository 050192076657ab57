package com.zentevia.klbb.model.resp

/**
 * 三要素验证返回实体
 */
class ThreeEleMentBean {
    /**状态、状态码*/
    var status = ""

    /**备注*/
    var message = ""
}
