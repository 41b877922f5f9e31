/*
 * Builds a fixed request packet: header 0xAA, command 0x05 with its bitwise complement 0xFA, zero
 * package number and length, and CRC8 in the last byte.
 */
package com.obvero.core.devices.device_api.holter.vitom

import com.obvero.core.devices.device_api.core.BleCRC

class EndReadPkg {
    var buf = ByteArray(BTConstant.COMMON_PKG_LENGTH)

    init {
        buf[0] = 0xAA.toByte()
        buf[1] = 0x5.toByte()
        buf[2] = 0xFA.toByte()
        buf[3] = 0x0.toByte()
        buf[4] = 0x0.toByte()
        buf[5] = 0x0.toByte()
        buf[6] = 0x0.toByte()
        buf[buf.size - 1] = BleCRC.calCRC8(buf)
    }
}
