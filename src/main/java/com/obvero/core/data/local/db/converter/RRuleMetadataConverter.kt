/*
 * Stores RecurringRuleMetaData in a Room text column as JSON. toString serializes the object with
 * Gson, and toRecurringRuleMetaData parses that text back into the same class.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.core.data.api.response.RecurringRuleMetaData
import com.google.gson.Gson
import java.text.ParseException
import javax.inject.Inject

@Suppress("UNCHECKED_CAST")
class RRuleMetadataConverter @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun toRecurringRuleMetaData(value: String?): RecurringRuleMetaData? {
            // A null column skips parsing and falls through to the final return null.
            if (value != null) {
                try {
                    // A new Gson is built on each call, so no parser state is shared between rows
                    // or threads.
                    val gson = Gson()
                    return gson.fromJson(value, RecurringRuleMetaData::class.java)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            return null
        }

        @TypeConverter
        @JvmStatic
        fun toString(value: RecurringRuleMetaData?): String? {
            val gson = Gson()
            // Unlike the reader, this does not check for null before handing the value to Gson.
            return gson.toJson(value)
        }

    }

}
