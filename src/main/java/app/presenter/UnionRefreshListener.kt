/*
 * Implements OnToggleListener by ending the layout's refresh immediately through finishRefresh(0),
 * ignoring the boolean.
 */
package app.presenter

import app.callback.OnToggleListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class UnionRefreshListener(private val layout: SmartRefreshLayout) : OnToggleListener {
    override fun onToggle(y: Boolean) {
        layout.finishRefresh(0)
    }
}
