/*
 * Ends the given SmartRefreshLayout's refresh at once whenever onToggle is called; the toggle flag
 * is not used.
 */
package app.presenter

import app.callback.OnToggleListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class DictionaryRefreshListener(private val layout: SmartRefreshLayout) : OnToggleListener {
    override fun onToggle(toggle: Boolean) {
        layout.finishRefresh(0)
    }

}
