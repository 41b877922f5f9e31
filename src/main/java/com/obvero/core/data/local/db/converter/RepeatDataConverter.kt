/*
 * Stores a list of Ints in a text column as a JSON array built by Gson, and parses it back. Null
 * maps to null in both directions. For example, [1, 3, 5] is stored as "[1,3,5]".
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import javax.inject.Inject

class RepeatDataConverter @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun fromRepeatData(data: ArrayList<Int>?): String? {
            if (data == null) {
                return null
            }
            val gson = Gson()
            // The TypeToken keeps the ArrayList<Int> element type that erasure would drop.
            val type: Type = object : TypeToken<ArrayList<Int>>() {}.type
            return gson.toJson(data, type)
        }

        @TypeConverter
        @JvmStatic
        fun toRepeatData(logString: String?): ArrayList<Int>? {
            if (logString == null) {
                return null
            }
            val gson = Gson()
            val type: Type = object : TypeToken<ArrayList<Int>>() {}.type
            // Without the token, Gson would read the numbers back as Double instead of Int, so the
            // same token is used for parsing.
            return gson.fromJson<ArrayList<Int>>(logString, type)
        }

    }

}
