package app.common

import android.content.Context
import android.content.SharedPreferences
import app.util.AppContext

/**
 * Key-value cache of the login state and settings (tokens, expiry, phone, SMS timer, location),
 * kept in the app's SharedPreferences so it outlives the process.
 */
class CacheManager private constructor(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE)

    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    /**
     * Stores the value's text, read back with getString.
     */
    fun put(key: String, value: Any?) = putString(key, value?.toString())

    /**
     * Empties the cache; AppContext.saveSettings writes back the entries that outlive a logout.
     */
    fun commit() {
        prefs.edit().clear().commit()
    }

    companion object {
        @Volatile
        private var shared: CacheManager? = null

        /**
         * Opened on first use with the application context of the activity on top.
         */
        @JvmStatic
        fun getInstance(): CacheManager = shared ?: synchronized(this) {
            shared ?: CacheManager(AppContext.topActivity!!.applicationContext).also { shared = it }
        }

        @JvmStatic
        fun instance() = getInstance()
    }
}
