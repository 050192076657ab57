package app.ui.callback

import com.google.gson.JsonObject
import com.zentevia.klbb.model.resp.CostBean

/**
 * Cost list callback that takes a mutable ArrayList, with an empty-state hook and a raw JSON hook.
 */
interface CostListCallback {
    fun showCostList(mutableList: ArrayList<CostBean>)
    fun onCostEmpty()
    fun showCostJson(jsonObject: JsonObject)

}
