/*
 * Decodes raw packets from a body-composition scale into a small state machine and turns the
 * current state into the shared ScaleResponse model. Each updateData call reads header fields from
 * fixed byte positions, then picks the next state from the stored state plus those fields. It
 * extracts weight and impedance during weighing and heart rate once the heart-rate phase ends. The
 * state persists between calls, so results depend on the order of packets fed to one instance.
 * toResult reads the fields last written by updateData, and the companion holds unrelated helpers
 * for a visceral-fat estimate and body-type labels.
 */
package com.obvero.core.devices.device_api.scale.uni

import android.content.Context
import com.obvero.core.R
import com.obvero.core.devices.device_api.scale.ScaleMeasureState
import com.obvero.core.devices.device_api.scale.ScaleResponse
import com.obvero.core.devices.device_api.scale.ScaleUnit
import com.obvero.core.devices.device_api.scale.uni.bean.DataType
import com.obvero.core.devices.device_api.scale.uni.bean.HeartRateTestStatus
import com.obvero.core.devices.device_api.scale.uni.bean.ScaleType
import com.obvero.core.devices.device_api.scale.uni.bean.UniMeasuringState
import com.obvero.core.devices.device_api.scale.uni.bean.UniWeightUnit
import com.obvero.core.helper.Helper.unsigned

class UniScaleResponse {
    /**
     * A new instance starts in the weighing phase, so its first packet is decoded as weight and
     * impedance.
     */
    var state: UniMeasuringState = UniMeasuringState.MEASURING_WEIGHT_IMPEDANCE
    var weightUnit: UniWeightUnit? = null
    var scaleType: ScaleType? = null
    var dataType: DataType? = null
    var heartRateTestStatus: HeartRateTestStatus? = null

    var weight = 0.0
    var impedance = 0
    var heartRate = 0
    var from: Long = 0
    var to: Long = 0
    private var raw: ByteArray? = null

    fun updateData(
        rawData: ByteArray,
        from: Long,
        to: Long
    ): UniScaleResponse {
        this.raw = rawData.copyOf()
        weightUnit = getWeightUnit(rawData)
        scaleType =
            getScaleType(rawData)
        dataType = getDataType(
            rawData
        )
        this.heartRateTestStatus =
            getHeartRateTestStatus(
                rawData
            )
        this.from = from
        this.to = to
        if (dataType === DataType.DATA_PROCESSING) {
            state = UniMeasuringState.MEASURING_WEIGHT_IMPEDANCE
        }
        // SHUTDOWN_SOON falls into the empty else branch below, so a disconnect packet decodes no
        // weight, impedance or heart rate.
        if (scaleType === ScaleType.DISCONNECT_BLE) {
            state = UniMeasuringState.SHUTDOWN_SOON
        }
        // The packet that sets LOCK_WEIGHT_IMPEDANCE still updates weight and impedance first.
        // Heart-rate status is only evaluated from the next packet on.
        when (state) {
            UniMeasuringState.MEASURING_WEIGHT_IMPEDANCE -> {
                weight =
                    getWeight(
                        rawData
                    )
                impedance =
                    getImpedanceEncryption(
                        rawData
                    )
                if (dataType === DataType.DATA_LOCK) {
                    state = UniMeasuringState.LOCK_WEIGHT_IMPEDANCE
                }
            }
            // From a locked or heart-rate state, only HEART_RATE_TESTING keeps measuring. Every
            // other status, including null, ends the phase and reads the heart rate once.
            UniMeasuringState.LOCK_WEIGHT_IMPEDANCE, UniMeasuringState.MEASURING_HEART_RATE, UniMeasuringState.LOCK_HEART_RATE -> when (heartRateTestStatus) {
                HeartRateTestStatus.HEART_RATE_TESTING -> {
                    state = UniMeasuringState.MEASURING_HEART_RATE
                }
                HeartRateTestStatus.HEART_RATE_FINISH, HeartRateTestStatus.HEART_RATE_TEST_FAILED, HeartRateTestStatus.HEART_RATE_UNDEFINED, null -> {
                    state = UniMeasuringState.LOCK_HEART_RATE
                    heartRate =
                        getHeartRate(
                            rawData
                        )
                }
            }
            else -> {}
        }
        // A disconnect packet therefore leaves MEASURING_HEART_RATE as the final state, which
        // toResult reports as MEASURE_EXTRA.
        if (scaleType === ScaleType.DISCONNECT_BLE) {
            state = UniMeasuringState.MEASURING_HEART_RATE
        }
        return this
    }

    private fun getHeartRate(bytes: ByteArray): Int {
        var dat = 0
        // The guard requires at least four bytes although only byte 1 is read. Shorter packets
        // give 0.
        if (bytes.size > 3) {
            dat = unsigned(bytes[1])
        }
        return dat
    }

    // 24-bit little-endian value from bytes 5..7
    private fun getImpedanceEncryption(rawData: ByteArray): Int {
        // For example, bytes 5..7 of 0x10, 0x27, 0x00 combine to 0x002710, which is 10000.
        return if (rawData.size > 7) {
            val firstByte = unsigned(rawData[5])
            val secondByte =
                unsigned(rawData[6])
            val thirdByte =
                unsigned(rawData[7])
            (thirdByte shl 16) or (secondByte shl 8) or firstByte
        } else {
            0
        }
    }

