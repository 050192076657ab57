package app.ui.callback

import com.zentevia.klbb.model.resp.PosTransferBean
import com.zentevia.klbb.model.resp.ProductPosBean

/**
 * Three hooks for a transfer, a ProductPosBean and a transfer result; PosTransferListCallback
 * declares the same three.
 */
interface ProductPosCallback {
    fun showTransfer(pBean: PosTransferBean)
    fun showProductPos(productPosBean: ProductPosBean)
    fun showTransferResult(resultBean: PosTransferBean)
}
