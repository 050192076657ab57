/*
 * Shows short, long or error toasts on the current top activity, which must be non-null or the
 * call throws.
 */
package ui.toast

import android.widget.Toast
import app.util.AppContext
import es.dmoral.toasty.Toasty

class ToastHelper {
    companion object {

        fun showShort(msg: String?) {
            Toasty.normal(AppContext.topActivity!!, msg).show()
        }

        fun showLong(msg: String?) {
            Toasty.normal(AppContext.topActivity!!, msg, Toast.LENGTH_LONG).show()
        }

        fun showError(msg: String?) {
            Toasty.error(AppContext.topActivity!!, msg).show()
        }

    }
}
