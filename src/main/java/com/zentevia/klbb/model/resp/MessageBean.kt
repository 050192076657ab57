/*
 * A message record whose string fields all default to empty. It is open for subclassing and
 * Serializable, so it can go through Java serialization.
 */
package com.zentevia.klbb.model.resp

import java.io.Serializable

open class MessageBean : Serializable {
    var androidModel: String = ""
    var androidProperties: String = ""
    var briefContent: String = ""
    var createTime: String = ""
    var h5Url: String = ""
    var id: String = ""
    var isRead: String = ""
    var linkUrl: String = ""
    var messageType = ""
    var title = ""
    var content: String = ""
    var jumps: String = ""
    var type: String = ""
    var readStatus: String = ""
}
