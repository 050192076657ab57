/*
 * Unchecks the wrapped merchant checkbox on each click, ignoring which view was clicked.
 */
package com.zentevia.klbb.ui.home.terminal

import android.view.View
import com.velrorio.base.customview.RoundCheckBox

class ClearMerchantClickListener(private val merchantBox: RoundCheckBox) : View.OnClickListener {
    override fun onClick(v: View) {
        merchantBox.isChecked = false
    }
}
