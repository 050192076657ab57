/*
 * Dismisses the given LoadingDialog on every onToggle call; DataPresenter.loadRange passes it to
 * RequestHelper.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

class RangeDismissListener(private val dialog: LoadingDialog) : OnToggleListener {
    override fun onToggle(toggle: Boolean) {
        dialog.dismiss()
    }

}
