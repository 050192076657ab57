/*
 * Callback for an agent home screen. It covers agent and user info, signing status and outcome,
 * unread notices, progress and empty states, and several separate text channels.
 */
package app.ui.callback

import com.velrorio.base.dialog.LoadingDialog
import com.velrorio.base.model.UserInfoBean
import com.zentevia.klbb.model.resp.FunctionBean
import com.zentevia.klbb.model.resp.HomeAgentBaseBean
import com.zentevia.klbb.model.resp.NoticeInfoUnReadBean
import com.zentevia.klbb.model.resp.SignStatusBean

interface HomeAgentCallback {
    fun showAgentInfo(agent: HomeAgentBaseBean)
    fun showUserInfo(userInfo: UserInfoBean)
    fun showSignStatus(sign: SignStatusBean)
    /**
     * Delivers the sign status, a FunctionBean and a LoadingDialog together in one call.
     */
    fun showSignFunction(sign: SignStatusBean, function: FunctionBean, dialog: LoadingDialog)
    /**
     * Signing outcome and reset are signalled without arguments, so any state they concern must
     * live in the implementer.
     */
    fun showSignSuccess()
    fun resetSignState()
    fun showUnreadNotices(notices: NoticeInfoUnReadBean)
    fun showProgress()
    fun showEmpty()
    /**
     * Four separate non-null text hooks follow: tip, general message, sign message and agent
     * error.
     */
    fun showTip(msg: String)
    fun showMessage(msg: String)
    fun showSignMessage(msg: String)
    fun showAgentError(msg: String)
}
