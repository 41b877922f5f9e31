/*
 * Describes one device type and the vital signs it reports, along with the SQL for its table. The
 * unique index on device_type allows at most one row per device type.
 */
package com.obvero.core.data.local.db.entity

import com.obvero.core.data.api.response.VitalSignsBYOD
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class DeviceTemplateRecord(
    @Expose
    @SerializedName("device_type")
    var deviceType: String,
    @Expose
    @SerializedName("vital_sign")
    var vitalSigns: ArrayList<VitalSignsBYOD>?
) {
    companion object {
        var Create_SQL_CMD = "CREATE TABLE IF NOT EXISTS `DeviceTemplateRecord` (" +
                    "`device_type` TEXT NOT NULL, " +
                    "`vital_sign` TEXT, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        var Create_INDEX_CMD = "CREATE UNIQUE INDEX IF NOT EXISTS `index_DeviceTemplateRecord_deviceType` ON `DeviceTemplateRecord` (`device_type`)"
    }
    /**
     * Kept out of the constructor, so equals and hashCode compare only deviceType and vitalSigns.
     */
    var id: Long = 0L
}
