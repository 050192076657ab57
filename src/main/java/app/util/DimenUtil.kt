/*
 * Converts dp to pixels using the system display density, so 16 dp at density 2.0 gives 32.0f. It
 * also reads the screen height in pixels from a context.
 */
package app.util

import android.content.Context
import android.content.res.Resources

class DimenUtil {
    companion object {

        fun dpToPx(dp : Int) : Float {
            return dp * Resources.getSystem().displayMetrics.density
        }

        /**
         * 屏幕高度 (px)
         */
        fun getHeightInPx(context: Context): Int {
            return context.resources.displayMetrics.heightPixels
        }

    }
}
