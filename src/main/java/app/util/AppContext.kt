/*
 * Gathers app-wide helpers in a companion object: a settings backup around a cache commit, theme
 * and device checks, drawable tinting and view measuring. isNightMode and tintDrawable read
 * topActivity with !!, so it must be set before they run, or they throw NullPointerException.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.common.CacheManager
import me.yokeyword.fragmentation.SupportActivity
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AppContext {
    companion object {
        /**
         * There is one worker thread, so submitted tasks run one at a time in the order they were
         * submitted.
         */
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        var topActivity: SupportActivity? = null

        /**
         * 保存配置
         */
        fun saveSettings(telephone: String?) {
            // The values are read before commit() and written back after it. Reading them after
            // commit() would get whatever state commit() leaves behind.
            var mode = CacheManager.instance().getString("mode", "")
            var remberPhone = CacheManager.instance().getString("remberPhone", "")
            // This keeps the stored telephone value. The telephone argument is used only to build
            // the settle_time key, and a null argument makes that key settle_timenull.
            var savedTelephone = CacheManager.instance().getString("telephone", "")
            val sms_time = CacheManager.instance().getLong("sms_time", 0L)
            val settle_time = CacheManager.instance().getLong("settle_time$telephone", 0L)

            CacheManager.instance().commit()

            CacheManager.instance().putLong("sms_time", sms_time)
            CacheManager.instance().putLong("settle_time$telephone", settle_time)
            CacheManager.instance().putString("remberPhone", remberPhone)
            CacheManager.instance().putString("telephone",savedTelephone)
            CacheManager.instance().putString("mode", mode)
        }

        /**
         * 是否夜间模式
         */
        fun isNightMode(): Boolean {
            val resources = topActivity!!.resources
            // Only UI_MODE_NIGHT_YES gives true; NO and UNDEFINED both give false.
            val nightModeFlags = (resources.configuration.uiMode
                    and Configuration.UI_MODE_NIGHT_MASK)
            return if (nightModeFlags == Configuration.UI_MODE_NIGHT_UNDEFINED) {
                false
            } else nightModeFlags == Configuration.UI_MODE_NIGHT_YES
        }

        /**
         * 是否去掉装饰背景: decorative page and dialog backgrounds are left out on a low-RAM device.
         */
        fun isBackgroundDisabled(): Boolean {
            // A null topActivity or a null service gives false instead of throwing.
            val manager = topActivity?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            return manager != null && manager.isLowRamDevice
        }

        /**
         * 图片染色
         */
        fun tintDrawable(drawable: Drawable, color: Int): Drawable {
            // color is a resource id that is resolved here to a color int. The drawable is tinted
            // in place and the same instance is returned, and SRC_ATOP keeps the drawable's alpha.
            drawable
                .setColorFilter(
                    ContextCompat.getColor(topActivity!!.applicationContext, color),
                    PorterDuff.Mode.SRC_ATOP)
            return drawable
        }

        /**
         * 获取视图高度
         */
        fun getViewHeight(view: View): Int {
            // Measuring with UNSPECIFIED in both directions gives the view's preferred size with
            // no parent limit, which can differ from its laid-out size. The call also overwrites
            // the view's measured dimensions.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthMeasureSpec, heightMeasureSpec)
            val ints = arrayOf(view.measuredWidth, view.measuredHeight)
            return ints[1]
        }

        /**
         * 获取视图宽度
         */
        fun getViewWidth(view: View): Int {
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthMeasureSpec, heightMeasureSpec)
            val ints = arrayOf(view.measuredWidth, view.measuredHeight)
            return ints[0]
        }
    }
}
