/*
 * Builds a request that carries a file name: command 0x03 with its complement 0xFC, zero package
 * number, a length field of the name length plus one, the name from index 7, and CRC8 last.
 */
package com.obvero.core.devices.device_api.holter.vitom

import com.obvero.core.devices.device_api.core.BleCRC

class StartReadPkg(fileName: String?) {
    val buf = ByteArray(BTConstant.COMMON_PKG_LENGTH + fileName!!.length + 1)

    init {
        buf[0] = 0xAA.toByte()
        buf[1] = 0x3.toByte()
        buf[2] = 0xFC.toByte()
        buf[3] = 0x0.toByte()
        buf[4] = 0x0.toByte()
        buf[5] = (buf.size - BTConstant.COMMON_PKG_LENGTH).toByte()
        buf[6] = ((buf.size - BTConstant.COMMON_PKG_LENGTH) shr 8).toByte()

        val nameChars = fileName!!.toCharArray()
        for ((i, nameChar) in nameChars.withIndex())
            // Each char keeps only its low 8 bits.
            buf[i + 7] = nameChar.code.toByte()

        buf[buf.size - 1] = BleCRC.calCRC8(buf)
    }
}
