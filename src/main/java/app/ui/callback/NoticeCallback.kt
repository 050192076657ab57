package app.ui.callback

import com.google.gson.JsonObject
import com.zentevia.klbb.model.resp.NoticeInfoMyBean

/**
 * Callback for a NoticeInfoMyBean and for a JSON result that comes with an integer code.
 */
interface NoticeCallback {
    fun showMyNotice(noticeInfo: NoticeInfoMyBean)
    fun showNoticeResult(code: Int, jsonObject: JsonObject)
}
