/*
 * Wraps the "local_store" SharedPreferences file, fetched from App.context again on each access.
 * Every write is committed asynchronously with apply.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.App

/**
 * The app's key-value store (SharedPreferences), reached as `LocalStore.x`, `LocalStore.INSTANCE.x`
 * and `LocalStore.instance.x`.
 */
object LocalStore {

    /**
     * The object itself, exposed as a field for Java callers that use the instance name.
     */
    @JvmField
    val instance: LocalStore = this

    private val prefs: SharedPreferences
        get() = App.context.getSharedPreferences("local_store", Context.MODE_PRIVATE)

    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        // A null value removes the key. Types other than Boolean, Int, Long and Float are stored
        // as their toString text, so a Double 1.5 becomes "1.5" and must be read back with
        // getString.
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun putString(key: String, value: String?) = put(key, value)

    @JvmStatic
    fun putInt(key: String, value: Int) = put(key, value)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = put(key, value)

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, default: String? = ""): String? = prefs.getString(key, default)

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)
}
