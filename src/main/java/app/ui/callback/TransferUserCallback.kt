package app.ui.callback

import com.zentevia.klbb.model.resp.DictionaryBean
import com.zentevia.klbb.model.resp.PosTransferBean
import com.zentevia.klbb.model.resp.TransferUserActivityBean

/**
 * Callback for user transfer. It receives dictionary entries, a transfer and its result (both
 * PosTransferBean), user activity data and a nullable message.
 */
interface TransferUserCallback {
    fun showDictionary(mutableList: List<DictionaryBean>)
    fun showTransfer(transfer: PosTransferBean)
    fun showTransferResult(resultBean: PosTransferBean)
    fun showUserActivity(activityBean: TransferUserActivityBean)
    fun showMessage(msg: String?)
}
