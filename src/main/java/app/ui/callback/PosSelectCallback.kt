/*
 * Callback for a POS selection flow. It receives CSBean lists and transfer, product and bill
 * update beans, and has nullable message and error text plus empty and cancel hooks.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.PosBillUpdateBean
import com.zentevia.klbb.model.resp.PosTransferBean
import com.zentevia.klbb.model.resp.ProductPosBean

interface PosSelectCallback {
    fun showList(mutableList: List<CSBean>)
    fun showTransfer(transfer: PosTransferBean)
    fun showProductPos(productPos: ProductPosBean)
    fun showBillUpdate(billUpdate: PosBillUpdateBean)
    fun showMessage(msg: String?)
    fun showError(msg: String?)
    fun showEmpty()
    /**
     * The message here is non-null, unlike showMessage and showError above, and it comes before
     * the list.
     */
    fun showItemList(msg: String, mutableList: List<CSBean>)
    fun onCancel()
}
