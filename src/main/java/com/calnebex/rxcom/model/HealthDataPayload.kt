/*
 * Builds the binary body of a health-data request. It writes a fixed little-endian header, then
 * one record for each measurement that is set. The header is a one-byte slow-data flag, an 8-byte
 * hwid and 6-byte from, to and session values. Each record is an indicator byte and a 4-byte value
 * scaled by 1000. The command id and the identifying fields go to SerialRequest.
 */
package com.calnebex.rxcom.model

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.roundToInt

/**
 * Health data [to] and [from] are encoded with 6 byte length.
 */
class HealthDataPayload(
    key: String,
    version: Int,
    packetId: Int = 0,
    userId: Long,
    companyId: Int,
    private val isSlowData: Boolean = true,
    private val hwid: Long,
    private val from: Long,
    private val to: Long,
    private val session: Long = System.currentTimeMillis(),
    var pulse: Int? = null,
    var oxygen: Int? = null,
    var pi: Float? = null,
    var systolic: Int? = null,
    var diastolic: Int? = null,
    var weight: Float? = null,
    var glucose: Int? = null,
    val temperature: Float? = null,
    val step: Int? = null,

) : SerialRequest(
    commandId = SerialRequestType.HealthDataPayload.value,
    key = key, version = version, packetId = packetId, userId = userId, companyId = companyId
) {
    override fun getPayloadBuffer(): ByteArray {
        val slowDataFlag = ByteBuffer.allocate(Byte.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN)
            .put((if (isSlowData) SLOW_DATA_FLAG else 0).toByte()).array()
        val hwid = ByteBuffer.allocate(Long.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(hwid).array()
        // Little-endian order puts the low bytes first, so keeping bytes 0..5 keeps the low 48
        // bits: 0x0123456789AB survives whole, while 0x1000000000000 becomes six zero bytes.
        val from = ByteBuffer.allocate(Long.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(from).array().copyOfRange(0, 6)
        val to = ByteBuffer.allocate(Long.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(to).array().copyOfRange(0, 6)
        val session = ByteBuffer.allocate(Long.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(session).array().copyOfRange(0, 6)

        // Records are added in the fixed order pulse, oxygen, pi, systolic, diastolic, weight,
        // glucose, temperature, step, and a null field adds nothing, so the body is 27 bytes plus
        // 5 per set measurement.
        val measurePayload = mutableListOf<Byte>()

        pulse?.let {
            measurePayload.addAll(measureRecord(PULSE_INDICATOR, it))
        }
        oxygen?.let {
            measurePayload.addAll(measureRecord(OXY_INDICATOR, it))
        }
        pi?.let {
            measurePayload.addAll(measureRecord(PI_INDICATOR, it))
        }
        systolic?.let {
            measurePayload.addAll(measureRecord(SYSTOLIC_INDICATOR, it))
        }
        diastolic?.let {
            measurePayload.addAll(measureRecord(DIASTOLIC_INDICATOR, it))
        }
        weight?.let {
            measurePayload.addAll(measureRecord(WEIGHT_INDICATOR, it))
        }
        glucose?.let {
            measurePayload.addAll(measureRecord(GLUCOSE_INDICATOR, it))
        }
        temperature?.let {
            measurePayload.addAll(measureRecord(TEMP_INDICATOR, it))
        }
        step?.let {
            measurePayload.addAll(measureRecord(STEP_COUNT_INDICATOR, it))
        }

        return slowDataFlag + hwid + from + to + session + measurePayload.toByteArray()
    }

    /**
     * Scales by 1000 and rounds to the nearest Int, e.g. a temperature of 36.6 becomes 36600;
     * roundToInt throws on NaN.
     */
    private fun measureRecord(indicator: Byte, value: Float): List<Byte> {
        return constructMeasurePayload(indicator, (value * 1000).roundToInt())
    }

    /**
     * Integer readings get the same x1000 scale, e.g. a pulse of 72 becomes 72000.
     */
    private fun measureRecord(indicator: Byte, value: Int): List<Byte> {
        return constructMeasurePayload(indicator, value * 1000)
    }

    /**
     * Produces 5 bytes: the indicator, then the value as a little-endian Int. For example, pulse
     * 72 gives 72000 = 0x00011940, which is written as 01 40 19 01 00.
     */
    private fun constructMeasurePayload(indicator: Byte, value: Int): List<Byte> {
        val indicatorByte =
            ByteBuffer.allocate(Byte.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).put(indicator)
                .array()
        val valueBytes = ByteBuffer.allocate(Int.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(value).array()

        return (indicatorByte + valueBytes).toList()
    }

    /**
     * Shows only the header fields and leaves out every measurement.
     */
    override fun toString(): String {
        return "{ version: $version, commandId: $commandId, packetId: $packetId, userId: $userId }"
    }

    companion object {
        /**
         * Written as byte 1 when isSlowData is true and as 0 otherwise.
         */
        const val SLOW_DATA_FLAG = 1
        const val PULSE_INDICATOR: Byte = 1
        const val OXY_INDICATOR: Byte = 2
        const val PI_INDICATOR: Byte = 3
        const val SYSTOLIC_INDICATOR: Byte = 4
        const val DIASTOLIC_INDICATOR: Byte = 5
        const val WEIGHT_INDICATOR: Byte = 6
        const val GLUCOSE_INDICATOR: Byte = 7
        const val TEMP_INDICATOR: Byte = 8
        const val BLOOD_PRESSURE_INDICATOR: Byte = 9
        const val STEP_COUNT_INDICATOR: Byte = 0x10
    }

}
