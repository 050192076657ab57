/*
 * Finishes the pull-to-refresh of the given layout with no delay on each onToggle, ignoring isOn.
 */
package app.presenter

import app.callback.OnToggleListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class NoticeRefreshCallback(private val refreshLayout: SmartRefreshLayout) : OnToggleListener {

    override fun onToggle(isOn: Boolean) {
        refreshLayout.finishRefresh(0)
    }
}
