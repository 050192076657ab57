/*
 * Functional callback that receives a checked state; because it is a fun interface, it accepts a
 * lambda.
 */
package app.callback

fun interface OnToggleListener {
    fun onToggle(checked: Boolean)
}
