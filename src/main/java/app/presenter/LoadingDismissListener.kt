/*
 * Dismisses the given LoadingDialog on every onToggle call and ignores the flag;
 * DataPresenter.loadInfo uses it.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

class LoadingDismissListener(private val dialog: LoadingDialog) : OnToggleListener {
    override fun onToggle(toggle: Boolean) {
        dialog.dismiss()
    }

}
