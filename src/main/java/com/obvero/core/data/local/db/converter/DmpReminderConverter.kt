/*
 * Converts a DmpMessageReminder and a list of SchedulerItem to JSON text for Room columns and
 * back, creating a new Gson instance on each call. Each "from" function has a "to" partner that
 * parses its output. A null input yields a null result rather than the JSON text null.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.core.data.api.response.DmpMessageReminder
import com.obvero.core.data.api.response.SchedulerItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import javax.inject.Inject

class DmpReminderConverter @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun fromDmpMessageReminder(msg: DmpMessageReminder?): String? {
            if (msg == null) return null
            return Gson().toJson(msg, DmpMessageReminder::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun toDmpMessageReminder(logString: String?): DmpMessageReminder? {
            if (logString == null) return null
            return Gson().fromJson(logString, DmpMessageReminder::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun fromSchedulerItems(data: List<SchedulerItem>?): String? {
            if (data == null) return null
            // The TypeToken keeps List<SchedulerItem> intact through erasure, so Gson knows each
            // element's type.
            val listType: Type = object : TypeToken<List<SchedulerItem>>() {}.type
            return Gson().toJson(data, listType)
        }

        @TypeConverter
        @JvmStatic
        fun toSchedulerItems(logString: String?): List<SchedulerItem>? {
            if (logString == null) return null
            // Without this element type, Gson would return generic maps for each entry instead of
            // SchedulerItem objects.
            val listType: Type = object : TypeToken<List<SchedulerItem>>() {}.type
            return Gson().fromJson(logString, listType)
        }
    }
}
