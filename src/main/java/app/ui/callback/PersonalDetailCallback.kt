package app.ui.callback

import com.zentevia.klbb.model.resp.PersonalDetailBean

/**
 * Callback for a PersonalDetailBean, with separate hooks for display and for update.
 */
interface PersonalDetailCallback {
    fun showPersonalDetail(mbean: PersonalDetailBean)
    fun showPersonalDetailUpdate(mbean: PersonalDetailBean)
}
