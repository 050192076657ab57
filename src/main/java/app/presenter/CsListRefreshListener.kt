/*
 * Toggle listener that ends the given SmartRefreshLayout's refresh with zero delay on every
 * onToggle call, ignoring the flag.
 */
package app.presenter

import app.callback.OnToggleListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CsListRefreshListener(private val refreshLayout: SmartRefreshLayout) : OnToggleListener {


    override fun onToggle(toggleOn: Boolean) {
        refreshLayout.finishRefresh(0)
    }
}
