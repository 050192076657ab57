/*
 * Toggle listener that ends the wrapped layout's refresh at once and ignores the toggled value.
 */
package app.presenter

import app.callback.OnToggleListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class PosTotalRefreshListener(private val smartRefreshLayout : SmartRefreshLayout) : OnToggleListener {
    override fun onToggle(toggled: Boolean) {
        smartRefreshLayout.finishRefresh(0)
    }
}
