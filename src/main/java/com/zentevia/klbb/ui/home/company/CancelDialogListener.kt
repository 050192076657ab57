package com.zentevia.klbb.ui.home.company

import k.a.a.d

/**
 * Function1 callback that dismisses the dialog it is given.
 */
class CancelDialogListener : Function1<d, Unit> {
    fun dismissDialog(dialog: d) {
        dialog.dismiss()
    }

    override fun invoke(dialog: d) {
        dismissDialog(dialog)
    }
}
