/*
 * Stores glucose readings per user and device (hwid) and reads them newest first. Inserts ignore
 * conflicts, and isExists and getLastRecordTime let callers check one time or find the latest
 * stored time before adding more.
 */
package com.obvero.core.data.local.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obvero.core.data.local.db.DB
import com.obvero.core.data.local.db.entity.GlucoseRecord
import io.reactivex.rxjava3.core.Single

@Dao
interface GlucoseRecordDAO {

    /**
     * IGNORE skips a conflicting row, and the Single then emits -1 instead of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun add(device: GlucoseRecord): Single<Long>

    @Query("SELECT * FROM GlucoseRecord " +
            "WHERE user_id = :userId " +
            "AND hwid = :hwid " +
            "ORDER BY ${DB.GlucoseRecord.COLUMN_TIME} DESC")
    fun getAllGlucoseRecord(userId: String?, hwid:String): LiveData<List<GlucoseRecord>>

    @Query("DELETE FROM GlucoseRecord")
    fun emptyDb()

    /**
     * Sorting by time descending with LIMIT 1 returns the latest time; with no records the Single
     * fails instead of emitting.
     */
    @Query("SELECT ${DB.GlucoseRecord.COLUMN_TIME} from GlucoseRecord " +
            "WHERE user_id = :userId " +
            "AND hwid = :hwid " +
            "ORDER BY ${DB.GlucoseRecord.COLUMN_TIME} DESC " +
            "LIMIT 1")
    fun getLastRecordTime(userId: String?, hwid:String): Single<Long>

    @Query("SELECT EXISTS (" +
            "SELECT * FROM GlucoseRecord " +
            "WHERE user_id = :userId " +
            "AND hwid = :hwid " +
            "AND ${DB.GlucoseRecord.COLUMN_TIME} = :time)")
    /**
     * Matches one exact timestamp, so a reading at the same time for the same user and device
     * counts as present.
     */
    fun isExists(userId: String?, hwid:String, time: Long): Single<Boolean>
}
