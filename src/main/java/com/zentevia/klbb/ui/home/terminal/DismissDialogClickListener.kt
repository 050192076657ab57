/*
 * Dismisses the wrapped Material dialog on each click of the view it listens to.
 */
package com.zentevia.klbb.ui.home.terminal

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogClickListener(private val dialog: MaterialDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
