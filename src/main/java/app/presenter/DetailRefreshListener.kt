/*
 * Closes an optional refresh layout immediately on toggle; with a null layout nothing happens.
 */
package app.presenter

import app.callback.OnToggleListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class DetailRefreshListener(val smartRefreshLayout: SmartRefreshLayout?) : OnToggleListener {
    override fun onToggle(status: Boolean) {
        smartRefreshLayout?.finishRefresh(0)
    }
}
