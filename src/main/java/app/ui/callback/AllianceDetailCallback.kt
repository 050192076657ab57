/*
 * Callback for one AllianceBean plus two CSBean list hooks that share the same list-then-flag
 * parameter signature.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.AllianceBean
import com.zentevia.klbb.model.resp.CSBean

interface AllianceDetailCallback {
    fun showAlliance(allianceBean: AllianceBean)
    fun showCsListFiltered(mutableList: List<CSBean>,flag:Boolean)
    fun showCsListWithFlag(mutableList: List<CSBean>,flag:Boolean)
}
