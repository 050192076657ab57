/*
 * On any onToggle call, ends the SmartRefreshLayout refresh and marks load-more complete, the same
 * two steps that loadRewardLog runs in onFinish.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class RewardLogRefreshListener(private val layout: SmartRefreshLayout, private val loadmoreView: LoadMoreRecyclerView) : OnToggleListener {
    override fun onToggle(toggle: Boolean) {
        layout.finishRefresh(0)
        loadmoreView.loadMoreComplete()
    }

}
