/*
 * Decodes a scale packet whose first byte is a flag field into an ANDScaleResponse. Unit,
 * timestamp and user-ID flags are copied from a BitSet over the array. The flag byte's binary
 * digits are then walked from the least significant upward. Each set bit reads one field at a
 * running offset, so fields must follow in that bit order. Weight is always read, and bits above
 * bit 3 are ignored.
 */
package com.obvero.core.devices.device_api.scale.and_352

import com.obvero.core.devices.device_api.core.DataBuffer
import com.obvero.core.helper.DLog
import com.obvero.core.helper.StringHelper
import java.util.BitSet
import java.util.Calendar
import java.util.Locale

object DataParser {
    fun parse(bytes: ByteArray, legacy: Boolean): ANDScaleResponse {
        DLog.dc("DataParser", "parse Start: ${StringHelper.arrToHexStr(bytes)}")
        val ops =DataBuffer(bytes)

        // BitSet.valueOf puts bit 0 of the first byte at index 0, so these constants index bits of
        // the flag byte.
        val set = BitSet.valueOf(bytes)
        val unitImperial = set.get(UNIT_IMPERIAL_BIT)
        val hasTimestamp = set.get(HAS_TIMESTAMP_BIT)
        val hasUserID = set.get(HAS_USERID_BIT)

        val flags = ops.getIntValue(FORMAT_UINT8, 0)
        // toBinaryString drops leading zeros, so the loop only reaches the highest set bit. With
        // flags 0 or 1 the timestamp branch is never visited, and the constructor's current-time
        // default stays.
        val binString = Integer.toBinaryString(flags)
        var response = ANDScaleResponse(unitImperial, hasTimestamp, hasUserID, false)

        var offset = 0
        var i: Int
        i = binString.length
        while (i >= 1) {
            var factor: Double
            val bit = binString.substring(i - 1, i)
            if (i == binString.length) {
                if (legacy) factor = 0.1 else {
                    // Outside legacy mode, bit 0 picks the resolution. For example, flags 0x02
                    // with raw 14000 gives 14000 × 0.005 = 70.0.
                    factor = if (bit == "0") 0.005 else 0.01
                }
                val value = ops.getIntValue(FORMAT_UINT16, offset + 1)
                DLog.dc("DataParser", "Scale value: ${value.toDouble()}")

                response.weight = value.toDouble() * factor

                // Skips the flag byte and the two weight bytes, so later fields start at offset 3.
                offset += 3
            } else if (i == binString.length - 1) {
                if (bit == "1") {
                    val valueY = ops.getIntValue(FORMAT_UINT16, offset)
                    DLog.dc("DataParser", "Y: $valueY")
                    val valueM = ops.getIntValue(FORMAT_UINT8, offset + 2)
                    DLog.dc("DataParser", "M : $valueM")
                    val valueD = ops.getIntValue(FORMAT_UINT8, offset + 3)
                    DLog.dc("DataParser", "D : $valueD")
                    val valueH = ops.getIntValue(FORMAT_UINT8, offset + 4)
                    DLog.dc("DataParser", "H: $valueH")
                    val valueMm = ops.getIntValue(FORMAT_UINT8, offset + 5)
                    DLog.dc("DataParser", "M : $valueMm")
                    val valueS = ops.getIntValue(FORMAT_UINT8, offset + 6)
                    DLog.dc("DataParser", "S : $valueS")

                    offset += 7
                    val now = Calendar.getInstance()
                    // Calendar months are zero-based, hence the minus one.
                    now.set(valueY, valueM - 1, valueD, valueH, valueMm, valueS)
                    response.timestamp = now.timeInMillis

                } else {
                    response.timestamp = Calendar.getInstance(Locale.getDefault()).timeInMillis
                }
            } else if (i == binString.length - 2) {
                if (bit == "1") {
                    val value = ops.getIntValue(FORMAT_UINT8, offset)
                    DLog.dc("DataParser", "ID : $value")
                    response.userId = value

                    offset += 1
                }
            } else if (i == binString.length - 3) {
                if (bit == "1") {
                    //todo :height

                }
            }
            i -= 1
        }
        return response
    }

    private const val UNIT_IMPERIAL_BIT = 0x0
    private const val HAS_TIMESTAMP_BIT = 0x1
    private const val HAS_USERID_BIT = 0x3
    private const val HAS_BMI_HEIGHT_BIT = 0x4

    // value formats understood by DataBuffer.getIntValue
    private const val FORMAT_UINT8 = 17
    private const val FORMAT_UINT16 = 18
}
