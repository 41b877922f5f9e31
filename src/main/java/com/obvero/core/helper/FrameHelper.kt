/*
 * Turns vital-sign, device, unit and questionnaire values into the numeric codes and byte arrays
 * used in device frames. Most lookups fall back to 0 when their input is null, and several also do
 * so when it is unrecognised. constructValueData scales readings to integers.
 * constructResponseData builds a one-byte type tag followed by the encoded answer. The object
 * keeps no state, so its methods can be called in any order.
 */
package com.obvero.core.helper

import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.enums.DMPChoice
import com.obvero.core.devices.enums.DMPResponseType
import com.obvero.core.devices.enums.DeviceModel
import com.obvero.core.devices.enums.MealRelation
import com.obvero.core.devices.enums.SleepRelation
import com.obvero.core.devices.enums.SpecimenSource
import com.obvero.omh.HealthUnits
import com.obvero.omh.schema.custom.InputType
import java.nio.ByteBuffer
import java.nio.ByteOrder

object FrameHelper {

    /**
     * A null vital sign throws IllegalArgumentException. Any string that matches none of the
     * listed capabilities yields 0x00.
     */
    fun getVitalSignCode(vitalSign: String?): Byte =
        when (requireNotNull(vitalSign) { "Vital sign is required!" }) {
            VSCapability.BLOOD_PRESSURE.value -> 0x09
            VSCapability.STEP_COUNT.value -> 0x10
            VSCapability.SYSTOLIC_BLOOD_PRESSURE.value -> 0x04
            VSCapability.DIASTOLIC_BLOOD_PRESSURE.value -> 0x05
            VSCapability.BODY_TEMPERATURE.value -> 0x08
            VSCapability.OXYGEN_SATURATION.value -> 0x02
            VSCapability.PI.value -> 0x03
            VSCapability.BLOOD_GLUCOSE.value -> 0x07
            VSCapability.BODY_WEIGHT.value -> 0x06
            VSCapability.HEART_RATE.value -> 0x01
            else -> 0x00
        }.toByte()

    /**
     * Null and an unknown model code both give 0, so a caller cannot tell a missing model from an
     * unmatched one.
     */
    fun getDeviceModel(deviceModel: String?): Int {
        if (deviceModel == null) {
            return 0
        }
        return DeviceModel.fromCode(deviceModel)?.key ?: 0
    }

    /**
     * Fixed-point encoding: readings other than blood pressure are multiplied by 1000 and
     * truncated, so 36.65 gives 36650 and 72 gives 72000. Null input, or a value that is not an
     * Int, Double or Float, gives 0.
     */
    fun constructValueData(value: Any?, vitalSign: String?): Int {
        return if (vitalSign == null || value == null) {
            0
        } else if (vitalSign == VSCapability.BLOOD_PRESSURE.value) {
            // Blood pressure is passed through unscaled and is cast straight to Int.
            value as Int
        } else {
            when (value) {
                is Int -> {
                    value * 1000
                }

                is Double -> {
                    (value * 1000).toInt()
                }

                is Float -> {
                    (value * 1000).toInt()
                }

                else -> 0
            }
        }
    }

    /**
     * The output is one type byte followed by the value bytes. Anything that is not a Boolean or a
     * String keeps UNDEFINED and gets no value bytes, so the result is a single byte.
     */
    fun constructResponseData(response: Any?): ByteArray {
        var dataType: DMPResponseType = DMPResponseType.UNDEFINED
        val valueList = when (response) {
            is Boolean -> {
                dataType = DMPResponseType.BOOLEAN

                ByteBuffer
                    .allocate(1)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .put((if (response) 0x01 else 0x00).toByte())
                    .array()
            }

            is String -> {
                // These are substring checks, not equality. Any text containing "true" is read as
                // a true boolean, and "true" is tested before "false", so a string holding both
                // counts as true.
                when {
                    response.contains("true") -> {
                        dataType = DMPResponseType.BOOLEAN
                        ByteBuffer
                            .allocate(1)
                            .order(ByteOrder.LITTLE_ENDIAN)
                            .put(0x01.toByte())
                            .array()
                    }

                    response.contains("false") -> {
                        dataType = DMPResponseType.BOOLEAN
                        ByteBuffer
                            .allocate(1)
                            .order(ByteOrder.LITTLE_ENDIAN)
                            .put(0x00.toByte())
                            .array()
                    }

                    else -> {
                        val choiceCode = DMPChoice.fromCode(response)
                        if (choiceCode != null) {
                            dataType = DMPResponseType.CHOICES
                            ByteBuffer
                                .allocate(1)
                                .order(ByteOrder.LITTLE_ENDIAN)
                                .put(choiceCode.key.toByte())
                                .array()
                        } else {
                            dataType = DMPResponseType.TEXT
                            // The text is stored as the string's UTF-8 bytes, so the length prefix
                            // counts bytes, not characters.
                            val byArray = response.toByteArray()
                            val size = byArray.size
                            val sizeList = ByteBuffer
                                .allocate(4)
                                .order(ByteOrder.LITTLE_ENDIAN)
                                .putInt(size)
                                .array()
                            // Only the low two bytes of the little-endian length are kept, giving
                            // a 16-bit prefix. Five bytes of text are written as 05 00 followed by
                            // the text, and a length of 65536 or more keeps only its low 16 bits.
                            sizeList.copyOfRange(0, 2) + byArray
                        }
                    }
                }
            }

            else -> {
                byteArrayOf()
            }
        }

        val dataTypeList = ByteBuffer
            .allocate(1)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(dataType.key.toByte())
            .array()

        // The type tag comes first, then the value. For example, Boolean true yields the BOOLEAN
        // key byte followed by 0x01.
        return dataTypeList + valueList
    }

    /**
     * The unit key is narrowed to a byte, so only its low 8 bits survive. Null gives 0x00.
     */
    fun getUnitCode(unit: HealthUnits?): Byte {
        return (unit?.key?.toByte() ?: 0x00.toByte())
    }

    fun getInputType(inputType: String?): Byte {
        if (inputType == null) {
            return 0x00.toByte()
        }
        return InputType.fromCode(inputType)?.key?.toByte() ?: 0x00.toByte()
    }

    fun getMealRelationCode(mealRel: String?): Byte {
        if (mealRel == null) {
            return 0x00.toByte()
        }
        // Only null is mapped to 0x00 here. Any other string goes to fromCode, and the key it
        // returns is narrowed to a byte; the next two methods work the same way.
        return MealRelation.fromCode(mealRel).key.toByte()
    }

    fun getSleepRelationCode(sleepRel: String?): Byte {
        if (sleepRel == null) {
            return 0x00.toByte()
        }
        return SleepRelation.fromCode(sleepRel).key.toByte()
    }

    fun getSpecimenSrcCode(specimenSrc: String?): Byte {
        if (specimenSrc == null) {
            return 0x00.toByte()
        }
        return SpecimenSource.fromCode(specimenSrc).key.toByte()
    }
}
