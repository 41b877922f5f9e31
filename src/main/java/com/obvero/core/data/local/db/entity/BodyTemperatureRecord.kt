/*
 * Stores body temperature readings per device and user in Room. Each row is tied by a composite
 * foreign key to a HealthDevice row, so deleting that device row deletes its readings. A reading
 * can be built straight from a BodyTemperature, whose effective time frame supplies the row time.
 * Equality covers only device, user and time, so two readings at the same moment count as one
 * whatever their values. The companion strings create the table and its index by hand, matching
 * the annotations.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.obvero.omh.schema.BodyTemperature
import com.google.gson.annotations.Expose

@Entity(
    tableName = BODY_TEMPORATURE_TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = HealthDevice::class,
            parentColumns = ["hwid", "user_id"],
            childColumns = ["hwid", "user_id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.NO_ACTION
        )
    ],
    indices = [
        Index(name = "index_body_temperature_hwid_user_id", value = ["hwid", "user_id"])
    ]
)
data class BodyTemperatureRecord(
    @ColumnInfo(name = "hwid")
    var hwid: String,

    @ColumnInfo(name = "user_id")
    var userId: String,

    @ColumnInfo(name = "time")
    var time: Long?,

    @ColumnInfo(name = "body_temperature")
    @Expose
    var bodyTemperature: BodyTemperature? = null

) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Throws if the reading has no effective time frame, because of the non-null assertion.
     */
    constructor(hwid: String, userId: String, bodyTemperature: BodyTemperature) : this(
        hwid = hwid,
        userId = userId,
        time = bodyTemperature.effectiveTimeFrame!!.time,
        bodyTemperature = bodyTemperature
    )

    override fun equals(other: Any?): Boolean {
        if (other !is BodyTemperatureRecord) {
            return false
        }
        return other.hwid == hwid
                && other.userId == userId
                && other.time == time
    }

    /**
     * Hashes the device, user and time that equals compares, so equal records with different
     * temperatures hash alike.
     */
    override fun hashCode(): Int {
        var result = hwid.hashCode()
        result = 31 * result + userId.hashCode()
        // A null time adds 0, which matches equals treating two null times as equal.
        result = 31 * result + (time?.hashCode() ?: 0)
        return result
    }

    companion object {
        const val Create_SQL_CMD = "CREATE TABLE IF NOT EXISTS `$BODY_TEMPORATURE_TABLE_NAME` (" +
                "`hwid` TEXT NOT NULL, `user_id` TEXT NOT NULL, " +
                "`time` INTEGER, " +
                "`body_temperature` TEXT, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "FOREIGN KEY(`hwid`, `user_id`) REFERENCES `healthdevice`(`hwid`, `user_id`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE )"

        /**
         * Run this after the table exists, since the index names its columns.
         */
        const val Create_INDEX_CMD =
            "CREATE INDEX IF NOT EXISTS `index_body_temperature_hwid_user_id` ON $BODY_TEMPORATURE_TABLE_NAME (`hwid`, `user_id`)"
    }
}
