package app.ui.callback

import com.google.gson.JsonObject

/**
 * Single-method callback that receives one JsonObject, the same shape as JsonResultCallback.
 */
interface SimpleJsonCallback {
    fun showJsonResult(jsonObject: JsonObject)
}
