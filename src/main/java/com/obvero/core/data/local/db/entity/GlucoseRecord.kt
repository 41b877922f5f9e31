/*
 * Holds one blood glucose reading for a device and user, along with the statements that create its
 * SQLite table and index. Equality and hashing use only hwid, userId and time.
 */
package com.obvero.core.data.local.db.entity

import com.obvero.omh.schema.BloodGlucose
import com.google.gson.annotations.Expose

data class GlucoseRecord(
    var hwid: String,
    var userId: String,
    var time: Long?,
    @Expose
    var bloodGlucose: BloodGlucose? = null
) {

    /**
     * Takes time from the reading's effective time frame; the !! throws if that frame is null.
     */
    constructor(hwid: String,
                userId: String,
                bloodGlucose: BloodGlucose) : this(hwid, userId, bloodGlucose.effectiveTimeFrame!!.time, bloodGlucose)

    var id: Long = 0


    /**
     * bloodGlucose and id are ignored, so two readings with the same device, user and time compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is GlucoseRecord)
            return false
        return other.hwid == hwid && other.userId == userId && other.time == time
    }

    override fun hashCode(): Int {
        var result = hwid.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + (time?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Deleting a healthdevice row cascades to the glucose rows that share its hwid and
         * user_id.
         */
        const val Create_SQL_CMD =
            "CREATE TABLE IF NOT EXISTS `${GLUCOSE_TABLE_NAME}` (" +
                    "`hwid` TEXT NOT NULL, " +
                    "`user_id` TEXT NOT NULL, " +
                    "`time` INTEGER, " +
                    "`blood_glucose` TEXT, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "FOREIGN KEY(`hwid`, `user_id`) REFERENCES `healthdevice`(`hwid`, `user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"

        const val Create_INDEX_CMD =
            "CREATE INDEX IF NOT EXISTS `index_glucose_records_hwid_user_id` ON $GLUCOSE_TABLE_NAME (" +
                    "`hwid`, `user_id`)"
    }

}
