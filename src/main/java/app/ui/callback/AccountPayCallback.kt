/*
 * Callback contract for a payment screen. It receives an account with a rate string, a bank card,
 * a withdrawal fee, raw JSON and a pay result, and has progress and cancel hooks.
 */
package app.ui.callback

import com.google.gson.JsonObject
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.AccountBean
import com.zentevia.klbb.model.resp.BankCardInfoBean
import com.zentevia.klbb.model.resp.WithdrawFeeBean

interface AccountPayCallback {
    fun showAccount(accountBean: AccountBean, rate: String)
    fun showBankCard(bankCardInfoBean: BankCardInfoBean)
    fun showWithdrawFee(feeBean: WithdrawFeeBean)
    fun showPayJson(jsonObject: JsonObject)
    /**
     * Delivers the result JsonObject, a string-to-string parameter map and a LoadingDialog
     * together in one call.
     */
    fun showPayResult(jsonObject: JsonObject, params: Map<String, String>, loadingDialog: LoadingDialog)
    fun showPayProgress()
    fun onPayCancel()
}
