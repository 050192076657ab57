/*
 * Toggle listener that dismisses its non-null LoadingDialog on every onToggle call.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

class IdCardDismissListener(private val dialog: LoadingDialog) : OnToggleListener {


    override fun onToggle(toggleOn: Boolean) {
        dialog.dismiss()
    }
}
