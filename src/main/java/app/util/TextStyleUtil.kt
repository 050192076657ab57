/*
 * Wraps a string in a SpannableString with one ForegroundColorSpan, covering either the whole text
 * or a chosen range.
 */
package app.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

class TextStyleUtil {
    companion object {
        /**
         * 文字染色
         *
         * @param text 染色文字
         */
        fun colorText(text: String, color: Int): SpannableString {
            // color is a color int here, not a resource id as in AppContext.tintDrawable.
            val sp = SpannableString(text)
            sp.setSpan(
                ForegroundColorSpan(color),
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return sp
        }

        /**
         * 文字染色
         *
         * @param text 染色文字
         */
        fun colorRange(
            text: String, color: Int, start: Int,
            end: Int
        ): SpannableString {
            // start is inclusive and end is exclusive, so on "Total 100" a start of 6 and an end
            // of 9 color "100". Bounds outside the text make setSpan throw.
            val sp = SpannableString(text)
            sp.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return sp
        }
    }
}
