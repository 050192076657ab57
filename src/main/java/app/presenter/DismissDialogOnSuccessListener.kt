/*
 * Dismisses the held loading dialog whenever toggled, for true and false status alike.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

/**
 * desc   : 关闭Dialog
 */
class DismissDialogOnSuccessListener(val dialog: LoadingDialog) : OnToggleListener {
    override fun onToggle(status: Boolean) {
        dialog.dismiss()
    }
}
