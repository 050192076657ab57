/*
 * Callback for monthly commission data, delivered as one bean, as a list of beans, or as one bean
 * with a read-only list of TradingDayBean entries.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.MonthCommissionBean
import com.zentevia.klbb.model.resp.TradingDayBean

interface MonthCommissionCallback {
    fun showCommission(mbean: MonthCommissionBean)
    fun showCommissionList(mutableList: List<MonthCommissionBean>)
    fun showCommissionDays(mbean: MonthCommissionBean, mutableList: List<TradingDayBean>)
}
