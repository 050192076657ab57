/*
 * Callback for the home screen. It has progress show and hide, an empty state, several text
 * channels, unread notices, a standing-book total, menus, advertisements and a refresh-finished
 * signal.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.AdvertisBean
import com.zentevia.klbb.model.resp.DSAppMenuBean
import com.zentevia.klbb.model.resp.NoticeInfoUnReadBean
import com.zentevia.klbb.model.resp.StandingBookTotalBean

interface HomeCallback {
    /**
     * Progress has explicit show and hide calls here, whereas MainCallback declares only
     * showProgress.
     */
    fun showProgress()
    fun hideProgress()
    fun showEmptyState()
    /**
     * Five separate non-null text hooks follow, each taking a single String.
     */
    fun showErrorMessage(msg: String)
    fun showWarning(msg: String)
    fun showToast(msg: String)
    fun showNoticeText(msg: String)
    fun showUnreadNotices(notices: NoticeInfoUnReadBean)

    fun showStandingBookTotal(total: StandingBookTotalBean)
    /**
     * Menus and advertisements both arrive as read-only lists.
     */
    fun showAppMenus(mutableList: List<DSAppMenuBean>)
    fun showAdvertisements(mutableList: List<AdvertisBean>)
    /**
     * A no-argument signal; the interface declares no matching refresh-start hook.
     */
    fun onRefreshFinished()
}
