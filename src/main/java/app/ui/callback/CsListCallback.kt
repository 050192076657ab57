package app.ui.callback

import com.zentevia.klbb.model.resp.CSBean

/**
 * Receives a read-only list of CSBean entries.
 */
interface CsListCallback {
    fun showCsList(mutableList: List<CSBean>)
}
