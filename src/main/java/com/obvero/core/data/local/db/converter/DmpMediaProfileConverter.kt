/*
 * Lets Room store a DmpMediaProfile, alone or as a list, in a text column by writing it to JSON
 * with Gson and parsing it back. Each "to" function reads what its matching "from" function
 * writes, and null passes through as null in both directions.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.core.data.model.DmpMediaProfile
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import javax.inject.Inject

class DmpMediaProfileConverter @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun fromDmpMediaProfile(log: DmpMediaProfile?): String? {
            // Returning null keeps the column NULL, whereas handing null to Gson would store the
            // JSON text null.
            if (log == null) return null
            return Gson().toJson(log, DmpMediaProfile::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun toDmpMediaProfile(logString: String?): DmpMediaProfile? {
            if (logString == null) return null
            return Gson().fromJson(logString, DmpMediaProfile::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun fromListDmpMediaProfile(data: List<DmpMediaProfile>?): String? {
            if (data == null) return null
            // The TypeToken carries the element type past erasure, so Gson treats each entry as a
            // DmpMediaProfile.
            val listType: Type = object : TypeToken<List<DmpMediaProfile>>() {}.type
            return Gson().toJson(data, listType)
        }

        @TypeConverter
        @JvmStatic
        fun toListDmpMediaProfile(logString: String?): List<DmpMediaProfile>? {
            if (logString == null) return null
            val listType: Type = object : TypeToken<List<DmpMediaProfile>>() {}.type
            return Gson().fromJson(logString, listType)
        }
    }
}
