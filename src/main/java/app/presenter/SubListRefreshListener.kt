/*
 * Toggle listener that stops the wrapped layout's refresh with no delay, for any toggled value.
 */
package app.presenter

import app.callback.OnToggleListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SubListRefreshListener(private val smartRefreshLayout: SmartRefreshLayout) : OnToggleListener {
    override fun onToggle(toggled: Boolean) {
        smartRefreshLayout.finishRefresh(0)
    }
}
