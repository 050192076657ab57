/*
 * Implements OnToggleListener by ending the SmartRefreshLayout refresh with zero delay, ignoring
 * the boolean argument.
 */
package app.presenter

import app.callback.OnToggleListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CostJsonListener(private val layout: SmartRefreshLayout) : OnToggleListener {
    override fun onToggle(y: Boolean) {
        layout.finishRefresh(0)
    }
}
