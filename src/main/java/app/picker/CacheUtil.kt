package app.picker

import android.content.Context
import android.text.format.Formatter
import java.io.File

/**
 * Size and clearing of the app's cache folders (internal and external), for the settings page.
 */
object CacheUtil {

    /**
     * Total size of both cache folders, formatted for display (for example "1.20 MB").
     */
    @JvmStatic
    fun getCacheSize(context: Context?): String {
        val ctx = context!!
        return Formatter.formatFileSize(ctx, sizeOf(ctx.cacheDir) + sizeOf(ctx.externalCacheDir))
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    @JvmStatic
    fun clearCache(context: Context?) {
        val ctx = context!!
        ctx.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        ctx.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun sizeOf(dir: File?): Long {
        if (dir == null || !dir.exists()) return 0
        return dir.walkTopDown().filter { it.isFile }.map { it.length() }.sum()
    }
}
