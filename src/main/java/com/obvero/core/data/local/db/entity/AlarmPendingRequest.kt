/*
 * Describes a Room row tying a user to a local reminder, stamped with its creation time unless one
 * is given. The companion's SQL builds the same table by hand.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import java.util.Calendar

@Entity(tableName = ALARM_PENDING_REQUEST_TABLE)
data class AlarmPendingRequest(
    @ColumnInfo(name = "user_id")
    var userId: String?,

    @ColumnInfo(name = "local_reminder_id")
    var localReminderId: Long?,

    @ColumnInfo(name = "created_at")
    var createdAt: Long? = Calendar.getInstance().timeInMillis,

    @ColumnInfo(name = "remind_at")
    var remindAt: Long? = null
) {
    /**
     * Declared outside the constructor, so the generated equals and copy ignore it; Room fills it
     * on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        const val Create_SQL_CMD =
            "CREATE TABLE IF NOT EXISTS `$ALARM_PENDING_REQUEST_TABLE` (`user_id` TEXT, `local_reminder_id` INTEGER, `created_at` INTEGER, `remind_at` INTEGER," +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL )"
    }
}
