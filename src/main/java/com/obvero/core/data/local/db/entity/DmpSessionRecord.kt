/*
 * Stores the sessions of a DMP in Room, each owned by a DmpHeadRecord via headId. Deleting a head
 * cascades to its sessions, and DmpSessionQuestionRecord rows cascade from these in turn through
 * sessionDbId.
 */
package com.obvero.core.data.local.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.obvero.jssurvey.model.response.JsSessionType
import com.google.gson.Gson
import com.google.gson.annotations.Expose

/**
 * @property headId DmpHeadRecord.headId
 */
@Entity(
    indices = [Index(value = ["headId", "sid"], unique = true)],
    tableName = "DmpSessionRecord",
    foreignKeys = [ForeignKey(
        entity = DmpHeadRecord::class,
        parentColumns = ["headId"],
        childColumns = ["headId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.NO_ACTION
    )]
)
@Keep
data class DmpSessionRecord(
    var headId: Long,

    @Expose
    // 968HVGXC1H, 1LFE10B5IU etc...
    @ColumnInfo(index = false)
    val sid: String,

    @Expose
    // 0, 1, 2 ... etc
    @ColumnInfo(index = false)
    val sno: Int = 0,

    @Expose
    val type: JsSessionType,

    @Expose
    val nextSid: String? = null,

    @Expose
    val startQuestion: String
) {
    /**
     * This autoincrement key is stored as sessionDbId, the parent column that
     * DmpSessionQuestionRecord's foreign key refers to, so renaming it breaks that link.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "sessionDbId")
    var id: Long = 0

    override fun toString(): String = Gson().toJson(this)

    companion object {
        const val Create_SQL_CMD = "CREATE TABLE IF NOT EXISTS `DmpSessionRecord` (`headId` INTEGER NOT NULL, `sid` TEXT NOT NULL, `sno` INTEGER NOT NULL, `type` TEXT NOT NULL, `nextSid` TEXT, `startQuestion` TEXT NOT NULL, `sessionDbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`headId`) REFERENCES `DmpHeadRecord`(`headId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        // Allows one row per sid under each head, so headId 3 with sid A can exist only once.
        // Lookups by sid alone get no index.
        const val Create_INDEX_CMD = "CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpSessionRecord_headId_sid` ON DmpSessionRecord (`headId`,`sid`)"
    }
}
