package app.ui.callback

import com.google.gson.JsonObject
import com.zentevia.klbb.model.resp.AllianceDefaultBean

/**
 * Default entries arrive either as a read-only list or as untyped JSON.
 */
interface AllianceDefaultCallback {
    fun showDefaultList(mutableList: List<AllianceDefaultBean>)
    fun showDefaultJson(jsonObject: JsonObject)
}
