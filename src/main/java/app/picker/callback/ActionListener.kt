/*
 * Callback with a single confirm hook that takes no arguments.
 */
package app.picker.callback

interface ActionListener {
    fun onConfirm()
}
