package ui.toast

import app.util.AppContext

/**
 * Each method dereferences AppContext.topActivity with !!, so it throws when no activity is on
 * top.
 */
class ToastHelper {
    companion object {

        fun showShort(msg: String) {
            l.a.a.a.b(AppContext.topActivity!!, msg).show()
        }

        fun showLong(msg: String) {
            l.a.a.a.d(AppContext.topActivity!!, msg).show()
        }

        fun showError(msg: String) {
            l.a.a.a.f(AppContext.topActivity!!, msg).show()
        }

    }
}
