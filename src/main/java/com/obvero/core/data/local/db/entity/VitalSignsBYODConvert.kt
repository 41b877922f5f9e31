/*
 * Room type converters that turn an ArrayList of VitalSignsBYOD into a Gson JSON string for the
 * column, and back into the list on read. A null value passes through as null in both directions.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.TypeConverter
import com.obvero.core.data.api.response.VitalSignsBYOD
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class VitalSignsBYODConvert @Inject constructor(){
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromVitalSignsBYODs(log: ArrayList<VitalSignsBYOD>?): String? {
            if (log == null) {
                return null
            }
            val gson = Gson()
            val listType: Type = object : TypeToken<ArrayList<VitalSignsBYOD>>() {}.type
            return gson.toJson(log, listType)
        }

        @TypeConverter
        @JvmStatic
        fun toVitalSignsBYODs(logString: String?): ArrayList<VitalSignsBYOD>? {
            if (logString == null) {
                return null
            }
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic element type at runtime. Without
            // it, Gson would fill the list with generic maps instead of VitalSignsBYOD objects.
            val listType: Type = object : TypeToken<ArrayList<VitalSignsBYOD>>() {}.type
            return gson.fromJson(logString, listType)
        }
    }
}
