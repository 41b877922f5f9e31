/*
 * Maps one question of a DMP session into Room, tied to its DmpSessionRecord by sessionDbId, so
 * deleting a session deletes its questions. The object and list fields (type, vitalSigns, link,
 * responses) sit in TEXT columns of the raw SQL. The companion repeats the table and unique-index
 * text in raw form.
 */
package com.obvero.core.data.local.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.obvero.jssurvey.model.response.JsLink
import com.obvero.jssurvey.model.response.JsQuestionType
import com.obvero.jssurvey.model.response.JsResponse
import com.google.gson.Gson
import com.google.gson.annotations.Expose

@Deprecated("Cause a lot of performance painful, getting from cached dmp settings file")
@Entity(
    indices = [Index(value = ["sessionDbId", "remoteId"], unique = true)],
    tableName = "DmpSessionQuestionRecord",
    foreignKeys = [ForeignKey(
        entity = DmpSessionRecord::class,
        parentColumns = ["sessionDbId"],
        childColumns = ["sessionDbId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.NO_ACTION
    )]
)
/**
 * Keep stops the shrinker from renaming the fields that Gson reads by reflection.
 */
@Keep
data class DmpSessionQuestionRecord(
    var sessionDbId: Long,

    @Expose
    @ColumnInfo(index = false)
    // QUE-1LFE10B5IU
    val remoteId: String,

    @Expose
    val type: JsQuestionType,

    @Expose
    var vitalSigns: MutableList<String>? = null,

    @Expose
    var link: JsLink,

    @Expose
    val responses: List<JsResponse> = emptyList()
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "sessionQuestionDbId")
    var id: Long = 0

    override fun toString(): String = Gson().toJson(this)

    companion object {
        const val Create_SQL_CMD = "CREATE TABLE IF NOT EXISTS `DmpSessionQuestionRecord` (`sessionDbId` INTEGER NOT NULL, `remoteId` TEXT NOT NULL, `type` TEXT NOT NULL, `vitalSigns` TEXT, `link` TEXT  NOT NULL, `responses` TEXT NOT NULL,  `sessionQuestionDbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`sessionDbId`) REFERENCES `DmpSessionRecord`(`sessionDbId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        // The index is unique on (sessionDbId, remoteId), so inserting the same remoteId twice
        // under one session conflicts. remoteId carries no separate index of its own.
        const val Create_INDEX_CMD = "CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpSessionQuestionRecord_sessionDbId_remoteId` ON DmpSessionQuestionRecord (`sessionDbId`,`remoteId`)"
    }
}
