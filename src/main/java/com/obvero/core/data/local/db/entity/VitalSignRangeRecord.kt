/*
 * Room entity that stores one row of vital-sign ranges per model. Gson serializes only the @Expose
 * fields, so id stays out of the JSON. The companion holds hand-written SQL for the table and its
 * index.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.obvero.omh.schema.advance.VitalSignRange
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because the index on model is unique, a second row with an existing model conflicts on insert
 * instead of being added as a duplicate.
 */
@Entity(
    indices = [Index(value = ["model"], unique = true)]
)
data class VitalSignRangeRecord(
    @Expose
    var model: String,
    @Expose
    @SerializedName("vital_sign")
    var vitalSign: ArrayList<VitalSignRange>,
    @Expose
    var version: String? = null,
) {
    /**
     * The field sits outside the constructor, so equals, hashCode and copy ignore it. The value 0
     * lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    companion object {
        var Create_SQL_CMD: String = "CREATE TABLE IF NOT EXISTS `VitalSignRangeRecord` (`model` TEXT NOT NULL, `vital_sign` TEXT NOT NULL, `version` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        var Create_INDEX_CMD: String = "CREATE UNIQUE INDEX IF NOT EXISTS `index_VitalSignRangeRecord_model` ON `VitalSignRangeRecord` (`model`)"
    }
}
