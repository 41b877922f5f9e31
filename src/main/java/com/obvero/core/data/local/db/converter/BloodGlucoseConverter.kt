/*
 * Stores a BloodGlucose object in one Room text column as JSON, written and read by Gson.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.omh.schema.BloodGlucose
import com.google.gson.Gson
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class BloodGlucoseConverter @Inject constructor() {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromBloodGlucose(log: BloodGlucose?): String? {
            // A null object maps to a null string, so the column holds SQL NULL rather than the
            // JSON text null that Gson would produce.
            if (log == null) {
                return null
            }
            val gson = Gson()
            return gson.toJson(log, BloodGlucose::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun toBloodGlucose(logString: String?): BloodGlucose? {
            if (logString == null) {
                return null
            }
            val gson = Gson()
            return gson.fromJson(logString,BloodGlucose::class.java)
        }
    }
}
