/*
 * Decodes one thermometer payload into an ANDThermoResponse, guided by its leading flags byte. Bit
 * 0 picks Fahrenheit or Celsius for the 4-byte float that always follows the flags, bit 1 says
 * whether a 7-byte date and time comes next, and reaching bit 2 reads a one-byte site index. A
 * running offset skips past each field in that order.
 */
package com.obvero.core.devices.device_api.thermometer.and_201

import android.bluetooth.BluetoothGattCharacteristic

import com.obvero.core.devices.device_api.core.DataBuffer

import java.util.Calendar
import java.util.Locale

import timber.log.Timber

object AND201DataParser {
    fun parse(bytes: ByteArray): ANDThermoResponse {
        val dataBuffer = DataBuffer(bytes)
        // flags
        var index = 0
        var temp = 0f
        var fahrenheit = true
        var measureTypeIndex: Int
        var measureType = "unknown"
        val flags: Int = dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, index)

        // The binary string has no leading zeros, so flags 0x01 give "1": only the unit branch
        // runs, and timestamp and measure type keep their defaults.
        val binary = Integer.toBinaryString(flags)
        var timestamp: Long = System.currentTimeMillis()
        // Counting i down reads bits from least significant upward; for flags 0x05 ("101"), i=3 is
        // bit 0, i=2 is bit 1 and i=1 is bit 2.
        for (i in binary.length downTo 1) {
            //offset = first bit of each flag field
            val flagValue = binary.substring(i - 1, i)
            if (i == binary.length) {
                if (flagValue == "1") {
                    Timber.d("fahrenheit")
                    fahrenheit = true
                } else {
                    fahrenheit = false
                    Timber.d("celsius")
                }

                temp = dataBuffer.getFloatValue(BluetoothGattCharacteristic.FORMAT_FLOAT, 1 + index)
                // Skips the flags byte and the 4-byte float, so the next field starts at offset 5.
                index += 5
            } else if (i == binary.length - 1) {
                if (flagValue == "1") {
                    //year, month, day, hour, min, sec
                    val year: Int =
                        dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, index)
                    Timber.d("Y: %04d", year)
                    val month: Int =
                        dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, index + 2)
                    Timber.d("M : %02d", month)
                    val day: Int =
                        dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, index + 3)
                    Timber.d("D : %02d", day)
                    val h: Int =
                        dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, index + 4)
                    Timber.d("H: %02d", h)
                    val m: Int =
                        dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, index + 5)
                    Timber.d("M : %02d", m)
                    val s: Int =
                        dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, index + 6)
                    Timber.d("S : %02d", s)
                    index += 7

                    val calendar = Calendar.getInstance()
                    // Calendar months are zero-based; milliseconds stay from the current instant
                    // since only six fields are set.
                    calendar.set(year, month - 1, day, h, m, s)
                    timestamp = calendar.timeInMillis
                } else {
                    timestamp = Calendar.getInstance(Locale.getDefault()).timeInMillis
                }
            } else if (i == binary.length - 2) {
                measureTypeIndex = dataBuffer.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, index)
                Timber.d("measureTypeIndex: $measureTypeIndex")
                index += 1
                // Out-of-range indices keep the default "unknown".
                if (measureTypeIndex >= 0 && measureTypeIndex < ANDThermoResponse.MEASURE_TYPES.size) {
                    measureType = ANDThermoResponse.MEASURE_TYPES[measureTypeIndex]
                }
            }

        }

        return ANDThermoResponse(temp, fahrenheit, timestamp, measureType)
    }
}
