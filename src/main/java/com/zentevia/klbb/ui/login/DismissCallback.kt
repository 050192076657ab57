/*
 * Closes the given loading dialog whenever the toggle callback fires, whatever the toggled value.
 */
package com.zentevia.klbb.ui.login

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

class DismissCallback(private val dialog: LoadingDialog) : OnToggleListener {
    override fun onToggle(toggled: Boolean) {
        dialog.dismiss()
    }
}
