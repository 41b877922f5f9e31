/*
 * Stores a paired health device as a Room row keyed by hwid, with unique indexes on
 * (hw_identifier, user_id, model) and on (hwid, user_id). The companion builds rows from either a
 * BLE scan result or a Bluetooth device. DeviceModelDetector turns the name, the address and, for
 * scans, the manufacturer data into a ScanHealthDevice. fromScanHealthDevice then copies that
 * object's fields and records the model's hardware capabilities as JSON. The derived properties
 * turn the stored identifiers into a display string or a packed number, and equality is narrowed
 * to the identifying fields.
 */
package com.obvero.core.data.local.db.entity

import android.bluetooth.BluetoothDevice
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

import com.obvero.core.data.model.ScanHealthDevice
import com.obvero.core.data.model.WatchCalibration
import com.obvero.core.devices.DeviceModelDetector
import com.obvero.core.devices.hardware.PhysicHardwareMapper
import com.obvero.core.helper.MessageHelper
import com.google.gson.Gson
import com.polidea.rxandroidble3.scan.ScanResult

const val KEY_USER_ID = "user_id"
const val DEVICE_INTERVAL_MEASURE = "measure_interval"

/**
 * Health devices that must be paired to use the App integrations.
 */

@Entity(
    tableName = HealthDevice.TABLE_NAME,
    primaryKeys = ["hwid"],
    indices = [Index(
        value = ["hw_identifier", "user_id", "model"],
        name = "index_healthdevice_hw_identifier_user_id_model",
        unique = true
    ), Index(value = ["hwid", "user_id"], name = "index_healthdevice_hwid_user_id", unique = true)]
)
/**
 * The defaults make a new device sync pending, active, never synced, paired at construction time
 * and measuring at DEFAULT_MEASURE_INTERVAL (10). Because equals, hashCode and toString are
 * overridden here, the data class still generates copy and componentN but not those three.
 */
