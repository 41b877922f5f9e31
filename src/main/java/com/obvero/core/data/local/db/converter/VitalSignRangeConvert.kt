/*
 * Stores a list of VitalSignRange in a text column as a Gson JSON array and parses it back. A null
 * list or null text maps to null.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.omh.schema.advance.VitalSignRange
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import javax.inject.Inject

@Suppress("UNCHECKED_CAST")
class VitalSignRangeConvert @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun fromVitalSignRanges(log: ArrayList<VitalSignRange>?): String? {
            if (log == null) {
                return null
            }
            val gson = Gson()
            // The TypeToken keeps the element type after erasure, so Gson writes each element's
            // fields. The Kotlin nullability marks have no effect on the resulting Java Type.
            val type: Type = object : TypeToken<ArrayList<VitalSignRange?>?>() {}.type
            return gson.toJson(log, type)
        }

        @TypeConverter
        @JvmStatic
        fun toVitaSignRanges(logString: String?): ArrayList<VitalSignRange>? {
            if (logString == null) {
                return null
            }
            val gson = Gson()
            val type: Type = object : TypeToken<ArrayList<VitalSignRange?>?>() {}.type
            // Parsing with the same token makes Gson build VitalSignRange objects for the
            // elements, not generic maps.
            return gson.fromJson<ArrayList<VitalSignRange>>(logString, type)
        }

    }

}
