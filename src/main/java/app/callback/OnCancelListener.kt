/*
 * Callback interface with a single no-argument method for reporting cancellation.
 */
package app.callback

interface OnCancelListener {

    fun onCancel()
}
