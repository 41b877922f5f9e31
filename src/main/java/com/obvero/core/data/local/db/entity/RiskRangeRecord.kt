/*
 * Room entity that holds the classification ranges for one vitalSign and gender pair. The range
 * list goes through ClassificationRangeConverter into a single TEXT column. The companion strings
 * create the same table and index by hand, so they must match the annotations.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.obvero.core.data.local.db.converter.ClassificationRangeConverter
import com.obvero.omh.schema.advance.ClassificationRange
import com.google.gson.annotations.Expose
import org.jetbrains.annotations.NotNull

/**
 * The unique index allows at most one row per vitalSign and gender pair; a second insert for the
 * same pair hits a unique-constraint conflict.
 */
@Entity(tableName="RiskRangeRecord", indices = arrayOf(Index(value = arrayOf("vitalSign", "gender"), unique = true)))
data class RiskRangeRecord(

    @ColumnInfo(name="vitalSign") @NotNull @Expose var vitalSign: String,
    @ColumnInfo(name="gender") @NotNull @Expose var gender: String,
    /** Json Array **/
    @ColumnInfo(name="classificationRanges") @TypeConverters(ClassificationRangeConverter::class) @Expose var classificationRanges: ArrayList<ClassificationRange>? = null,
    @ColumnInfo(name="version") @Expose var version: String? = null
) {
    // Room assigns the next row id on insert while this is 0.
    @PrimaryKey(autoGenerate = true)
    var id = 0L

    companion object {
        var Create_SQL_CMD = "CREATE TABLE IF NOT EXISTS `RiskRangeRecord` (`vitalSign` TEXT NOT NULL, " +
                "`gender` TEXT NOT NULL, `classificationRanges` TEXT, `version` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        /**
         * The index name follows Room's index_<table>_<columns> pattern, so it matches the index
         * the annotation declares.
         */
        var Create_INDEX_CMD = "CREATE UNIQUE INDEX IF NOT EXISTS `index_RiskRangeRecord_vitalSign_gender` ON `RiskRangeRecord` (`vitalSign`, `gender`)"
    }
}
