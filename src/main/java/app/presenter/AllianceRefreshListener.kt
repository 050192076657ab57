/*
 * Closes a SmartRefreshLayout's refresh at once when toggled, whatever the status value.
 */
package app.presenter

import app.callback.OnToggleListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class AllianceRefreshListener(val smartRefreshLayout: SmartRefreshLayout) : OnToggleListener {
    override fun onToggle(status: Boolean) {
        smartRefreshLayout.finishRefresh(0)
    }
}
