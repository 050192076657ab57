/*
 * Looks up the platform status bar height once and caches it in a companion field that all callers
 * share.
 */
package app.util

import android.content.Context

class StatusBarUtil {
    companion object {
        var statusBarHeight = 0

        fun loadStatusBarHeight(context: Context): Int {
            // Zero means the height has not been loaded yet, so a lookup that returns 0 is retried
            // on every call.
            if (statusBarHeight == 0) {
                val r = context.resources
                statusBarHeight = r.getDimensionPixelSize(
                    r.getIdentifier(
                        "status_bar_height",
                        "dimen",
                        "android"
                    )
                )
            }
            return statusBarHeight
        }
    }
}
