/*
 * Implements OnToggleListener by dismissing the given LoadingDialog, ignoring the boolean it
 * receives.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

class TemplateDismissListener(private val dialog: LoadingDialog) : OnToggleListener {
    override fun onToggle(y: Boolean) {
        dialog.dismiss()
    }
}
