/*
 * Computes a 16-bit CRC seeded with 0xFFFF over the first p_size bytes, one byte at a time.
 */
package com.obvero.core.devices.device_api.band.e80

object ByteUtil {
    fun crc16_compute(p_data: ByteArray, p_size: Int): Int {
        var i: Int
        var crc = 0xffff.toShort()
        i = 0
        while (i < p_size) {
            crc = ((crc.toInt() shr 8 and 0xff or ((crc.toInt() shl 8) and 0xff00)) xor (p_data[i].toInt() and 0xff)).toShort()
            crc = (crc.toInt() xor ((crc.toInt() and 0xff) shr 4)).toShort()
            crc = (crc.toInt() xor (crc.toInt() shl 12)).toShort()
            crc = (crc.toInt() xor ((crc.toInt() and 0xff shl 5))).toShort()
            i++
        }
        // Masks the signed Short back to an unsigned 0–65535 value; p_size beyond the array length
        // throws.
        return 0xffff and crc.toInt()
    }
}
