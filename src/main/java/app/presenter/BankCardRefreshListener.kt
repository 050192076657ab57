/*
 * Ends the refresh on the given SmartRefreshLayout at once whenever onToggle is called, whatever
 * the toggle value.
 */
package app.presenter

import app.callback.OnToggleListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class BankCardRefreshListener(private val layout: SmartRefreshLayout) : OnToggleListener {
    override fun onToggle(toggle: Boolean) {
        layout.finishRefresh(0)
    }

}
