package app.ui.callback

import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.PosTransferBean
import com.zentevia.klbb.model.resp.ProductPosBean

/**
 * Callback for a POS transfer list flow. It receives transfer and product beans, a transfer result
 * and CSBean lists, and has nullable message and error text plus a cancel hook.
 */
interface PosTransferListCallback {
    fun showTransfer(transferBean: PosTransferBean)
    fun showProductPos(productPosBean: ProductPosBean)
    /**
     * The result arrives as the same PosTransferBean type that showTransfer takes.
     */
    fun showTransferResult(resultBean: PosTransferBean)
    fun showList(mutableList: List<CSBean>)
    fun showItemList(msg: String, mutableList: List<CSBean>)
    fun showMessage(msg: String?)
    fun showError(msg: String?)
    fun onCancel()
}
