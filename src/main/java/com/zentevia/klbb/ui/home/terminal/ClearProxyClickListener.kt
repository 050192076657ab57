/*
 * Unchecks the wrapped proxy checkbox on each click, ignoring which view was clicked.
 */
package com.zentevia.klbb.ui.home.terminal

import android.view.View
import com.velrorio.base.customview.RoundCheckBox

class ClearProxyClickListener(private val proxyBox: RoundCheckBox) : View.OnClickListener {
    override fun onClick(v: View) {
        proxyBox.isChecked = false
    }
}
