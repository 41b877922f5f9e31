/*
 * Stores a list of ClassificationRange objects as one JSON array string in a Room column and
 * parses it back, with null lists kept as null.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.omh.schema.advance.ClassificationRange
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class ClassificationRangeConverter @Inject constructor() {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromClassificationRanges(log: ArrayList<ClassificationRange>?): String? {
            if (log == null) {
                return null
            }
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic element type that erasure drops,
            // so Gson knows each array entry is a ClassificationRange.
            val type: Type = object : TypeToken<ArrayList<ClassificationRange?>?>() {}.type
            return gson.toJson(log,type)
        }
        @TypeConverter
        @JvmStatic
        fun toClassificationRanges(logString: String?): ArrayList<ClassificationRange>? {
            if (logString == null) {
                return null
            }
            val gson = Gson()
            val type: Type = object : TypeToken<ArrayList<ClassificationRange?>?>() {}.type
            // Reading must use the same token as writing; with a raw ArrayList type Gson would
            // fill the list with map objects instead of ClassificationRange entries.
            return gson.fromJson(logString, type)
        }
    }
}
