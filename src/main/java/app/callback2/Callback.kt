/*
 * Declares a single action with no arguments or result, run by calling execute.
 */
package app.callback2

interface Callback {
    fun execute()
}
