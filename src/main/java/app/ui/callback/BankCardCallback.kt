/*
 * Single-method callback that receives one BankCardInfoBean; AccountPayCallback declares the same
 * method.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.BankCardInfoBean

interface BankCardCallback {
    fun showBankCard(bankCardInfoBean: BankCardInfoBean)
}
