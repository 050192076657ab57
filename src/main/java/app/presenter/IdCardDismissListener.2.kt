package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

class IdCardDismissListener(private val dialog: LoadingDialog) : OnToggleListener {
    /**
     * The flag is ignored; the given dialog always gets dismissed.
     */
    override fun onToggle(y: Boolean) {
        dialog.dismiss()
    }
}
