/*
 * Recreates two cleanup triggers so that every insert into measure_history_head or
 * measure_history_value deletes that table's rows whose millisecond timestamp is more than 30 days
 * before now.
 */
package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_33_34 : Migration(33, 34) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // delete previous created triggers
        db.execSQL("DROP TRIGGER IF EXISTS Trg_Clean_MeasureHistoryHead")
        db.execSQL("DROP TRIGGER IF EXISTS Trg_Clean_MeasureHistoryValue")

        // Dividing by 1000 turns the stored milliseconds into seconds for 'unixepoch', so a
        // start_time of 0 reads as 1970 and that row is deleted on the next insert.
        db.execSQL(
            "Create Trigger IF NOT EXISTS Trg_Clean_MeasureHistoryHead     AFTER Insert On `measure_history_head`    Begin     Delete From `measure_history_head` WHERE datetime(start_time/1000, 'unixepoch') < datetime('now','-30 days');     END"
        )
        db.execSQL(
            "Create Trigger IF NOT EXISTS Trg_Clean_MeasureHistoryValue     AFTER Insert On `measure_history_value`    Begin     Delete From `measure_history_value` WHERE datetime(value_start_time/1000, 'unixepoch') < datetime('now','-30 days');     END"
        )
    }
}
