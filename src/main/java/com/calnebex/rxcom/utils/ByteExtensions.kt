/*
 * Provides byte helpers that read a signed byte as 0 to 255 (for example, -1 gives 255) and turn
 * hex text into bytes.
 */
package com.calnebex.rxcom.utils

fun Byte.unsigned(): Int = when {
    this < 0 -> this + 256
    else -> toInt()
}

fun String.decodeHex(): ByteArray {
    // Text of odd length fails here, and a pair that is not valid hex throws when parsed.
    check(length % 2 == 0) { "Must have an even length" }
    return chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()
}
