/*
 * Room migration from 27 to 28 that empties PatientScheduleRecord and adds a dateTime text column
 * to LocalReminderRecord. For each reminder with a dateRelated value, it combines the date
 * DateTimeHelper.convertToDate parses with the row's hour and min, then stores the result through
 * convertToDateTimeReminderString. A reminder with an empty date, or one whose parse or read
 * throws, keeps a null dateTime.
 */
package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.core.helper.DateTimeHelper
import java.util.Calendar
import timber.log.Timber

object MIGRATION_27_28 : Migration(27, 28) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // clear schedule records
        db.execSQL("Delete from PatientScheduleRecord")

        // add extra field
        db.execSQL("ALTER TABLE LocalReminderRecord ADD COLUMN dateTime TEXT")

        // try build up dateTime
        val cursor = db.query("SELECT * FROM LocalReminderRecord WHERE dateRelated is not null")
        while (cursor.moveToNext()) {
            // check if lrRecord valid
            val dIdx = cursor.getColumnIndex("dateRelated")
            val dateString = if (cursor.isNull(dIdx)) null else cursor.getString(dIdx)
            // The query already excludes NULL, but an empty string gets past it and is caught
            // here.
            if (dateString.isNullOrEmpty()) continue

            try {
                // A missing column gives index -1, so the read throws and the catch below skips
                // the row.
                val id = cursor.getLong(cursor.getColumnIndex("id"))
                val hour = cursor.getInt(cursor.getColumnIndex("hour"))
                val minute = cursor.getInt(cursor.getColumnIndex("min"))
                val c = DateTimeHelper.convertToDate(dateString)
                // HOUR_OF_DAY is on a 24-hour clock, so hour 20 and min 30 give 20:30 on the
                // parsed date.
                c.set(Calendar.HOUR_OF_DAY, hour)
                c.set(Calendar.MINUTE, minute)
                // generate sql update
                db.execSQL("UPDATE LocalReminderRecord SET dateTime=? WHERE id=?",
                        arrayOf<Any?>(DateTimeHelper.convertToDateTimeReminderString(c), id))
            } catch (ex: Exception) {
                Timber.w("skip migrate LocalReminderRecord msg=${ex.message}")
            }
        }
    }
}
