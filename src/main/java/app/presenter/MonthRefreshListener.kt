/*
 * Toggle listener for paged lists. On any toggle it ends the refresh with no delay and marks the
 * current load-more as complete, so both indicators stop together.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MonthRefreshListener(private val smartRefreshLayout: SmartRefreshLayout,
                           private val loadMoreRecyclerView: LoadMoreRecyclerView) : OnToggleListener {
    override fun onToggle(toggled: Boolean) {
        smartRefreshLayout.finishRefresh(0)
        loadMoreRecyclerView.loadMoreComplete()
    }
}
