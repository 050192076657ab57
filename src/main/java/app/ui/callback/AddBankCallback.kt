/*
 * Single-method callback that receives one AddBankBean result.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.AddBankBean

interface AddBankCallback {
    fun showAddBankResult(addBank: AddBankBean)
}
