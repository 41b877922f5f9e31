/*
 * A holter packet carrying n data bytes is n + 8 bytes long.
 */
package com.obvero.core.devices.device_api.holter.vitom

object BTConstant {
    /** 7 header bytes (0xAA, command, its complement, package number, length) plus the CRC8. */
    const val COMMON_PKG_LENGTH = 8
}
