package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

/**
 * desc   : 关闭Dialog
 */
class DismissDialogListener(val dialog: LoadingDialog) : OnToggleListener {
    /**
     * Dismisses the dialog for either status value.
     */
    override fun onToggle(status: Boolean) {
        dialog.dismiss()
    }
}
