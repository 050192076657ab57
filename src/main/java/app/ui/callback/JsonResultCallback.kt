/*
 * Single-method callback that receives one JsonObject; SimpleJsonCallback has the same shape.
 */
package app.ui.callback

import com.google.gson.JsonObject

interface JsonResultCallback {
    fun onJsonResult(value: JsonObject)
}
