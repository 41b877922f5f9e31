/*
 * Converts OptionControls to a JSON string for a Room column and back, with null staying null in
 * both directions; the JSON matches the OptionControls pair in DmpConverter because both use Gson
 * with the same token.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.core.data.api.response.OptionControls
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class DmpHeadConverter @Inject constructor() {
    companion object {

        @TypeConverter
        @JvmStatic
        fun fromOptionControls(data: OptionControls?): String? {
            if (data == null) {
                return null
            }
            val gson = Gson()
            val type: Type = object : TypeToken<OptionControls?>() {}.type
            return gson.toJson(data, type)
        }

        @TypeConverter
        @JvmStatic
        fun toOptionControls(logString: String?): OptionControls? {
            if (logString == null) {
                return null
            }
            // A new Gson is built on every call, so nothing is cached or shared between
            // conversions.
            val gson = Gson()
            val type: Type = object : TypeToken<OptionControls?>() {}.type
            return gson.fromJson(logString, type)
        }
    }
}
