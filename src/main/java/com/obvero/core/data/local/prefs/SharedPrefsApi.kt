/*
 * Wraps Android SharedPreferences behind the SharedPrefs interface. Each write takes a fresh
 * editor and ends with apply, so readers see the change in memory at once while the disk write
 * happens in the background. Lists of longs are kept as a single comma-separated string under
 * their key.
 */
package com.obvero.core.data.local.prefs

import android.content.SharedPreferences
import com.obvero.core.helper.GsonProvider

/**
 * SharedPrefs over Android's SharedPreferences. Strings, numbers and booleans are stored as they
 * are; any other object as its JSON, read back through the class given to get. Putting null
 * removes the key. The getters without a default give false, 0 and an empty list.
 */
class SharedPrefsApi(private val preferences: SharedPreferences) : SharedPrefs {

    override fun <T> put(key: String, data: T) {
        val editor = preferences.edit()
        // The boxed types are tested in this order; a Double or a Short matches none of them and
        // falls to the JSON branch, so get must be given its class to read it back.
        when (data) {
            null -> editor.remove(key)
            is String -> editor.putString(key, data)
            is Boolean -> editor.putBoolean(key, data)
            is Int -> editor.putInt(key, data)
            is Long -> editor.putLong(key, data)
            is Float -> editor.putFloat(key, data)
            else -> editor.putString(key, GsonProvider.get().toJson(data))
        }
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String, anonymousClass: Class<T>, defValue: T?): T? {
        // The key is checked first because the getters below return their own zero or null for a
        // missing key, which would hide defValue.
        if (!preferences.contains(key)) return defValue
        // Both the Kotlin and the Java class object of each primitive are matched, since a caller
        // may pass either; a null from getString or the parser falls back to defValue.
        return when (anonymousClass) {
            String::class.java -> preferences.getString(key, null)
            Boolean::class.java, java.lang.Boolean::class.java -> preferences.getBoolean(key, false)
            Int::class.java, java.lang.Integer::class.java -> preferences.getInt(key, 0)
            Long::class.java, java.lang.Long::class.java -> preferences.getLong(key, 0L)
            Float::class.java, java.lang.Float::class.java -> preferences.getFloat(key, 0f)
            else -> preferences.getString(key, null)?.let { GsonProvider.tryToParse(it, anonymousClass) }
        } as T ?: defValue
    }

    override fun clear() = preferences.edit().clear().apply()

    /**
     * A missing key gives defaultString.
     */
    override fun getString(name: String, defaultString: String?): String? =
        preferences.getString(name, defaultString) ?: defaultString

    override fun getBoolean(name: String): Boolean = preferences.getBoolean(name, false)

    override fun getInt(name: String): Int = preferences.getInt(name, 0)

    override fun remove(key: String) = preferences.edit().remove(key).apply()

    override fun getBoolean(name: String, defaultBoolean: Boolean): Boolean = preferences.getBoolean(name, defaultBoolean)

    override fun getInt(name: String, defaultInt: Int): Int = preferences.getInt(name, defaultInt)

    override fun getLong(name: String, defaultValue: Long): Long = preferences.getLong(name, defaultValue)

    override fun getFloat(name: String, defaultFloat: Float): Float = preferences.getFloat(name, defaultFloat)

    /**
     * Stores the values joined by commas, for example [3, 7] as "3,7", and an empty list as an
     * empty string.
     */
    override fun putArrayList(key: String, data: MutableList<Long>) =
        preferences.edit().putString(key, data.joinToString(",")).apply()

    override fun getArrayList(key: String, defaultValue: MutableList<Long>): MutableList<Long> {
        // A missing key gives defaultValue, but a stored empty string gives an empty list, because
        // the single blank piece left by split is filtered out; a piece that is not a number makes
        // toLong throw.
        val stored = preferences.getString(key, null) ?: return defaultValue
        return stored.split(",").filter { it.isNotEmpty() }.map { it.toLong() }.toMutableList()
    }

    /**
     * An absent key yields a new empty list.
     */
    override fun getArrayList(key: String): MutableList<Long> = getArrayList(key, mutableListOf())

    /**
     * All removals go through one editor and a single apply, so they land together.
     */
    override fun removeAll(keys: List<String>) {
        val editor = preferences.edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }

    override fun isHaveKey(key: String): Boolean = preferences.contains(key)
}
