/*
 * Reads a RecurringRule from a text column by parsing it as JSON with Gson, and writes it back
 * using the object's own toString output.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.core.data.api.response.RecurringRule
import com.google.gson.Gson
import java.text.ParseException
import javax.inject.Inject

class RecurringRuleConverter @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun toRecurringRule(value: String?): RecurringRule? {
            // A null column is never parsed and ends at the return null below.
            if (value != null) {
                try {
                    val gson = Gson()
                    return gson.fromJson(value, RecurringRule::class.java)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            return null
        }

        @TypeConverter
        @JvmStatic
        fun toString(value: RecurringRule?): String? {
            // The stored text is whatever RecurringRule.toString yields, so reading it back only
            // works if that text is JSON that Gson can map onto RecurringRule.
            return value?.toString()
        }

    }

}
