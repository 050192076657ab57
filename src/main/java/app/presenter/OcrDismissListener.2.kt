package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

class OcrDismissListener(private val dialog: LoadingDialog) : OnToggleListener {
    /**
     * The flag is ignored, and the held dialog is dismissed unconditionally.
     */
    override fun onToggle(y: Boolean) {
        dialog.dismiss()
    }
}
