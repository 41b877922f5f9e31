/*
 * Decodes one measurement packet into an OxygenRecord wrapped in a Result, reading perfusion
 * index, SpO2 and heart rate at fixed offsets. The result is a failure when either SpO2 or heart
 * rate carries its not-yet-measured marker. Only successful records move the shared start time
 * forward.
 */
package com.obvero.core.devices.device_api.spo2.nonin_3230

import android.bluetooth.BluetoothGattCharacteristic.FORMAT_SINT8
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT8
import com.obvero.core.devices.device_api.core.DataBuffer
import com.obvero.core.devices.device_api.spo2.OxygenRecord
import com.obvero.core.exceptions.WaitingForDataException
import com.obvero.core.helper.StringHelper
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong
import kotlin.Result
import kotlin.math.abs
import timber.log.Timber

object NoninDataParser {

    /**
     * Reads the first two bytes as a big-endian signed short, so 0x01 0xFF gives 511; a null array
     * gives -1.
     */
    private fun fromByteArray(bytes: ByteArray?): Int {
        bytes ?: return -1
        return ByteBuffer.wrap(bytes).short.toInt()
    }

    fun parse(bytes: ByteArray, atmStartTime: AtomicLong): Result<OxygenRecord> {
        var startTime = atmStartTime.get()
        val endTime = System.currentTimeMillis()

        // A gap over one second means the stored start is stale, so start 5000 and end 7500
        // becomes start 7480.
        if (abs(endTime - startTime) > 1000) {
            startTime = endTime - 20
        }

        Timber.i("Bytes--- %s", StringHelper.arrToHexStr(bytes))
        val dataBuffer = DataBuffer(bytes)

        val header0 = dataBuffer.getIntValue(FORMAT_SINT8, 0)

        val flag = dataBuffer.getIntValue(FORMAT_UINT8, 1)

        dataBuffer.getIntValue(FORMAT_UINT8, 2)

        val rawPi = fromByteArray(byteArrayOf(dataBuffer.value[3], dataBuffer.value[4]))
        // The raw value is in hundredths, so 250 becomes 2.5.
        val pi = 0.01 * rawPi
        fromByteArray(byteArrayOf(dataBuffer.value[5], dataBuffer.value[6]))
        val spo2 = dataBuffer.getIntValue(FORMAT_UINT8, 7)

        val heartRate = fromByteArray(byteArrayOf(dataBuffer.value[8], dataBuffer.value[9]))

        // 511 and 127 mark values the sensor has not measured yet
        val invalid: Boolean = heartRate == 511 || (spo2 != null && spo2 == 127)

        // A failure leaves the stored start unchanged, so unless the gap passes one second, the
        // next accepted record also covers the waiting time.
        return if (invalid) Result.failure(WaitingForDataException())
        else {
            val oxy = OxygenRecord(
                spo2!!, heartRate, pi,
                from = startTime,
                to = endTime
            )
            atmStartTime.set(endTime)
            Result.success(oxy)
        }
    }

}
