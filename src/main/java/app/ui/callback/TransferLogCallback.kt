package app.ui.callback

import com.zentevia.klbb.model.resp.DictionaryBean
import com.zentevia.klbb.model.resp.TransferLogBean

/**
 * Callback for a transfer log, a dictionary list without the type tag that FeeLogCallback uses,
 * and a nullable message.
 */
interface TransferLogCallback {
    fun showTransferLog(transferLog: TransferLogBean)
    fun showDictionary(mutableList: List<DictionaryBean>)
    fun showMessage(msg: String?)
}
