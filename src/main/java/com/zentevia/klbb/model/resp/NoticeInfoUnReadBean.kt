/*
 * Carries an unread value as a string, empty until it is assigned.
 */
package com.zentevia.klbb.model.resp

class NoticeInfoUnReadBean {
    var unRead: String = ""
}
