/*
 * Callback for a read-only CompanyBean list, plus two separate hooks that each take raw JsonObject
 * data.
 */
package app.ui.callback

import com.google.gson.JsonObject
import com.zentevia.klbb.model.resp.CompanyBean

interface CompanyCallback {
    fun showCompanyList(mutableList: List<CompanyBean>)
    fun showCompanyResult(jsonObject: JsonObject)
    fun showCompanyDetail(jsonObject: JsonObject)
}
