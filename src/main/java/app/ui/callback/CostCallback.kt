/*
 * Callback for a cost list, passed as a mutable ArrayList, with empty, loading and clear hooks and
 * a raw JSON hook.
 */
package app.ui.callback

import com.google.gson.JsonObject
import com.zentevia.klbb.model.resp.CostBean

interface CostCallback {
    fun showCostList(mutableList: ArrayList<CostBean>)
    fun showCostEmpty()
    fun showCostLoading()
    fun clearCost()
    fun showCostJson(jsonObject: JsonObject)
}
