/*
 * Dialog callback that receives the dialog and does nothing with it.
 */
package com.zentevia.klbb.ui.home.terminal

import com.afollestad.materialdialogs.MaterialDialog

class EmptyDialogCallback : Function1<MaterialDialog, Unit> {
    override fun invoke(p1: MaterialDialog) {

    }
}
