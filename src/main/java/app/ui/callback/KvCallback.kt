/*
 * Callback that takes a MutableList of KVBean entries and a non-null message.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.KVBean

interface KvCallback {
    fun showKvList(mutableList: MutableList<KVBean>)
    fun showKvMessage(msg: String)
}
