/*
 * Single-method callback that receives a PosBillUpdateBean; PosTransferCallback and
 * PosSelectCallback declare the same signature.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.PosBillUpdateBean

interface BillUpdateCallback {
    fun showBillUpdate(billUpdate: PosBillUpdateBean)
}
