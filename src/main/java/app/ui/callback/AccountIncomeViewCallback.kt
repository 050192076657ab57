/*
 * Declares the same three signatures as AccountIncomeCallback, but as a separate type with no link
 * to it.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.AccountIncomeBean
import com.zentevia.klbb.model.resp.CSBean

interface AccountIncomeViewCallback {
    fun showIncome(income: AccountIncomeBean)
    fun showCsList(mutableList: List<CSBean>)
    fun showMessage(msg: String?)
}
