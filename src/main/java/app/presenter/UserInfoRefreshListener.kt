package app.presenter

import app.callback.OnToggleListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Used by loadUserInfo. Ignores toggleOn and skips a null layout.
 */
internal class UserInfoRefreshListener(private val refreshLayout: SmartRefreshLayout?) : OnToggleListener {


    override fun onToggle(toggleOn: Boolean) {
        refreshLayout?.u(0)
    }

}
