/*
 * On each onToggle, regardless of isOn, finishes the pull-to-refresh with no delay and ends the
 * list's load-more state. These are the same two steps loadProducts takes in onFinish.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ProductRefreshCallback(private val refreshLayout: SmartRefreshLayout,
                             private val loadMoreRecyclerView: LoadMoreRecyclerView) : OnToggleListener {

    override fun onToggle(isOn: Boolean) {
        refreshLayout.finishRefresh(0)
        loadMoreRecyclerView.loadMoreComplete()
    }
}
