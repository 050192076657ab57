/*
 * Dismisses the given LoadingDialog on every onToggle call; DataPresenter.submit passes it to
 * RequestHelper.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

class SubmitDismissListener(private val dialog: LoadingDialog) : OnToggleListener {
    override fun onToggle(toggle: Boolean) {
        dialog.dismiss()
    }

}
