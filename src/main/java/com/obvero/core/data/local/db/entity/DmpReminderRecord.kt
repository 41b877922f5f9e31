/*
 * Defines the Room table of reminders. Each row is owned by one DmpHeadRecord through headId and
 * is removed with it by cascade delete. The companion keeps raw CREATE TABLE and CREATE INDEX text
 * that mirrors the annotations, and toString renders a row as JSON.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.obvero.core.data.api.response.DmpMessageReminder
import com.obvero.core.data.api.response.SchedulerItem
import com.google.gson.Gson

/**
 * @property headId DmpHeadRecord.headId
 */
@Entity(
    indices = [Index(value = ["headId", "remoteReminderId", "patientId", "dmpId"], unique = true)],
    tableName = "DmpReminderRecord",
    foreignKeys = [ForeignKey(
        entity = DmpHeadRecord::class, parentColumns = ["headId"], childColumns = ["headId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.NO_ACTION
    )]
)
/**
 * The unique index spans headId, remoteReminderId, patientId and dmpId. SQLite treats NULLs as
 * distinct, so two rows under head 7 that both have a null remoteReminderId never collide.
 */
data class DmpReminderRecord(
    var headId: Long,

    val remoteReminderId: String? = null,
    val startDate: String?,
    val dmpMessageReminder: DmpMessageReminder?,
    val schedulers: List<SchedulerItem>?,
    val type: String?,
    val status: String?,
    val patientId: String?,
    val dmpTemplateId: String?,
    val dmpId: String?
) {
    /**
     * Zero lets Room assign the key on insert; the column is named dbId, as in the raw table SQL.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "dbId")
    var id: Long = 0

    /**
     * A fresh Gson serializes every field, dbId and headId included.
     */
    override fun toString(): String = Gson().toJson(this)

    companion object {
        // Column order, types, nullability and the foreign key must stay in step with the fields
        // above, or Room's schema check rejects the table.
        const val Create_SQL_CMD = "CREATE TABLE IF NOT EXISTS `DmpReminderRecord` (`headId` INTEGER NOT NULL, `remoteReminderId` TEXT, `startDate` TEXT, `dmpMessageReminder` TEXT, `schedulers` TEXT, `type` TEXT, `status` TEXT, `patientId` TEXT, `dmpTemplateId` TEXT, `dmpId` TEXT, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,  FOREIGN KEY(`headId`) REFERENCES `DmpHeadRecord`(`headId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        const val Create_INDEX_CMD = "CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpReminderRecord_headId_remoteReminderId_patientId_dmpId` ON DmpReminderRecord (`headId`,`remoteReminderId`,`patientId`,`dmpId`)"
    }
}
