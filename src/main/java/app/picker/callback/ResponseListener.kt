/*
 * Callback reporting a position, an id and an optional type string.
 */
package app.picker.callback

interface ResponseListener {
    fun onResponse(position: Int, id: Int, type: String?)
}
