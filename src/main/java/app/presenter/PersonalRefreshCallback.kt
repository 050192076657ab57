/*
 * Finishes the refresh with no delay on each onToggle, ignoring isOn. A null layout makes the call
 * do nothing.
 */
package app.presenter

import app.callback.OnToggleListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class PersonalRefreshCallback(private val refreshLayout: SmartRefreshLayout?) : OnToggleListener {

    override fun onToggle(isOn: Boolean) {
        refreshLayout?.finishRefresh(0)
    }

}
