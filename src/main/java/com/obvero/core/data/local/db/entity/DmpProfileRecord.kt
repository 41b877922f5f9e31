/*
 * Defines the Room entity for each DMP's profile rows, plus the table-name and column constants
 * that the head relation classes join on. Each row belongs to one DmpHeadRecord through headId,
 * and deleting that head cascades to its profiles. A unique index stops one head from holding two
 * rows with the same profileId. The companion holds hand-written CREATE statements that repeat the
 * annotated schema column by column.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.obvero.core.data.model.MetadataMediaFile
import com.google.gson.Gson

/*
 * DmpProfileRecord
 * DmpProfileRecord is "One to Many" Profiles for each DMP
 */
const val DMP_PROFILE_TABLE_NAME = "DmpProfileRecord"
/** Column of DmpProfileRecord pointing at its DmpHeadRecord. */
const val PROFILE_PARENT_DB_ID = "headId"
/** Columns of the unique (headId, profileId) index. */
const val INFO_HEAD_DB_ID = PROFILE_PARENT_DB_ID
/**
 * Uniqueness applies to the (headId, profileId) pair, so different heads may reuse a profileId but
 * one head may not repeat it.
 */
const val INFO_PROFILE_ID = "profileId"
/**
 * NO_ACTION on update means a changed head key is not carried over to its profile rows, while
 * CASCADE on delete removes them with their head.
 */
@Entity(
    tableName = DMP_PROFILE_TABLE_NAME,
    indices =
    [
        Index(
            INFO_HEAD_DB_ID,
            INFO_PROFILE_ID,
            unique = true,
        ),
    ],
    foreignKeys =
    [
        ForeignKey(
            entity = DmpHeadRecord::class,
            parentColumns = arrayOf(HEAD_DB_ID),
            childColumns = arrayOf(PROFILE_PARENT_DB_ID),
            onUpdate = ForeignKey.NO_ACTION,
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
/**
 * id is declared in the body, not the constructor, so equals, hashCode and copy ignore it. Two
 * profiles that differ only in id therefore compare equal.
 */
data class DmpProfileRecord(
    val headId: Long,
    val isDefault: Boolean,
    val profileName: String?,
    val language: String,
    val metadata: MetadataMediaFile,
    val profileId: String,
) {
    /**
     * primary key to store in database
     */

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "dbProfileId")
    var id: Long = 0

    // Serializes with a new Gson each call, and the output includes id even though equality
    // ignores it.
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Columns, nullability, the autoincrement dbProfileId key and the cascading foreign key
         * match the entity annotations. Any change to the entity has to be copied here by hand.
         */
        const val Create_SQL_CMD =
            "CREATE TABLE IF NOT EXISTS `$DMP_PROFILE_TABLE_NAME` " +
                "(`headId` INTEGER NOT NULL, " +
                "`isDefault` INTEGER NOT NULL, " +
                "`profileName` TEXT, " +
                "`language` TEXT NOT NULL, " +
                "`metadata` TEXT NOT NULL, " +
                "`profileId` TEXT NOT NULL, " +
                "`dbProfileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "FOREIGN KEY(`headId`) " +
                "REFERENCES `DmpHeadRecord`(`headId`) " +
                "ON UPDATE NO ACTION " +
                "ON DELETE CASCADE)"
        /**
         * The index name follows Room's index_<table>_<columns> pattern for an unnamed Index, so
         * it names the same index the annotation declares.
         */
        const val Create_INDEX_CMD =
            "CREATE UNIQUE INDEX IF NOT EXISTS " +
                "`index_${DMP_PROFILE_TABLE_NAME}_headId_profileId` " +
                "ON $DMP_PROFILE_TABLE_NAME " +
                "(`headId`, `profileId`)"
    }
}
