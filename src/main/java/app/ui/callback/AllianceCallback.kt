/*
 * Callback that receives either a read-only CostAllianceBean list or untyped JsonObject data.
 */
package app.ui.callback

import com.google.gson.JsonObject
import com.zentevia.klbb.model.resp.CostAllianceBean

interface AllianceCallback {
    fun showAllianceList(mutableList: List<CostAllianceBean>)
    fun showAllianceJson(jsonObject: JsonObject)
}
