/*
 * Callback that receives the selected strings as one list.
 */
package app.picker.callback

interface ItemsListener {
    fun onSelected(list: List<String>)
}