data class HealthDevice(
    @ColumnInfo(name = "hw_identifier")
    var hwIdentifier: Long,
    var type: String?,
    /** Model of the device. **/
    var model: String?,
    /** Hardware identifier. MAC address for Bluetooth devices. **/
    var hwid: String,
    /** Signal strength in dBm. **/
    var rssi: Int,

    var name: String? = null,

    @ColumnInfo(name = KEY_USER_ID)
    var userId: String? = null,

    /** manufacturer name as presented in the profile scan **/
    var manufacturer: String? = null,
    /** manufacturer data as presented in the profile scan **/
    var manufacturerData: String? = null,
    /** device name as presented in the profile scan **/
    var deviceName: String? = null,

    var password: String? = "0000",
    @ColumnInfo(name = DEVICE_INTERVAL_MEASURE)
    var measureInterval: Int = DEFAULT_MEASURE_INTERVAL,
    @ColumnInfo(name = "sync_pending")
    var syncPending: Boolean = true,
    @ColumnInfo(name = "updated_at")
    var updatedAt: Long? = null,

    var metadata: String? = null,

    var status: String? = "active",

    /** Timestamp of the last data sync from this device (epoch millis). 0 = never synced. */
    @ColumnInfo(name = "last_sync")
    var lastSync: Long = 0L,

    /** Watch parameters of the device. **/
    @ColumnInfo(name = "watch_calib")
    var watchCalib: WatchCalibration? = null,

    @ColumnInfo(name = "paired_at")
    var pairedAt: Long = System.currentTimeMillis(),

    @ColumnInfo(name = "capabilities_manual")
    var capabilitiesManual: String? = null,


    @ColumnInfo(name = "ask_to_sync_old_data")
    var askToSyncOldData: Int = -1,

    ) {
    override fun toString(): String {
        // Gson writes backing fields only, so displayHwid and numberHwid, which are getters
        // without fields, never appear in this output.
        return Gson().toJson(this)
    }

    /* For the glucoa and pedoa models the hwid is shown as a MAC address built from hwIdentifier. */
    val displayHwid: String
        get() {
            return if (model == "glucoa" || model == "pedoa") {
                // A null from convertToMac yields an empty string rather than null.
                MessageHelper.convertToMac(hwIdentifier) ?: ""
            } else {
                this.hwid
            }
        }

    // Packs a colon-separated, six-part hex address into a Long, most significant byte first. For
    // example, "01:02:03:04:05:06" shifts and adds each byte to give 0x010203040506 =
    // 1108152157446. Any other part count throws IllegalArgumentException, as does a part outside
    // 0..255. A part that is not hex throws NumberFormatException from toInt(16).
    val numberHwid: Long
        get() {
            val bytes: Array<String> = this.hwid.split(Regex(":")).toTypedArray()
            return if (bytes.size == ETHER_ADDR_LEN) {
                var retval = 0.toLong()
                for (part in bytes) {
                    val b = part.toInt(16)
                    // Catches parts that parse as hex but do not fit in a byte, such as "-1" or
                    // "1FF" (511).
                    if (!(0 <= b && b <= 255)) {
                        throw IllegalArgumentException(
                            this.hwid + " was not a valid MAC address"
                        )
                    }
                    retval = retval shl 8
                    retval += b
                }
                retval
            } else {
                throw IllegalArgumentException(this.hwid + " was not a valid MAC address")
            }
        }

    /**
     * Equality uses only hwid, userId, model and name, and hashCode hashes the same four, so two
     * devices that differ only in rssi or status are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is HealthDevice) return false
        return other.hwid == this.hwid &&
                other.userId == this.userId &&
                other.model == this.model &&
                other.name == this.name
    }

    // Combines the same four fields that equals compares, using 31 as the multiplier and 0 for a
    // null, so equal devices always hash alike. The field order differs from equals, which does
    // not affect that consistency.
    override fun hashCode(): Int {
        var result = (model?.hashCode() ?: 0)
        result = 31 * result + hwid.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    companion object {
        const val TABLE_NAME = "healthdevice"
        private const val DEFAULT_MEASURE_INTERVAL = 10
        const val CREATE_HISTORY_INDEX =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_healthdevice_hw_identifier_user_id_model` " +
                    "ON `healthdevice` (`hw_identifier`, `user_id`, `model`)"
        private const val ETHER_ADDR_LEN = 6

        /**
         * Returns null when the detector yields no ScanHealthDevice. Only this overload passes
         * parsed manufacturer data to the detector.
         */
        fun buildHealthDevice(scanResult: ScanResult, userId: String?, isVaProductOnly: Boolean): HealthDevice? {
            val manufacturerData = DeviceModelDetector.parseManufacturerData(scanResult)
            val buildScanHealthDevice = DeviceModelDetector.buildScanHealthDevice(
                scanResult.bleDevice.name,
                scanResult.bleDevice.macAddress,
                manufacturerData = manufacturerData,
                isVaProductOnly = isVaProductOnly
            )
            buildScanHealthDevice ?: return null

            return fromScanHealthDevice(buildScanHealthDevice,userId)
        }

        /**
         * Passes only the Bluetooth device's name and address to the detector, with no
         * manufacturer data, and returns null when detection fails.
         */
        fun buildHealthDevice(device: BluetoothDevice, userId: String?, isVaProductOnly: Boolean): HealthDevice? {
            val buildScanHealthDevice = DeviceModelDetector.buildScanHealthDevice(
                device.name,
                device.address,
                isVaProductOnly = isVaProductOnly
            )
            buildScanHealthDevice ?: return null

            return fromScanHealthDevice(buildScanHealthDevice,userId)
        }

        private fun fromScanHealthDevice(
            scanHealthDevice: ScanHealthDevice,
            userId: String?,
            status: String? = "active",
        ): HealthDevice {
            // The !! throws NullPointerException when PhysicHardwareMapper has no entry for the
            // model, so every model the detector can return needs a mapping.
            val hardware = PhysicHardwareMapper[scanHealthDevice.model]!!
            return HealthDevice(
                hwIdentifier = scanHealthDevice.hwIdentifier,
                type = scanHealthDevice.type,
                model = scanHealthDevice.model,
                hwid = scanHealthDevice.hwid,
                name = scanHealthDevice.name,
                userId = userId,
                manufacturer = scanHealthDevice.manufacturer,
                manufacturerData = scanHealthDevice.manufacturerData,
                deviceName = scanHealthDevice.deviceName,
                rssi = scanHealthDevice.rssi,
                status = status,
                capabilitiesManual = Gson().toJson(hardware.capabilities)
            )
        }

    }
}
