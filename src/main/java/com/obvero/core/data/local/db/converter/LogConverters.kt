/*
 * Maps the code types used by log entries (PlatformCode, InputType and MeasureDataType) to strings
 * for Room and back. Reads go through each type's fromCode lookup, and null passes through as null
 * in every direction.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.core.data.local.db.models.MeasureDataType
import com.obvero.omh.schema.custom.InputType
import com.obvero.omh.schema.custom.PlatformCode
import com.google.gson.Gson

object LogConverters {

    // PlatformCode
    @TypeConverter
    @JvmStatic
    fun fromPlatformCode(code: PlatformCode?): String? {
        if (code == null) return null
        return Gson().toJson(code)
    }

    @TypeConverter
    @JvmStatic
    fun toPlatformCode(raw: String?): PlatformCode? {
        if (raw == null) return null
        return PlatformCode.fromCode(raw)
    }


    @TypeConverter
    @JvmStatic
    fun fromInputType(type: InputType?): String? {
        if (type == null) return null

        return type.toCode()
    }

    @TypeConverter
    @JvmStatic
    fun toInputType(raw: String?): InputType? {
        if (raw == null) return null
        return InputType.fromCode(raw)
    }

    //MeasureDataType

    @TypeConverter
    @JvmStatic
    fun fromMeasureDataType(type: MeasureDataType?): String? {
        if (type == null) return null

        // Stores the type's own code string rather than a JSON form.
        return type.code
    }

    @TypeConverter
    @JvmStatic
    fun toMeasureDataType(raw: String?): MeasureDataType? {
        if (raw == null) return null
        return MeasureDataType.fromCode(raw)
    }

}
