package app.ui.callback

import com.zentevia.klbb.model.resp.CSBean

/**
 * Receives a mutable list of CSBean entries.
 */
interface CsListCallback {
    fun showCsList(mutableList: MutableList<CSBean>)
}
