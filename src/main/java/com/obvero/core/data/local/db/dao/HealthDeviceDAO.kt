/*
 * Keeps paired health devices per user and moves them through the status strings "active",
 * "pending" and "removed" held in the default arguments. Devices are never deleted here:
 * removeDevice and setDeviceStatus only rewrite status, and the status filters in the reads hide
 * removed devices. Lookups go by hwid or by hw_identifier, and results come back as LiveData,
 * Singles or blocking calls.
 */
package com.obvero.core.data.local.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obvero.core.data.local.db.DB
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.WatchCalibration
import io.reactivex.rxjava3.core.Single

@Dao
interface HealthDeviceDAO {

    /**
     * ABORT makes the Single fail if the device conflicts with an existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun add(device: HealthDevice): Single<Long>

    @Query("SELECT * FROM healthdevice " +
            "WHERE user_id = :userId " +
            "AND status != :removedStatus")
    /**
     * Includes every status except removed, so pending and active devices both appear.
     */
    fun getHealthDevices(userId: String?, removedStatus:String = "removed"): LiveData<List<HealthDevice>>

    @Query("SELECT * FROM healthdevice " +
            "WHERE user_id = :userId " +
            "AND status = :activeStatus " +
            "ORDER BY ${DB.HealthDevice.BAND_TYPE} DESC")
    /**
     * Only active devices, sorted by the band type column in descending order.
     */
    fun getActiveHealthDevices(userId: String?, activeStatus:String = "active"): LiveData<List<HealthDevice>>

    @Query("SELECT * FROM healthdevice " +
            "WHERE user_id = :userId " +
            "AND type = :type AND status = :status " +
            "ORDER BY paired_at DESC " +
            "LIMIT 1")
    /**
     * When several devices of this type and status exist, the one with the latest paired_at wins;
     * with none the Single fails.
     */
    fun getActiveBand(userId: String?,type: String, status:String): Single<HealthDevice>

    @Query("SELECT * FROM healthdevice " +
            "WHERE user_id = :userId " +
            "AND status = :activeStatus")
    fun getActiveDevices(userId: String?, activeStatus:String = "active"): Single<List<HealthDevice>>

    @Query("SELECT * FROM healthdevice " +
            "WHERE user_id = :userId " +
            "AND status = :pendingStatus")
    fun getPendingDevices(userId: String?, pendingStatus:String = "pending"): Single<List<HealthDevice>>

    @Query("UPDATE healthdevice set status = :status " +
            "WHERE user_id = :userId " +
            "AND hwid != :hwid AND type = :type " +
            "AND status != :removedStatus")
    /**
     * Sets status on the user's other devices of the same type, skipping removed ones, and emits
     * how many changed; a null type matches no rows because SQL equality with NULL is never true.
     */
    fun disableOtherDevice(userId: String?, hwid:String, type: String?, status:String, removedStatus:String = "removed"): Single<Int>

    @Query("UPDATE healthdevice set status = :status " +
            "WHERE hwid = :hwid")
    fun setDeviceStatus(hwid:String, status:String): Single<Int>

    @Query("UPDATE healthdevice set status = :status, " +
            "${DB.HealthDevice.ASK_SYNC_OLD_DATA} = :askSyncAllData  " +
            "WHERE hwid = :hwid")
    /**
     * A soft delete: the row stays, status becomes removed, and the ask-sync flag is set to -1.
     */
    fun removeDevice(hwid:String, status:String = "removed", askSyncAllData: Int = -1): Single<Int>

    @Query("SELECT * FROM healthdevice " +
            "WHERE user_id = :userId ")
    fun getUserHealthDevices(userId: String?): Single<List<HealthDevice>>

    @Query("SELECT * FROM healthdevice " +
            "WHERE user_id = :userId ")
    /**
     * Runs the same query as getUserHealthDevices.
     */
    fun getDevices(userId: String?): Single<List<HealthDevice>>

    @Query("SELECT * FROM healthdevice " +
            "WHERE hwid = :hwid")
    fun getDeviceById(hwid: String): LiveData<HealthDevice>

    @Query("SELECT * FROM healthdevice " +
            "WHERE hw_identifier = :deviceId")
    /**
     * Looks up by the numeric hw_identifier column rather than hwid, and blocks the caller.
     */
    fun getDeviceByDeviceIdAwaitAsync(deviceId: Long): HealthDevice

    @Query("SELECT * FROM healthdevice " +
            "WHERE hwid = :hwid")
    /**
     * Blocks the caller and returns null when no device has this hwid.
     */
    fun getDeviceByIdAwaitAsync(hwid: String): HealthDevice?

    @Query("SELECT * FROM healthdevice " +
            "WHERE hwid = :hwid")
    fun getDeviceByIdSingle(hwid: String): Single<HealthDevice>

    @Query("UPDATE healthdevice " +
            "SET ${DB.HealthDevice.MEASURES_INTERVAL} = :interval " +
            "WHERE hwid = :hwid")
    fun updateMeasuresInterval(hwid:String, interval: Int): Single<Int>

    @Query("UPDATE healthdevice set updated_at = :time " +
            "WHERE hw_identifier = :hwIdentifier")
    /**
     * Matches on hw_identifier; a null identifier matches no rows, so the count is 0.
     */
    fun updateUpdatedAt(hwIdentifier:Long?, time: Long?): Single<Int>

    @Query("UPDATE healthdevice " +
            "SET ${DB.HealthDevice.LAST_SYNC} = :time " +
            "WHERE hwid = :hwid")
    fun updateLastSync(hwid:String, time: Long): Single<Int>



    @Query("UPDATE healthdevice set ${DB.HealthDevice.ASK_SYNC_OLD_DATA} = :answer " +
            "WHERE hwid = :hwid")
    /**
     * Blocking update that returns the number of rows changed.
     */
    fun updateAskToSyncOldData(hwid:String?, answer: Int): Int

    @Query("UPDATE healthdevice set ${DB.HealthDevice.WATCH_CALIBRATION} = :calib " +
            "WHERE hwid = :hwid")
    /**
     * The WatchCalibration value is written through the type converter Room uses for that class.
     */
    fun updateDeviceCalib(hwid:String, calib: WatchCalibration): Single<Int>


    @Query("SELECT EXISTS (" +
            "SELECT * FROM healthdevice " +
            "WHERE user_id = :userId " +
            "AND hwid = :hwid " +
            "AND status in (:activeStatus, :pendingStatus))")
    /**
     * Only active or pending devices count, so a removed device with this hwid gives false.
     */
    fun isExists(userId: String?, hwid:String,
                 activeStatus:String = "active",
                 pendingStatus:String = "pending"): Single<Boolean>
}
