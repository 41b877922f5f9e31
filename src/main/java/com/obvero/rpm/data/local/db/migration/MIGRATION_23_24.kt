/*
 * Renames the device type 'glucose' to 'cloud_glucose', issuing one UPDATE per matching
 * healthdevice row keyed by its hwid. A null hwid makes !! throw, which is logged and the row
 * skipped.
 */
package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

val MIGRATION_23_24 = object : Migration(23, 24) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // migrate `healthdevice`: glucose => cloud_glucose
        val cursor = db.query("SELECT * FROM healthdevice WHERE type = 'glucose'")
        while (cursor.moveToNext()) {
            val hwidIdx = cursor.getColumnIndex("hwid")
            val hw_identifier = if (cursor.isNull(hwidIdx)) null
            else cursor.getString(hwidIdx)

            try {
                // Because the update matches on hwid, any other row with the same hwid also gets
                // cloud_glucose, whatever its type.
                db.execSQL(
                    "UPDATE healthdevice SET type=? WHERE hwid=?",
                    arrayOf<Any?>(
                        "cloud_glucose",
                        hw_identifier!!
                    )
                )
            } catch (e: Exception) {
                Timber.w("skip migrate healthdevice id=${hw_identifier} msg=${e.message}")
            }
        }
    }
}
