/*
 * Callback for POS activity data. It receives CSBean lists with flags, raw JSON in two hooks, an
 * activity fee list and a nullable message.
 */
package app.ui.callback

import com.google.gson.JsonObject
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.PosActivityFeeBean

interface PosActivityCallback {
    /**
     * Here the flag comes first, but in showCsListWithFlag it comes last, so the argument order
     * differs between the two list hooks.
     */
    fun showActivityList(flag:Boolean,mutableList: List<CSBean>)
    fun showActivityJson(jsonObject: JsonObject)
    fun showActivityResult(jsonObject: JsonObject)
    fun showActivityFees(mutableList: List<PosActivityFeeBean>)
    fun showCsListWithFlag(mutableList: List<CSBean>,flag:Boolean)
    fun showMessage(msg: String?)
}
