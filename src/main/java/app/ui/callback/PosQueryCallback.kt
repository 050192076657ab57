/*
 * Callback for POS query results and CSBean lists. Text arrives through four hooks, and a
 * LoadingDialog may be null.
 */
package app.ui.callback

import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.PosQueryBean

interface PosQueryCallback {
    fun showPosQuery(posQueryBean: PosQueryBean)
    fun showQueryList(mutableList: List<CSBean>)
    /**
     * The dialog parameter is nullable, so implementers must handle calls that arrive without one;
     * the message and list are non-null.
     */
    fun showQueryListWithMessage(msg: String, mutableList: List<CSBean>, dialog: LoadingDialog?)
    fun showMessage(msg: String)
    /**
     * showMessage takes non-null text, while showNotice and showError accept null.
     */
    fun showNotice(msg: String?)
    fun showError(msg: String?)
    fun showCsList(mutableList: List<CSBean>)
    fun attachLoadingDialog(dialog: LoadingDialog?)
}
