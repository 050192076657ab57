/*
 * Callback for a fee selection flow. It receives CSBean lists, a fee bean and a rate bean, and has
 * nullable message and error text plus empty and cancel hooks.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.FeePosBean
import com.zentevia.klbb.model.resp.PosFeeRateChooseBean

interface FeeSelectCallback {
    fun showList(mutableList: List<CSBean>)
    fun showFeePos(feePos: FeePosBean)
    fun showFeeRate(feeRate: PosFeeRateChooseBean)
    fun showMessage(msg: String?)
    fun showError(msg: String?)
    fun showEmpty()
    /**
     * Takes a non-null message together with the list, unlike the nullable showMessage and
     * showError.
     */
    fun showItemList(msg: String, mutableList: List<CSBean>)
    fun onCancel()
}
