/*
 * Stores an ArrayList of strings in one Room text column as a JSON array through Gson and reads it
 * back as an ArrayList, keeping null as null.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList
import javax.inject.Inject

class ListCalendarConverter @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun fromListCalendar(data: ArrayList<String>?): String? {
            if (data == null) return null
            // The token names ArrayList rather than List, so the parsed result matches the
            // declared ArrayList return type.
            val listType: Type =
                object : TypeToken<ArrayList<String>>() {}.type
            return Gson().toJson(data, listType)
        }

        @TypeConverter
        @JvmStatic
        fun toListCalendar(logString: String?): ArrayList<String>? {
            if (logString == null) return null
            val listType: Type =
                object : TypeToken<ArrayList<String>>() {}.type
            return Gson().fromJson(logString, listType)
        }
    }
}
