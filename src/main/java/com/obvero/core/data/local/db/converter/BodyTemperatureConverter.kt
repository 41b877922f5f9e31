/*
 * Stores a BodyTemperature object in one Room text column as JSON, using Gson to write it and to
 * rebuild it on read.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.omh.schema.BodyTemperature
import com.google.gson.Gson
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class BodyTemperatureConverter @Inject constructor() {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromBodyTemperature(log: BodyTemperature?): String? {
            if (log == null) {
                return null
            }
            val gson = Gson()
            return gson.toJson(log, BodyTemperature::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun toBodyTemperature(logString: String?): BodyTemperature? {
            if (logString == null) {
                return null
            }
            val gson = Gson()
            // Gson rebuilds the fields by reflection; text that is not valid JSON makes it throw
            // JsonSyntaxException out of the Room read.
            return gson.fromJson(logString,BodyTemperature::class.java)
        }
    }
}
