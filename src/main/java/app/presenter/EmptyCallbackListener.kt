/*
 * Toggle listener that ignores every onToggle call and holds no state.
 */
package app.presenter

import app.callback.OnToggleListener

internal class EmptyCallbackListener  : OnToggleListener {

    override fun onToggle(toggleOn: Boolean) {

    }

}
