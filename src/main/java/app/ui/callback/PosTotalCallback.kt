package app.ui.callback

import com.zentevia.klbb.model.resp.PosTotalSubListBean
import com.zentevia.klbb.model.resp.PosTotalTotalBean

/**
 * Callback for POS totals and a sub-list, with hooks to hide loading and to mark an empty result.
 */
interface PosTotalCallback {
    fun showTotal(total: PosTotalTotalBean)
    fun showSubList(subList: PosTotalSubListBean)
    fun hideTotalLoading()
    fun onTotalEmpty()
}
