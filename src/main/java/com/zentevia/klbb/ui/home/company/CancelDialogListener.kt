/*
 * Adapts a MaterialDialog button callback into a plain dismiss, so that button closes the dialog
 * explicitly.
 */
package com.zentevia.klbb.ui.home.company

import com.afollestad.materialdialogs.MaterialDialog

class CancelDialogListener : Function1<MaterialDialog, Unit> {
    fun dismissDialog(dialog: MaterialDialog) {
        dialog.dismiss()
    }

    override fun invoke(dialog: MaterialDialog) {
        dismissDialog(dialog)
    }
}
