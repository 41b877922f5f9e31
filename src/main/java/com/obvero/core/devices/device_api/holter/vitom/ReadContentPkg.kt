/*
 * Builds a packet that requests one content package: command 0x04 with its complement 0xFB, the
 * package number little-endian in bytes 3–4 (300 gives 0x2C, 0x01), zero length, and CRC8 last.
 */
package com.obvero.core.devices.device_api.holter.vitom

import com.obvero.core.devices.device_api.core.BleCRC

class ReadContentPkg(pkgNum: Int) {
    val buf = ByteArray(BTConstant.COMMON_PKG_LENGTH)

    init {
        buf[0] = 0xAA.toByte()
        buf[1] = 0x4.toByte()
        buf[2] = 0xFB.toByte()
        buf[3] = pkgNum.toByte()
        buf[4] = (pkgNum shr 8).toByte()
        buf[5] = 0x0.toByte()
        buf[6] = 0x0.toByte()
        buf[buf.size - 1] = BleCRC.calCRC8(buf)
    }
}
