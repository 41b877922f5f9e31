/*
 * Turns a signed byte into its unsigned value, so 0xF0 reads 240, not -16.
 */
package com.obvero.core.devices.device_api.band.v19

object ByteUtils {
    /** The byte as an unsigned value, 0 to 255. */
    fun bytesToInt(b: Byte): Int = b.toInt() and 0xFF
}