    private fun getHeartRateTestStatus(bytes: ByteArray): HeartRateTestStatus {
        var dat: HeartRateTestStatus = HeartRateTestStatus.HEART_RATE_UNDEFINED
        if (bytes.size > 2) {
            // Byte 2 is passed first and byte 1 second. Packets shorter than three bytes stay
            // HEART_RATE_UNDEFINED, which the state machine treats as finished.
            dat = HeartRateTestStatus.getHeartRateTestStatusByValue(unsigned(bytes[2]), unsigned(bytes[1]))
        }
        return dat
    }

    private fun getDataType(bytes: ByteArray): DataType {
        var dat: DataType =
            DataType.UNDEFINED_DATA_TYPE
        if (bytes.size > 9) {
            // Unlike the other fields, this byte and the unit byte use a signed toInt(), so values
            // of 0x80 or more arrive as negative numbers.
            dat = DataType.getDataTypeByValue(bytes[9].toInt())
        }
        return dat
    }

    private fun getScaleType(bytes: ByteArray): ScaleType {
        var dat: ScaleType =
            ScaleType.UNDEFINED_SCALE
        if (bytes.isNotEmpty()) {
            val b = unsigned(bytes[0])
            dat = ScaleType.getScaleTypeByValue(b)
        }
        return dat
    }

    private fun getWeightUnit(bytes: ByteArray): UniWeightUnit {
        var dat: UniWeightUnit =
            UniWeightUnit.UNDEFINED_WEIGHT
        if (bytes.size > 8) {
            // The decoded unit is stored only. Weight is not converted, and toResult always
            // reports KG.
            dat = UniWeightUnit.getWeightUnitByValue(bytes[8].toInt())
        }
        return dat
    }

    // unsigned 16-bit little-endian value from bytes 3..4, in hundredths
    private fun getWeight(bytes: ByteArray): Double {
        var dat = 0.0
        if (bytes.size > 4) {
            // For example, bytes 3 and 4 of 0x2C and 0x1A give 0x1A2C = 6700, which becomes 67.00.
            dat = ((unsigned(bytes[3]) or (unsigned(bytes[4]) shl 8)) and 0xffff) / 100.0
        }
        return dat
    }

    companion object {
        /**
         * Returns two thirds of the given percentage, e.g. 24.0 gives 16.0.
         */
        fun countVFPercentage(bodyFatPercentage: Double): Double {
            return (2.0 / 3.0) * bodyFatPercentage
        }

        /**
         * Codes 0 through 8 map to fixed string resources. Any other value, including negatives,
         * gets body_undefine.
         */
        fun getBodyType(context: Context, value: Int): String {
            return when (value) {
                0 -> context.getString(R.string.body_slim)//延瘦型
                1 -> context.getString(R.string.body_slim_muscle)//偏瘦肌肉型
                2 -> context.getString(R.string.body_more_muscle)//肌肉发达型
                3 -> context.getString(R.string.body_little_exercise)//偏瘦缺乏运动型
                4 -> context.getString(R.string.body_standard)//标准型
                5 -> context.getString(R.string.body_standard_muscle)//标准肌肉型
                6 -> context.getString(R.string.body_more_obsity)//偏胖偏肥胖型
                7 -> context.getString(R.string.body_little_muscle)//偏胖缺乏运动型
                8 -> context.getString(R.string.body_fat_muscle)//偏胖匀称肥胖型
                else -> context.getString(R.string.body_undefine)
            }
        }
    }

    /**
     * Starts from a base with undefined states, KG, zero fat and the latest decoded numbers, then
     * overrides only the state-specific fields through copy.
     */
    fun toResult(): ScaleResponse {
        var result = ScaleResponse(
            state = ScaleMeasureState.UNDEFINED,
            hrState = ScaleMeasureState.UNDEFINED,
            unit = ScaleUnit.KG,
            weight = weight,
            fat = 0.0,
            heartRate = heartRate,
            impedance = impedance,
            from = from,
            to = to
        )
        when (state) {
            UniMeasuringState.MEASURING_WEIGHT_IMPEDANCE -> {
                result = result.copy(
                    state = ScaleMeasureState.MEASURING,
                    fat = 0.0
                )
            }
            UniMeasuringState.LOCK_WEIGHT_IMPEDANCE -> {
                result = result.copy(
                    state = ScaleMeasureState.LOCK_WEIGHT
                )
            }
            UniMeasuringState.MEASURING_HEART_RATE -> {
                result =
                    result.copy(
                        state = ScaleMeasureState.MEASURE_EXTRA,
                        hrState = ScaleMeasureState.MEASURING,

                    )
            }
            UniMeasuringState.LOCK_HEART_RATE -> {
                result =
                    result.copy(
                        state = ScaleMeasureState.DONE,
                        hrState =
                        if (this.heartRateTestStatus == HeartRateTestStatus.HEART_RATE_TEST_FAILED) {
                            ScaleMeasureState.FAILED
                        } else {
                            ScaleMeasureState.DONE
                        },
                        finished = true,
                    )
            }
            else -> {
                // Covers every remaining state, such as SHUTDOWN_SOON if it is set directly on
                // this public var, and reports it as MEASURING.
                result = result.copy(
                    state = ScaleMeasureState.MEASURING
                )
            }
        }
        return result
    }
}
