/*
 * Dismisses the loading dialog on every onToggle call, whatever the isOn value.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

class TransferDialogCallback(private val dialog: LoadingDialog) : OnToggleListener {

    override fun onToggle(isOn: Boolean) {
        dialog.dismiss()
    }

}
