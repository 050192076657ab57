package app.ui.callback

import com.google.gson.JsonObject
import com.zentevia.klbb.model.resp.RewardPosBean

/**
 * Callback for a RewardPosBean and four JsonObject hooks for raw data, result, status and detail,
 * plus a nullable message.
 */
interface RewardPosCallback {
    fun showRewardPos(rewardPos: RewardPosBean)
    fun showPosJson(jsonObject: JsonObject)
    fun showPosResult(jsonObject: JsonObject)
    fun showPosStatus(jsonObject: JsonObject)
    fun showPosDetail(jsonObject: JsonObject)
    fun showPosMessage(msg: String?)
}
