/*
 * Callback contract that pairs an AccountBean with a message string and has a separate no-argument
 * hook to clear the account.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.AccountBean

interface AccountCallback {
    fun showAccount(account: AccountBean, message: String)
    fun clearAccount()
}
