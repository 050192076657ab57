/*
 * Dismisses the given LoadingDialog whenever onToggle is called, and ignores the toggle value.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

class AddBankCardDismissListener(private val dialog: LoadingDialog) : OnToggleListener {
    override fun onToggle(toggle: Boolean) {
        dialog.dismiss()
    }

}
