/*
 * Toggle listener that ends a nullable SmartRefreshLayout's refresh with zero delay, and does
 * nothing when the layout is null.
 */
package app.presenter

import app.callback.OnToggleListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class UserInfoRefreshListener(val refreshLayout: SmartRefreshLayout?) : OnToggleListener {


    override fun onToggle(toggleOn: Boolean) {
        refreshLayout?.finishRefresh(0)
    }

}
