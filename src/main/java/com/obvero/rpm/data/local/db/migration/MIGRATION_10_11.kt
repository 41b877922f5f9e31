/*
 * Room migration from schema 10 to 11 that adds the hw_identifier and metadata columns to
 * healthdevice, then fills hw_identifier for each existing row with the number
 * CryptoHelper.getNumberHwid derives from that row's hwid string. Any exception in the body is
 * caught and only logged, not rethrown, so migrate returns normally after a failure.
 */
package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.core.helper.CryptoHelper
import timber.log.Timber

val MIGRATION_10_11 = object : Migration(10, 11) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // add field hw_identifier to store hwid in number format
            db.execSQL("ALTER TABLE healthdevice ADD COLUMN hw_identifier INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE healthdevice ADD COLUMN metadata TEXT")

            // migrate for existing healthdevice records
            val cursor = db.query("SELECT * FROM healthdevice")
            if (cursor.moveToFirst()) {
                do {
                    val hwidIndex = cursor.getColumnIndex("hwid")
                    // getColumnIndex returns -1 when there is no hwid column, and then every row
                    // is left at the default 0.
                    if (hwidIndex >= 0) {
                        val hwid = cursor.getString(hwidIndex)
                        val hw_identifier = CryptoHelper.getNumberHwid(hwid)
                        // The UPDATE matches on hwid, so rows that share one hwid all get the same
                        // number.
                        db.execSQL(
                            "UPDATE healthdevice SET hw_identifier=? WHERE hwid=?",
                            arrayOf<Any?>(hw_identifier, hwid)
                        )
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            Timber.e("migration version 10 to 11 failed! handle strategy: ignored")
        }
    }
}
