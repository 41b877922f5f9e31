/*
 * In-memory string cache in which each entry carries its own lifetime and counts as absent once
 * that lifetime has passed. put stamps a new TimedEntry with the current clock, and get compares
 * the entry's age with its limit; expired entries stay in the map until they are overwritten.
 */
package com.obvero.core.helper

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class TimedCache : Cache {
    data class TimedEntry(val value: String, val maxDurationInMillis: Long) {
        /**
         * Taken when the entry is built, so every put restarts the clock for its key.
         */
        private val creationTime: Long = now()

        private fun now() = System.currentTimeMillis()

        fun isExpired(): Boolean {
            val difference = now() - creationTime
            // Strictly greater: with a limit of 0, an entry is still returned within the
            // millisecond it was stored.
            return difference > maxDurationInMillis
        }
    }

    private val hashMap = ConcurrentHashMap<String, TimedEntry>()
    /**
     * Used when put gets no duration or unit; it stays 0 unless the cache was made with
     * expiringEvery.
     */
    private var cacheTimeValidityInMillis: Long = 0

    override fun get(key: String): String? {
        val entry = hashMap[key]
        return if (entry == null || entry.isExpired())
            null
        else {
            entry.value
        }
    }

    override fun put(key: String, value: String, duration: Long?, timeUnit: TimeUnit?) {
        if (duration != null && timeUnit != null) {
            // For example, 2 MINUTES becomes 120000; TimeUnit.convert saturates at Long.MAX_VALUE
            // on overflow.
            val maxDurationInMillis = TimeUnit.MILLISECONDS.convert(duration, timeUnit)
            hashMap[key] = TimedEntry(value, maxDurationInMillis)
        } else {
            hashMap[key] = TimedEntry(value, cacheTimeValidityInMillis)
        }
    }

    companion object {
        fun expiringEvery(duration: Long, timeUnit: TimeUnit): TimedCache {
            val timedCache = TimedCache()
            timedCache.cacheTimeValidityInMillis =
                TimeUnit.MILLISECONDS.convert(duration, timeUnit)
            return timedCache
        }

    }
}
