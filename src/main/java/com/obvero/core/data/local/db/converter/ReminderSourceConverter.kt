/*
 * Maps ReminderSource to and from a text column. Writing stores its toString form, and reading
 * passes the text to ReminderSource.find.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.core.data.local.db.entity.ReminderSource
import javax.inject.Inject

class ReminderSourceConverter @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun toReminderSource(value: String?): ReminderSource? {
            // The text, including null, goes straight to find, which decides the result for null
            // or unknown text.
            return ReminderSource.find(value)
        }

        @TypeConverter
        @JvmStatic
        fun toString(value: ReminderSource?): String? {
            return value?.toString()
        }

    }

}
