package app.ui.callback

import com.zentevia.klbb.model.resp.PosTotalSubTotalMonthBean
import com.zentevia.klbb.model.resp.PosTotalTotalBean

/**
 * Callback for overall and monthly POS totals, with hooks to hide loading and to mark an empty
 * month.
 */
interface PosMonthCallback {
    fun showTotal(total: PosTotalTotalBean)
    fun showMonthTotal(monthTotal: PosTotalSubTotalMonthBean)
    fun hideMonthLoading()
    fun onMonthEmpty()
}
