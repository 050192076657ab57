/*
 * Callback for customer screens. It receives notices, dictionary entries, one CustomerBean, a
 * CSBean list, raw JSON in two hooks and text in two message hooks.
 */
package app.ui.callback

import com.google.gson.JsonObject
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.CustomerBean
import com.zentevia.klbb.model.resp.DictionaryBean

/**
 * Every text parameter in this interface is a non-null String, unlike the nullable message
 * parameters in several sibling callbacks.
 */
interface CustomerCallback {
    fun showNotice(notice: String)
    fun showDictionary( mutableList: List<DictionaryBean>)
    fun showCustomerJson(jsonObject: JsonObject)
    fun showCustomer(customer: CustomerBean)
    fun showCustomerResult(jsonObject: JsonObject)
    fun showCustomerList(mutableList: List<CSBean>)
    fun showMessage(msg: String)
    fun showCustomerMessage(msg: String)
}
