package app.ui.callback

import com.zentevia.klbb.model.resp.DictionaryBean
import com.zentevia.klbb.model.resp.RewardTranferLogBean

/**
 * Callback for a list of reward transfer logs, type-tagged dictionary entries, an empty state and
 * a nullable message.
 */
interface RewardLogCallback {
    fun showRewardLogs(mutableList: List<RewardTranferLogBean>)
    fun showEmpty()
    fun showMessage(msg: String?)

    fun showDictionary(type:String,mutableList: List<DictionaryBean>)
}
