/*
 * Callback interface with a single no-argument method for reporting completion.
 */
package app.callback

interface OnFinishListener {

    fun onFinish()
}
