/*
 * Styles a SmartRefresh MaterialHeader by setting its two spinner colors from app color resources
 * and painting its first child, cast to CircleImageView, white.
 */
package app.picker

import androidx.core.content.ContextCompat
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.header.material.CircleImageView
import com.zentevia.letk.R
import androidx.core.view.get

class HeaderStyler {
    companion object {
        /**
         * 设置顶部刷新样式
         */
        fun applyHeaderStyle(header: MaterialHeader) {
            // header[0] reads child index 0, so a header with no children, or whose first child is
            // another type, throws here.
            header.setColorSchemeColors(
                ContextCompat.getColor(header.context, R.color.red_4998f6),
                ContextCompat.getColor(header.context, R.color.gray_7b)
            )
            (header[0] as CircleImageView).setBackgroundColorRes(R.color.white)
        }
    }
}
