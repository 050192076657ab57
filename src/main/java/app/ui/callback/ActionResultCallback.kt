/*
 * Four completion hooks, one each for save, query, update and delete, and each receives a single
 * JsonObject result.
 */
package app.ui.callback

import com.google.gson.JsonObject

interface ActionResultCallback {
    fun onSaveDone(result: JsonObject)
    fun onQueryDone(result: JsonObject)
    fun onUpdateDone(result: JsonObject)
    fun onDeleteDone(result: JsonObject)
}
