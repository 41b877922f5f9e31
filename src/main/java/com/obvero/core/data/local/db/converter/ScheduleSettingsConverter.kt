/*
 * Reads ScheduleSettings from a text column by parsing JSON with Gson, and writes it back using
 * the object's toString output.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.core.data.api.response.ScheduleSettings
import com.google.gson.Gson
import java.text.ParseException
import javax.inject.Inject

class ScheduleSettingsConverter @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun toScheduleSettings(value: String?): ScheduleSettings? {
            // A null column is never parsed and ends at the return null below.
            if (value != null) {
                try {
                    val gson = Gson()
                    return gson.fromJson(value, ScheduleSettings::class.java)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            return null
        }

        @TypeConverter
        @JvmStatic
        fun toString(value: ScheduleSettings?): String? {
            // The round trip only holds if ScheduleSettings.toString yields JSON that Gson can map
            // back onto ScheduleSettings.
            return value?.toString()
        }

    }

}
