/*
 * OnToggleListener that closes its LoadingDialog on each toggle, whatever value isSuccess has.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

class JsonLoadingDismissListener(private val dialog: LoadingDialog) : OnToggleListener {

    override fun onToggle(isSuccess: Boolean) {
        dialog.dismiss()
    }
}
