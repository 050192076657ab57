package app.core.common.util

import android.os.Build
import android.text.Html
import android.text.Spanned

/**
 * Turns an HTML snippet (such as a coloured value or a linked policy text) into styled text.
 */
object HtmlUtil {

    @JvmStatic
    fun fromHtml(source: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(source)
        }
    }
}
