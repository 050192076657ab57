package ui.toast

import android.widget.Toast
import app.util.AppContext

/**
 * Each method dereferences AppContext.topActivity with !!, so it throws when no activity is on
 * top.
 */
class ToastHelper {
    companion object {

        fun showShort(msg: String?) {
            Toast.makeText(AppContext.topActivity!!, msg, Toast.LENGTH_SHORT).show()
        }

        fun showLong(msg: String?) {
            Toast.makeText(AppContext.topActivity!!, msg, Toast.LENGTH_LONG).show()
        }

        fun showError(msg: String?) {
            Toast.makeText(AppContext.topActivity!!, msg, Toast.LENGTH_SHORT).show()
        }

    }
}
