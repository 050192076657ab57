/*
 * Callback for a FeePosBean and a chosen fee rate; FeeSelectCallback declares both methods with
 * identical signatures.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.FeePosBean
import com.zentevia.klbb.model.resp.PosFeeRateChooseBean

interface FeePosCallback {
    fun showFeePos(feePos: FeePosBean)
    fun showFeeRate(feeRate: PosFeeRateChooseBean)
}
