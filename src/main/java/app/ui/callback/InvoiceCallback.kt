/*
 * Callback for an InvoiceBean paired with a message, a UserInfoBean and raw JsonObject data.
 */
package app.ui.callback

import com.google.gson.JsonObject
import com.velrorio.base.model.UserInfoBean
import com.zentevia.klbb.model.resp.InvoiceBean

interface InvoiceCallback {
    fun showInvoice(invoice: InvoiceBean, message: String)
    fun showUserInfo(userInfoBean: UserInfoBean)
    fun showInvoiceJson(jsonObject: JsonObject)
}
