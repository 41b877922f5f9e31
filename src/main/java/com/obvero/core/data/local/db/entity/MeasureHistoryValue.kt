/*
 * Defines the Room row for one measured value that belongs to a measure_history_head entry, and
 * deleting that head removes its values through the cascading foreign key. The companion holds
 * hand-written SQL that mirrors the annotated table and indices, plus a pruning trigger. sqlInsert
 * turns an instance into ContentValues for a raw insert, and each such insert fires that trigger.
 * equals and hashCode are written out so that the byte blob is compared by content and the
 * body-declared id is included.
 */
package com.obvero.core.data.local.db.entity

import android.content.ContentValues
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.obvero.core.data.local.db.models.MeasureDataType
import com.google.gson.Gson

private const val TABLE_NAME = "measure_history_value"

@Entity( tableName = TABLE_NAME,
         primaryKeys = ["value_id"],
         indices = [Index(value = ["measure_id"]),
                    Index(value = ["value_start_time"]),
                    Index(value = ["value_end_time"]),
                    Index(value = ["vital_sign"]),
                    Index(value = ["attribute"])],
         foreignKeys =[ForeignKey(entity = MeasureHistoryHead::class,
                                  parentColumns = ["measure_id"],
                                  childColumns = ["measure_id"],
                                  onDelete = ForeignKey.CASCADE)
         ] )
data class MeasureHistoryValue(
    @ColumnInfo(name = "measure_id") var measureId: Long,

    @ColumnInfo(name = "vital_sign") var vitalSign: String = "",
    var attribute: String = "",
    @ColumnInfo(name = "data_type") var dataType: MeasureDataType = MeasureDataType.UNDEFINED,
    @ColumnInfo(name = "int_value") var intValue: Int? = null,
    @ColumnInfo(name = "float_value") var floatValue: Float? = null,
    @ColumnInfo(name = "data_blob") val dataBlob: ByteArray? = null,
    var unit: String = "",
    @ColumnInfo(name = "value_start_time") var startTime: Long? = null,
    @ColumnInfo(name = "value_end_time") var endTime: Long = 0L,

    )
{
    /**
     * Because id is declared in the class body, copy() leaves it out and a copy always starts at
     * 0. With autoGenerate, Room treats 0 as no key, so SQLite assigns the next rowid on insert.
     */
    @PrimaryKey( autoGenerate = true )
    @ColumnInfo(name = "value_id" ) var id:Long = 0L

    companion object {
        /**
         * Must stay in step with the annotations: each NOT NULL column matches a non-nullable
         * property, and the int, float, blob and start time columns stay nullable like their
         * properties.
         */
        const val CREATE_SQL = "CREATE TABLE IF NOT EXISTS `$TABLE_NAME` " +
        "(`measure_id` INTEGER NOT NULL, " +
        "`vital_sign` TEXT NOT NULL, " +
        "`attribute` TEXT NOT NULL, " +
        "`data_type` TEXT NOT NULL, " +
        "`int_value` INTEGER, " +
        "`float_value` REAL, " +
        "`data_blob` BLOB, " +
        "`unit` TEXT NOT NULL, " +
        "`value_start_time` INTEGER, " +
        "`value_end_time` INTEGER NOT NULL, " +
        "`value_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "FOREIGN KEY(`measure_id`) REFERENCES `measure_history_head`(`measure_id`) " +
        "ON UPDATE NO ACTION ON DELETE CASCADE )"

        //List of indices for room tables..
        const val MEASURE_ID_INDEX = "CREATE INDEX IF NOT EXISTS `index_measure_history_value_measure_id` ON `$TABLE_NAME` (`measure_id`)"
        const val VITAL_SIGN_INDEX = "CREATE INDEX IF NOT EXISTS `index_measure_history_value_vital_sign` ON `$TABLE_NAME` (`vital_sign`)"
        const val ATTRIBUTE_INDEX = "CREATE INDEX IF NOT EXISTS `index_measure_history_value_attribute` ON `$TABLE_NAME` (`attribute`)"
        const val START_TIME_INDEX = "CREATE INDEX IF NOT EXISTS `index_measure_history_value_value_start_time` ON `$TABLE_NAME` (`value_start_time`)"
        const val END_TIME_INDEX = "CREATE INDEX IF NOT EXISTS `index_measure_history_value_value_end_time` ON `$TABLE_NAME` (`value_end_time`)"

        /**
         * Runs after every insert and deletes rows from the whole table whose value_start_time, in
         * epoch milliseconds, is more than 30 days before now (UTC). For example, 1700000000000 is
         * divided down to 1700000000 seconds before the comparison. A null start time makes the
         * comparison null, so those rows are never deleted.
         */
        const val TRIGGER_CLEAN_HISTORY_VALUE = "Create Trigger IF NOT EXISTS Trg_Clean_MeasureHistoryValue " +
                "    AFTER Insert On `$TABLE_NAME`" +
                "    Begin " +
                "    Delete From `$TABLE_NAME` WHERE datetime(value_start_time/1000, 'unixepoch') < datetime('now','-30 days'); " +
                "    END"

    }
    /**
     * Each access builds a new map, and its keys carry backticks as in the SQL above.
     */
    val sqlInsert:ContentValues
        get()=ContentValues().apply {
            put("`measure_id`", measureId)
            put("`vital_sign`", vitalSign)
            put("`attribute`", attribute)
            // Writes the enum's code value into data_type.
            put("`data_type`", dataType.code)
            // Null properties are written as explicit SQL NULLs rather than left out, so every
            // column appears in the map.
            intValue?.let { put("`int_value`", it) }?:run{ putNull("`int_value`") }
            floatValue?.let { put("`float_value`", it) }?:run{ putNull("`float_value`") }
            dataBlob?.let { put("`data_blob`", it) }?:run{ putNull("`data_blob`") }
            put("`unit`", unit)
            startTime?.let { put("`value_start_time`", it) }?:run{ putNull("`value_start_time`") }
            put("`value_end_time`", endTime)
            // Sending NULL lets the AUTOINCREMENT column assign a fresh key instead of reusing
            // this instance's id.
            putNull("`value_id`")
        }

    /**
     * Gson serializes the fields reflectively, so the blob shows up as an array of numbers.
     */
    override fun toString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MeasureHistoryValue

        if (measureId != other.measureId) return false
        if (vitalSign != other.vitalSign) return false
        if (attribute != other.attribute) return false
        if (dataType != other.dataType) return false
        if (intValue != other.intValue) return false
        if (floatValue != other.floatValue) return false
        // ByteArray == compares references, so the blobs are compared by content instead. Two null
        // blobs are equal, and a null blob never matches a non-null one.
        if (dataBlob != null) {
            if (other.dataBlob == null) return false
            if (!dataBlob.contentEquals(other.dataBlob)) return false
        } else if (other.dataBlob != null) return false
        if (unit != other.unit) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        // id is compared too, so an unsaved copy with id 0 never equals its stored row once that
        // row has a generated id.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = measureId.hashCode()
        result = 31 * result + vitalSign.hashCode()
        result = 31 * result + attribute.hashCode()
        result = 31 * result + dataType.hashCode()
        result = 31 * result + (intValue ?: 0)
        result = 31 * result + (floatValue?.hashCode() ?: 0)
        // contentHashCode keeps the hash consistent with the content comparison in equals.
        result = 31 * result + (dataBlob?.contentHashCode() ?: 0)
        result = 31 * result + unit.hashCode()
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + endTime.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }


}
