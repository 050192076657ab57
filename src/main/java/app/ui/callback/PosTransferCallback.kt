package app.ui.callback

import com.zentevia.klbb.model.resp.PosBillUpdateBean
import com.zentevia.klbb.model.resp.PosTransferBean

/**
 * Callback for a transfer bean and a bill update bean; PosSelectCallback also declares both
 * methods.
 */
interface PosTransferCallback {
    fun showTransfer(transfer: PosTransferBean)
    fun showBillUpdate(billUpdate: PosBillUpdateBean)
}
