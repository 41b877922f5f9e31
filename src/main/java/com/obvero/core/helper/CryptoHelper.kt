/*
 * Derives identifiers from strings with SHA-256: a full hex digest, a six-byte colon-separated id
 * taken from the tail of the digest, and the same six bytes as a 48-bit number. generateHwid feeds
 * bytesToMac and getNumberHwid parses that text back. getDeviceID computes the number directly, so
 * getNumberHwid(generateHwid(s)) equals getDeviceID(s).
 */
package com.obvero.core.helper

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import okhttp3.internal.and

object CryptoHelper {
    /**
     * Null input returns null; otherwise the result is 64 lowercase hex characters of the SHA-256
     * of the string's UTF-8 bytes.
     */
    fun hash(buffer: String?): String? {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            buffer ?: return null
            digest.update(buffer.toByteArray())
            bytesToHex(digest.digest())
        } catch (e: NoSuchAlgorithmException) {
            null
        }
    }

    fun generateHwid(str: String): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(str.toByteArray())
            val hwid = digest.digest()
            val bytes = ByteArray(6)
            // Keep the last 6 bytes of the digest as a MAC-like id
            if (hwid.size >= bytes.size) {
                System.arraycopy(hwid, hwid.size - bytes.size, bytes, 0, bytes.size)
            }
            bytesToMac(bytes)
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }

    private fun bytesToMac(bytes: ByteArray): String {
        val builder = StringBuilder()
        for (byte in bytes) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair: byte
            // 0x0a gives 10a, then 0a; byte -1 gives 1ff, then ff.
            builder.append(((byte and 0xff) + 0x100).toString(16).substring(1))
                .append(":")
        }
        // Drops the trailing colon, so the array must not be empty; generateHwid always passes six
        // bytes.
        return builder.substring(0, builder.length - 1)
    }

    fun getNumberHwid(hwid: String): Long {
        val hex16Split = hwid.split(":")
        if (hex16Split.size != 6) {
            throw IllegalArgumentException("$hwid was not a valid MAC address")
        }
        var number = 0L
        for (partial in hex16Split) {
            // Each part must parse as hex within 0..255 and is shifted in from the right, so
            // 00:00:00:00:01:0a gives 266. Text that is not hex makes Integer.valueOf throw
            // NumberFormatException.
            val value = Integer.valueOf(partial, 16)
            if (value < 0 || 0x000000FF < value) {
                throw java.lang.IllegalArgumentException("${hwid}was not a valid MAC address")
            }
            number = number shl 8
            number += value
        }
        return number
    }

    fun bytesToHex(bytes: ByteArray): String {
        val builder = StringBuilder()
        for (byte in bytes) {
            builder.append(
                Integer.toString((byte and 0xff) + 0x100, 16).substring(1)
            )
        }
        return builder.toString()
    }

    fun getDeviceID(str: String): Long {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(str.toByteArray())
            val hwid = digest.digest()
            var result: Long = 0
            // Pack the last 6 bytes of the digest into a number
            for (i in hwid.size - 6 until hwid.size) {
                result = result shl 8
                result += hwid[i] and 0xff
            }
            result
        } catch (e: NoSuchAlgorithmException) {
            0
        }
    }
}
