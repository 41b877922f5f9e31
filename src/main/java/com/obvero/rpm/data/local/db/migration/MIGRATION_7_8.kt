/*
 * Carries the current user's active health device into shared preferences and changes no schema.
 */
package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.rpm.helper.UserAuth
import timber.log.Timber

class MIGRATION_7_8(
    val userAuth: UserAuth,
    val sharedPrefs: SharedPrefs,
) : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Any exception is logged and swallowed, so the migration completes and Room moves on to
        // version 8 even if the preference was not written.
        try {
            val cursor =
                db.query(
                    "SELECT * FROM healthdevice WHERE user_id=? AND status=\"active\"",
                    arrayOf<Any?>(userAuth.userId())
                )
            // Only the first matching row is used, and when there are no rows or no hwid column
            // nothing is stored.
            cursor.moveToFirst()
            if (cursor.count > 0) {
                val index = cursor.getColumnIndex("hwid")
                if (index >= 0) {
                    val activeBand = cursor.getString(index)
                    sharedPrefs.put("active_band", activeBand)
                }
            }
        } catch (e: Exception) {
            Timber.e("migration version 7 to 8 failed! handle strategy: ignored")
        }
    }
}
