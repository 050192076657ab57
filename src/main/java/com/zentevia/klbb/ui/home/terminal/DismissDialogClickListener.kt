package com.zentevia.klbb.ui.home.terminal

import android.view.View
import k.a.a.d

/**
 * Dismisses the given dialog when the attached view is clicked.
 */
class DismissDialogClickListener(private val dialog: d) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
