/*
 * Toggle listener that, on any onToggle call, ends the SmartRefreshLayout refresh with zero delay
 * and marks the LoadMoreRecyclerView's load-more as complete, ignoring the flag.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class PosQueryListener(private val refreshLayout: SmartRefreshLayout, private val loadMoreRecyclerView: LoadMoreRecyclerView) : OnToggleListener {


    override fun onToggle(toggleOn: Boolean) {
        refreshLayout.finishRefresh(0)
        loadMoreRecyclerView.loadMoreComplete()
    }
}
