/*
 * Stores measurement sessions as a head row in measure_history_head plus value rows, and reads
 * them back as HistoryRecord by user, device (hwid), vital type, time window or session id. Writes
 * for heads and values are separate calls that return Singles or Completables. The sync_status
 * column marks sessions still to upload: loadUnSyncedLogsSingle finds them and updateSyncStatus
 * changes the status after an upload.
 */
package com.obvero.core.data.local.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.obvero.core.data.local.db.entity.MeasureHistoryHead
import com.obvero.core.data.local.db.entity.MeasureHistoryValue
import com.obvero.core.data.local.db.models.HistoryRecord
import com.obvero.core.data.local.db.models.SyncStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
interface MeasurementHistoryDAO {

    /**
     * ABORT makes the Single fail if the head conflicts with an existing row; otherwise it emits
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addMeasureHistoryHead(historyHead: MeasureHistoryHead) : Single<Long>

    @Update
    fun updateMeasureHistoryHead(historyHead: MeasureHistoryHead) : Completable

    @Delete
    fun deleteMeasureHistoryHead(historyHead: MeasureHistoryHead) : Completable


    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addMeasureHistoryValue(historyValue: MeasureHistoryValue) : Single<Long>

    /**
     * Inserts all given values in one call; under ABORT a single conflicting value makes the whole
     * call fail.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addMeasureHistoryValues(vararg historyValue: MeasureHistoryValue) : Completable

    @Update
    fun updateMeasureHistoryValue(historyHead: MeasureHistoryValue) : Completable

    @Delete
    fun deleteMeasureHistoryValue(historyHead: MeasureHistoryValue) : Completable


    @Transaction
    @Query("SELECT * FROM measure_history_head " +
            "WHERE user_id = :userId " +
            "AND hwid = :hwid " +
            "AND time >= :gapStartTime " +
            "AND time <= :gapEndTime " +
            "ORDER BY time ASC")
    /**
     * Both ends of the window are inclusive, so a session at exactly gapStartTime or gapEndTime is
     * included.
     */
    fun getHistoryLogsInGapTime(userId: String?, hwid:Long,
                                gapStartTime: Long, gapEndTime: Long): Single<List<HistoryRecord>>

    @Transaction
    @Query("SELECT * FROM measure_history_head " +
            "WHERE user_id = :userId " +
            "AND session_id IN (:sessionIds)")
    /**
     * Only sessions whose id is in sessionIds come back; an empty list gives an empty result.
     */
    fun getLogBy(userId: String?, sessionIds: List<Long>): Single<List<HistoryRecord>>


    @Transaction
    @Query("SELECT * FROM measure_history_head " +
            "WHERE user_id = :userId " +
            "AND hwid = :hwid " +
            "ORDER BY session_id DESC " +
            "LIMIT 1")
    /**
     * Blocking call; LIMIT 1 means the list holds at most the session with the highest session_id
     * for that device.
     */
    fun getPatientLogsByHwid(userId: String?, hwid: Long): List<HistoryRecord>

    @Transaction
    @Query("SELECT * FROM measure_history_head " +
            "WHERE user_id = :userId " +
            "AND hwid = :hwid " +
            "ORDER BY session_id DESC ")
    fun getPatientLogsByHwidLive(userId: String?, hwid: String): LiveData<List<HistoryRecord>>


    @Query("SELECT * FROM measure_history_head " +
            "WHERE user_id = :userId " +
            "AND type = :type " +
            "ORDER BY session_id DESC LIMIT 1")
    /**
     * Blocking call returning at most one record, the highest session_id of that type.
     */
    fun getLatestLogByType(userId: String?, type: String): List<HistoryRecord>

    @Query("SELECT * FROM measure_history_head " +
            "WHERE user_id = :userId " +
            "AND hwid IN(:hwids) " +
            "AND time >= :gapTime " +
            "ORDER BY session_id DESC")
    /**
     * Covers several devices at once and keeps sessions from gapTime onward, newest session first.
     */
    fun getLatestLogByDeviceStream(userId: String?, hwids: List<Long>,gapTime: Long): Single<List<HistoryRecord>>


    @Transaction
    @Query("SELECT * FROM measure_history_head " +
            "WHERE user_id = :userId " +
            "AND type = :type " +
            "ORDER BY session_id DESC LIMIT 1")
    fun getLatestLogOfVital(userId: String?, type: String): Single<List<HistoryRecord>>

    @Transaction
    @Query("SELECT * FROM measure_history_head " +
            "WHERE user_id = :userId " +
            "AND time >= :gapTime " +
            "AND type = :vital " +
            "ORDER BY session_id ASC")
    /**
     * Sessions from gapTime onward, oldest first.
     */
    fun getHistoryLogsOfVital(userId: String?,vital: String, gapTime:Long): Single<List<HistoryRecord>>

    @Transaction
    @Query("SELECT * FROM measure_history_head " +
            "WHERE user_id =:userId " +
            "AND time >= :gapStartTime " +
            "AND time <= :gapEndTime " +
            "ORDER BY session_id DESC")
    fun getAllHistoryLogsInGapTime(userId: String?, gapStartTime:Long, gapEndTime:Long): LiveData<List<HistoryRecord>>

    @Transaction
    @Query("SELECT * FROM measure_history_head " +
            "WHERE user_id =:userId " +
            "AND time <= :gapStartTime")
    /**
     * Despite the name, this returns every session at or before gapStartTime, with no upper bound
     * on age.
     */
    fun getAllHistoryLogsInGapTimeSingle(userId: String?, gapStartTime:Long): Single<List<HistoryRecord>>

    @Transaction
    @Query("SELECT * FROM measure_history_head " +
            "WHERE user_id =:userId " +
            "AND time <=:gapStartTime LIMIT 1")
    /**
     * Emits one session at or before gapStartTime, or fails when there is none.
     */
    fun isExistedHistoryLogsInThePassSingle(userId: String?, gapStartTime:Long): Single<HistoryRecord>

    @Query("SELECT max(session_id) from measure_history_head " +
            "WHERE user_id = :userId " +
            "ORDER BY session_id DESC LIMIT 1")
    /**
     * max() collapses the rows to one, so the result is the user's highest session_id.
     */
    fun getNearDateHistory(userId: String?):Single<Long>

    @Transaction
    @Query("SELECT * FROM measure_history_head " +
            "WHERE user_id =:userId " +
            "AND session_id = :sessionId")
    fun getAllHistoryLogsBySessionIdSingle(userId: String?, sessionId:Long): Single<List<HistoryRecord>>

    @Query("SELECT EXISTS (" +
            "SELECT * FROM measure_history_head " +
            "WHERE user_id = :userId)")
    /**
     * Emits again on each table change, so it tracks whether the user has any session at all.
     */
    fun isExistsDataLive(userId: String?): LiveData<Boolean>


    @Transaction
    @Query("SELECT * FROM measure_history_head " +
            "WHERE sync_status = :pending")
    /**
     * No user filter: pending sessions of every user are returned.
     */
    fun loadUnSyncedLogsSingle(pending: String = SyncStatus.PENDING.code): Single<List<HistoryRecord>>



    @Query("UPDATE measure_history_head " +
            "SET sync_status = :status " +
            "WHERE session_id = :id")
    /**
     * Matches by session_id and emits the count of rows changed.
     */
    fun updateSyncStatus(id:Long, status:String) : Single<Int>
}
