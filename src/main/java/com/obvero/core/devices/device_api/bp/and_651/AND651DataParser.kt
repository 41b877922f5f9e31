/*
 * Decodes one blood pressure measurement packet into an ANDBpmResponse. The first byte is a flags
 * value whose bits, walked from the lowest upward, decide which fields follow, and a running
 * offset, index, moves past each field read so the next one starts right after it. Systolic,
 * diastolic and mean arterial pressure are always read; an optional timestamp, pulse, a skipped
 * byte and a status word may follow. The pulse range bits of the status word, or any reading above
 * 2000, set the error flag.
 */
package com.obvero.core.devices.device_api.bp.and_651

import android.bluetooth.BluetoothGattCharacteristic
import com.obvero.core.devices.device_api.core.DataBuffer
import com.obvero.core.helper.StringHelper
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

/**
 * Parser for the data sent by the blood pressure sensor model `AND651`.
 */
object AND651DataParser {

    /**
     * A packet with flag bits 0 to 4 set spans 19 bytes: the flags byte, 6 pressure bytes, 7
     * timestamp bytes, 2 pulse bytes, 1 skipped byte and a 2-byte status word.
     */
    fun parse(bytes: ByteArray): ANDBpmResponse {
        val dataBuffer = DataBuffer(bytes)

        val type = dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) // 8 bits
        // toBinaryString drops leading zeros, so bits above the highest set bit are never visited;
        // for example, flags 0x05 gives "101", so only bits 0 to 2 are visited.
        val binaryType = Integer.toBinaryString(type)

        var systolic = 0F
        var diastolic = 0F
        var meanArterialPressure = 0F
        var pulse = 0F

        var isMeasureError = false
        var isMmHg = true

        var index = 0
        var calendarTimeStamp = System.currentTimeMillis()


        // i == length is bit 0, i == length - 1 is bit 1, and so on; visiting bits in the same
        // order as the fields appear in the packet is what lets index add up correctly.
        for (i in binaryType.length downTo 1) {
            val t = binaryType.substring(i - 1, i)
            // Bit 0 exists for every flags value, so the three pressures are always read, from
            // bytes 1 to 6.
            if (i == binaryType.length) {
                if (t == "0") {
                    // Step 1 Measurement unit: 0 = mmHg  1 = kPa
                    Timber.d("mmHg")
                } else {
                    Timber.d("kPa")
                    isMmHg = false
                }

                // Step 2 Systolic: sfloat (0xEEMM)
                systolic = dataBuffer.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, index + 1) // 16 bits
                Timber.d("systolic: $systolic")

                // Step 3 Diastolic: sfloat (0xEEMM)
                diastolic = dataBuffer.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, index + 3) // 16 bits
                Timber.d("diastolic: $diastolic")

                // Step 4 Mean Arterial Pressure: sfloat (0xEEMM)
                meanArterialPressure = dataBuffer.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, index + 5) // 16 bits
                Timber.d("meanArterialPressure: $meanArterialPressure")
                index += 7

            } else if (i == binaryType.length - 1) {
                if (t == "1") {
                    // Step 5 Year: uint16
                    val year = dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, index) // 16 bits
                    Timber.d("Y: %04d", year)

                    // Month: uint8
                    val month = dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, index + 2) // 8 bits
                    Timber.d("M : %02d", month)

                    // Date: uint8
                    val date = dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, index + 3)   // 8 bits
                    Timber.d("D : %02d", date)

                    // Hour: uint8
                    val hour = dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, index + 4)  // 8 bits
                    Timber.d("H: %02d", hour)

                    // Minute: uint8
                    val minute = dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, index + 5) // 8 bits
                    Timber.d("M : %02d", minute)


                    // Second: uint8
                    val second = dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, index + 6) // 8 bits
                    Timber.d("S : %02d", second)


                    index += 7
                    val calendar = Calendar.getInstance()
                    // Calendar months start at zero, hence month - 1; set leaves the millisecond
                    // field from getInstance as it was, so the result keeps the current time's
                    // milliseconds.
                    calendar.set(year, month - 1, date, hour, minute, second)
                    calendarTimeStamp = calendar.timeInMillis
                } else {
                    // Time stamp is unknown -> Use current datetime
                    calendarTimeStamp = Calendar.getInstance(Locale.getDefault()).timeInMillis
                }
            } else if (i == binaryType.length - 2) {
                if (t == "1") {
                    // Step 6 Pulse: Unit: bpm sfloat (0xEEMM)
                    pulse = dataBuffer.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, index) // 16 bits
                    Timber.d("pulse: $pulse")
                    index += 2
                }
            } else if (i == binaryType.length - 3) {
                if (t == "1") {
                    // Optional uint8 field, read and skipped
                    dataBuffer.getIntValue(
                        BluetoothGattCharacteristic.FORMAT_UINT8, index
                    )   // 8 bits
                    index++
                }
            } else if (i == binaryType.length - 4) {
                // Reached only when flags is at least 16, that is, a binary string of five or more
                // digits; for example, the status word sits at offset 17 when bits 1 to 3 are also
                // set.
                val pulseRange = dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, index)
                val binaryString = Integer.toBinaryString(pulseRange)
                for (j in binaryString.length downTo 1) {
                    val substring = binaryString.substring(
                        j - 1,
                        j
                    )
                    // j walks the status bits from bit 0 upward like the outer loop; the branches
                    // for bits 0, 1 and 4 do nothing.
                    if (j == binaryString.length) {
                    } else if (j == binaryString.length - 1) {
                    } else if (j == binaryString.length - 3) {
                        // Next higher bit; bits beyond the binary string are zero
                        val nextBit = if (j >= 2) binaryString.substring(j - 2, j - 1) else "0"
                        // This branch is bit 3, and nextBit is bit 4, so together they form a
                        // two-bit value where 1, 2 or 3 marks an error. For example, status 0x0008
                        // ("1000") gives bit 3 = 1 and bit 4 = 0, which is value 1. The branch is
                        // reached only when status is at least 8.
                        if (substring.endsWith("1") && nextBit.endsWith("0")) {
                            Timber.d("Pulse range detection is 1")
                            isMeasureError = true
                        } else if (substring.endsWith("0") && nextBit.endsWith("1")) {
                            Timber.d("Pulse range detection is 2")
                            isMeasureError = true
                        } else if (substring.endsWith("1") && nextBit.endsWith(
                                "1"
                            )
                        ) {
                            Timber.d("Pulse range detection is 3")
                            isMeasureError = true
                        } else {
                            Timber.d("Pulse range detection is 0")
                        }
                    } else if (j == binaryString.length - 4) {
                    } else if (j == binaryString.length - 5) {
                        // Logs j, the character position, not the bit's value.
                        Timber.d("Measurement position detection %d", j)
                    }
                }
            }
        }

        // Applied after the loop in either unit, so an out-of-range value flags an error even when
        // the status bits did not.
        if (systolic > 2000 || diastolic > 2000 || pulse > 2000) {
            Timber.d("isMeasureError= TRUE with data = " + StringHelper.arrToHexStr(bytes))
            isMeasureError = true
        }

        Timber.d("isMeasureError= $isMeasureError systolic=$systolic diastolic=$diastolic pulse=$pulse with data = ${StringHelper.arrToHexStr(bytes)}")

        return ANDBpmResponse(
            systolic,
            diastolic,
            meanArterialPressure,
            pulse,
            hasMeasureError = isMeasureError,
            isMmHg = isMmHg,
            timestamp = calendarTimeStamp
        )
    }

}
