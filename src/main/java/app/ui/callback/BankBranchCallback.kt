/*
 * Single-method callback that receives a read-only list of BankBranchInfoBean entries.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.BankBranchInfoBean

interface BankBranchCallback {
    fun showBranchList(mutableList: List<BankBranchInfoBean>)
}
