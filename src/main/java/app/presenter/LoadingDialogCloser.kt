/*
 * Dismisses the held loading dialog on any toggle and does nothing when the dialog is null.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

class LoadingDialogCloser(private val dialog: LoadingDialog?) : OnToggleListener {
    override fun onToggle(toggled: Boolean) {
        dialog?.dismiss()
    }
}
