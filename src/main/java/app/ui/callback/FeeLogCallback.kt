/*
 * Callback for a fee log, dictionary entries tagged with a type string, nullable messages and an
 * empty state.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.DictionaryBean
import com.zentevia.klbb.model.resp.FeeLogBean

interface FeeLogCallback {
    fun showFeeLog(feeLog: FeeLogBean)
    fun showDictionary(type:String,mutableList: List<DictionaryBean>)
    fun showMessage(msg: String?)
    fun showEmpty()
}
