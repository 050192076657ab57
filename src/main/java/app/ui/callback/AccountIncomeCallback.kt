/*
 * Callback contract for an AccountIncomeBean, a read-only CSBean list and a message that may be
 * null.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.AccountIncomeBean
import com.zentevia.klbb.model.resp.CSBean

interface AccountIncomeCallback {
    fun showIncome(income: AccountIncomeBean)
    fun showCsList(mutableList: List<CSBean>)
    fun showMessage(msg: String?)
}
