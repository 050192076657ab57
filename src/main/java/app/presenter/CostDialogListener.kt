/*
 * Implements OnToggleListener by dismissing the supplied LoadingDialog, whatever boolean it
 * receives.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

class CostDialogListener(private val dialog: LoadingDialog) : OnToggleListener {
    override fun onToggle(y: Boolean) {
        dialog.dismiss()
    }
}
