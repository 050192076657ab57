package app.ui.callback

import com.zentevia.klbb.model.resp.AccountIncomeBean
import com.zentevia.klbb.model.resp.CSBean

/**
 * Same three signatures as AccountIncomeCallback, declared as a separate interface with no link to
 * it.
 */
interface IncomeDetailCallback {
    fun showIncome(incomeBean: AccountIncomeBean)
    fun showCsList(mutableList: List<CSBean>)
    fun showMessage(msg: String?)
}
