/*
 * Callback for the main screen. It has progress, empty, message and error states, and receives
 * user info, menus, unread notices, personal detail and push deliveries, plus a logout hook.
 */
package app.ui.callback

import com.velrorio.base.model.UserInfoBean
import com.zentevia.klbb.model.resp.MenuBean
import com.zentevia.klbb.model.resp.NoticeInfoUnReadBean
import com.zentevia.klbb.model.resp.PersonalDetailBean
import com.zentevia.klbb.model.resp.PushBean

interface MainCallback {
    /**
     * Only showProgress is declared, with no matching hide call, so ending progress is left to
     * other hooks or the implementer.
     */
    fun showProgress()
    fun showEmpty()
    fun showMessage(msg: String)
    fun showError(errorMsg: String)
    fun showUserInfo(user: UserInfoBean)
    fun showMenus(mutableList: List<MenuBean>)

    fun showUnreadNotices(notices: NoticeInfoUnReadBean)
    fun showPersonalDetail(detail: PersonalDetailBean)
    /**
     * Receives the push both as a JSON string and as a PushBean in the same call.
     */
    fun showPush(jsonMessage: String, pushBean: PushBean)
    fun onLogout()
}
