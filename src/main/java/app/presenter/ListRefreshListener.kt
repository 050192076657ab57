/*
 * On any toggle, closes the refresh header without delay and marks the load-more list's page load
 * complete, so both indicators stop.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ListRefreshListener(val smartRefreshLayout: SmartRefreshLayout, val recyclerView: LoadMoreRecyclerView) : OnToggleListener {
    override fun onToggle(status: Boolean) {
        smartRefreshLayout.finishRefresh(0)
        recyclerView.loadMoreComplete()
    }
}
