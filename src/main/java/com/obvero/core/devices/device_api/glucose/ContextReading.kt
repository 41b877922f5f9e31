/*
 * Parses a Glucose Measurement Context record; mealSequence links it to the GlucoseReading with
 * the same sequence number.
 */
package com.obvero.core.devices.device_api.glucose

import com.obvero.core.devices.device_api.core.DataBuffer
import com.obvero.core.devices.enums.MealRelation

/**
 * Glucose Measurement Context (0x2A34): flags, the sequence number of the measurement it belongs
 * to, an extended flags byte (flag bit 7), carbohydrate ID and SFLOAT (bit 0), then the meal
 * (bit 1), which is the only field kept, as a MealRelation code.
 */
class ContextReading(data: ByteArray) {
    val mealSequence: Int
    val meal: String?

    init {
        val buffer = DataBuffer(data)
        val flags = buffer.getIntValue(DataBuffer.FORMAT_UINT8, 0)
        mealSequence = buffer.getIntValue(DataBuffer.FORMAT_UINT16, 1)
        // Past the flags byte and the two sequence bytes.
        var offset = 3
        if (flags and 0x80 != 0) offset += 1
        // Carbohydrate ID byte plus its two-byte SFLOAT; e.g. flags 0x03 puts the meal byte at
        // offset 6.
        if (flags and 0x01 != 0) offset += 3
        // A code outside 1 to 5, or a record too short to hold the meal byte, gives null, since
        // getIntValue's null matches no branch.
        meal = if (flags and 0x02 == 0) null else when (buffer.getIntValue(DataBuffer.FORMAT_UINT8, offset)) {
            1 -> MealRelation.BEFORE_MEAL.code // preprandial
            2 -> MealRelation.AFTER_MEAL.code // postprandial
            3 -> MealRelation.FASTING.code
            4 -> MealRelation.RANDOM.code // casual (snacks, drinks)
            5 -> MealRelation.BEFORE_BEDTIME.code
            else -> null
        }
    }
}
