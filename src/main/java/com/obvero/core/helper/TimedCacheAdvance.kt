/*
 * Timed string cache that also lets callers change the lifetime of a live entry, read its creation
 * time and ask whether a key has expired. One shared instance with a 60-second default lifetime is
 * exposed through instanceTimeCached. An entry keeps its creationTime for its whole life, so any
 * lifetime change counts from the original put.
 */
package com.obvero.core.helper

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class TimedCacheAdvance {
    /**
     * maxDurationInMillis is var so resetPeripheralTime can change it in place.
     */
    data class TimedEntry(val value: String, var maxDurationInMillis: Long) {
        val creationTime: Long = now()

        private fun now() = System.currentTimeMillis()

        fun isExpired(): Boolean {
            val difference = now() - creationTime
            return difference > maxDurationInMillis
        }
    }

    private val hashMap = ConcurrentHashMap<String, TimedEntry>()
    private var cacheTimeValidityInMillis: Long = 0

    /**
     * 重置外设缓存的有效时长
     */
    fun resetPeripheralTime(deviceHwid: String, duration: Long, timeUnit: TimeUnit) {
        // Missing or already expired entries are left untouched.
        val entry = hashMap[deviceHwid] ?: return
        if (entry.isExpired()) return

        // The new duration counts from creationTime: an entry stored 50 s ago and reset to 30 s is
        // expired at once, while a reset to 90 s keeps it for 40 s more.
        entry.maxDurationInMillis = TimeUnit.MILLISECONDS.convert(duration, timeUnit)
        hashMap[deviceHwid] = entry
    }

    fun get(key: String): String? {
        val entry = hashMap[key]
        return if (entry == null || entry.isExpired())
            null
        else {
            entry.value
        }
    }

    fun isExpired(key: String): Boolean {
        // A key that was never stored counts as expired.
        val entry = hashMap[key] ?: return true
        return entry.isExpired()
    }


    fun getCacheTime(key: String): Long? {
        // Returns the creation time even for an expired entry; null only when the key is absent.
        return hashMap[key]?.creationTime
    }

    fun put(key: String, value: String, duration: Long?, timeUnit: TimeUnit?) {
        if (duration != null && timeUnit != null) {
            val maxDurationInMillis = TimeUnit.MILLISECONDS.convert(duration, timeUnit)
            hashMap[key] = TimedEntry(value, maxDurationInMillis)
        } else {
            hashMap[key] = TimedEntry(value, cacheTimeValidityInMillis)
        }
    }

    companion object {
        /**
         * The 60-second default applies to put calls made without a duration or unit.
         */
        private val timeCached =
            TimedCacheAdvance().also {
                it.cacheTimeValidityInMillis =
                    TimeUnit.MILLISECONDS.convert(60, TimeUnit.SECONDS)
            }

        val instanceTimeCached
            get() = timeCached

    }
}
