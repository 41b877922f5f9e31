/*
 * Parses strings into UUIDs, padding 4-character short forms with four leading zeros and appending
 * the Bluetooth base suffix to 4- and 8-character ones; strings of any other length go to
 * UUID.fromString unchanged.
 */
package com.obvero.core.ble.utils

import java.util.UUID

object UUIDConverter {
    private const val BASE_UUID_SUFFIX = "-0000-1000-8000-00805f9b34fb"

    /**
     * Takes full UUIDs or 16/32-bit short ones ("180d" -> 0000180d-0000-1000-8000-00805f9b34fb);
     * null when any of them is not a valid UUID.
     */
    fun convert(vararg uuids: String): Array<UUID>? = try {
        Array(uuids.size) {
            val s = uuids[it]
            UUID.fromString(
                when (s.length) {
                    4 -> "0000$s$BASE_UUID_SUFFIX"
                    8 -> "$s$BASE_UUID_SUFFIX"
                    else -> s
                }
            )
        }
    } catch (e: IllegalArgumentException) {
        null
    }
}
