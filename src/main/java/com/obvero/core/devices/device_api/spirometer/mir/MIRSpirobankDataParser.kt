/*
 * Decodes spirometer frames. Values are big-endian unsigned 16-bit pairs, and a frame is valid
 * when the sum of bytes 0 to 16, taken modulo 256, equals byte 17. parseFinish turns a result
 * frame into measures scaled by 1/100.
 */
package com.obvero.core.devices.device_api.spirometer.mir

import com.obvero.core.helper.Helper.unsigned

object MIRSpirobankDataParser {
    const val COD_FVC = 0x09
    const val COD_RESULT_FVC_OR_PEFFEV1 = 0xd1

    fun parseFinish(data: ByteArray): DoubleArray {
        // The high byte times 256 plus the low byte: 0x01,0x2C gives 300, which is returned as
        // 3.00.
        val pef = unsigned(data[5]) * 256 + unsigned(data[6])
        val fev75 = unsigned(data[7]) * 256 + unsigned(data[8])
        val fev1 = unsigned(data[9]) * 256 + unsigned(data[10])

        val fef2575 = unsigned(data[11]) * 256 + unsigned(data[12])
        val fev6 = unsigned(data[13]) * 256 + unsigned(data[14])

        val fef25 = unsigned(data[15]) * 256 + unsigned(data[16])
        // The order is pef, fev1, fev75, fef2575, fev6, and callers read the values by position.
        return doubleArrayOf(
            pef / 100.0,
            fev1 / 100.0,
            fev75 / 100.0,
            fef2575 / 100.0,
            fev6 / 100.0
        )
    }


    fun decodeValue(bytes: ByteArray, offset: Int): Int {
        if (bytes.size < 2) {
            throw IllegalArgumentException()
        }

        // The offset must leave room for the second byte, so the largest allowed offset is size -
        // 2.
        if (offset < 0 || offset > bytes.size - 2) {
            throw IllegalArgumentException()
        }
        return unsigned(bytes[offset]) * 256 + unsigned(bytes[offset + 1])

    }

    fun checkSumValid(data: ByteArray): Boolean {
        if (data.size < 18) return false
        var checksum = 0x00

        for (i in 0..16) {
            checksum += unsigned(data[i])
        }
        // Reducing the Int sum modulo 256 matches the Byte-wrapped sum written by the command
        // builder.
        return (checksum % 256).toByte() == data[17]
    }
}
