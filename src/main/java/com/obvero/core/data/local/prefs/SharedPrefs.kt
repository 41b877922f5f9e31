/*
 * Declares a key-value preferences store with typed getters, each usually taking a default, plus
 * removal, clearing and key lookup; behaviour comes from the implementing class.
 */
package com.obvero.core.data.local.prefs

interface SharedPrefs {
    fun <T> put(key: String, data: T)
    /**
     * The Class token selects the stored type to read back, and defValue is the fallback.
     */
    operator fun <T> get(key: String, anonymousClass: Class<T>, defValue: T?): T?
    fun clear()

    fun getString(name: String, defaultString: String?): String?

    fun getBoolean(name: String): Boolean

    fun getInt(name: String): Int

    fun remove(key: String)

    fun getBoolean(name: String, defaultBoolean: Boolean): Boolean

    fun getInt(name: String, defaultInt: Int) :Int

    fun getLong(name: String, defaultValue: Long): Long

    fun getFloat(name: String, defaultFloat: Float): Float

    /**
     * Stores a list of Long values under one key.
     */
    fun putArrayList(key: String, data: MutableList<Long>)

    fun getArrayList(key: String, defaultValue: MutableList<Long>): MutableList<Long>

    fun getArrayList(key: String): MutableList<Long>

    fun removeAll(keys: List<String>)
    fun isHaveKey(key: String): Boolean
}
