/*
 * OnToggleListener that ends the SmartRefreshLayout refresh with zero delay, whatever isSuccess
 * is.
 */
package app.presenter

import app.callback.OnToggleListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class AccountRefreshListener(private val layout: SmartRefreshLayout) : OnToggleListener {

    override fun onToggle(isSuccess: Boolean) {
        layout.finishRefresh(0)
    }

}
