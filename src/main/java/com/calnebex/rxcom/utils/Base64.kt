/*
 * Forwards byte-array Base64 encoding and decoding unchanged to android.util.Base64, with the
 * caller's flags passed straight through.
 */
package com.calnebex.rxcom.utils

/**
 * Base64 of the PPP frames, with android.util.Base64's flags (0 = DEFAULT: lines of 76 characters,
 * each ended by '\n').
 */
object Base64 {
    fun encode(input: ByteArray, flags: Int): ByteArray = android.util.Base64.encode(input, flags)

    fun decode(input: ByteArray, flags: Int): ByteArray = android.util.Base64.decode(input, flags)
}
