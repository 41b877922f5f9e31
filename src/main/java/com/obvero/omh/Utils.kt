/*
 * Formats a numeric hardware id as a colon-separated MAC string by hex-encoding it, left-padding
 * it to 12 digits, and splitting it into six uppercase pairs.
 */
package com.obvero.omh

import java.util.Locale

object Utils {
    /**
     * A null hwId throws at the !! conversion. A negative id gives 16 hex digits and returns null.
     * For example, 0x1A2B3C becomes 00:00:00:1A:2B:3C.
     */
    fun num2mac(hwId: Long?): String? {
        var mUd: String? = java.lang.Long.toHexString(hwId!!)
        if (mUd!!.length > 12) return null
        if (mUd.length < 12) mUd = mUd.padStart(12, '0')
        // Locale.ROOT keeps the uppercasing the same under every default locale.
        return String.format(
            "%s:%s:%s:%s:%s:%s",
            mUd!!.substring(0, 2),
            mUd.substring(2, 4),
            mUd.substring(4, 6),
            mUd.substring(6, 8),
            mUd.substring(8, 10),
            mUd.substring(10, 12)
        ).uppercase(Locale.ROOT)
    }

    // Null or empty input is returned unchanged
    private fun String?.padStart(minLength: Int, padChar: Char): String? {
        if (this.isNullOrEmpty()) return this
        if (length >= minLength) return this
        val builder = StringBuilder(minLength)
        for (i in length until minLength) {
            builder.append(padChar)
        }
        return builder.append(this).toString()
    }
}
