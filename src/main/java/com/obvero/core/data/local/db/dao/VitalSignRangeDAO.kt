/*
 * Keeps versioned vital-sign ranges per model and reads the newest one. checkExistedVersion and
 * dropOldData let callers store a version once and then discard the others.
 */
package com.obvero.core.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obvero.core.data.local.db.entity.VitalSignRangeRecord
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
interface VitalSignRangeDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun add(vitalSignRange: VitalSignRangeRecord): Single<Long>


    @Query("SELECT * FROM VitalSignRangeRecord " +
            "WHERE model = :model " +
            "ORDER BY version DESC LIMIT 1")
    /**
     * Blocks the caller; returns the row with the highest version for the model, or null when the
     * model has none.
     */
    fun getVitalSignRangeByModel(model: String): VitalSignRangeRecord?


    @Query("SELECT EXISTS (" +
            "SELECT * FROM VitalSignRangeRecord " +
            "WHERE version = :version)")
    fun checkExistedVersion(version: String): Single<Boolean>

    @Query("DELETE FROM VitalSignRangeRecord " +
            "WHERE version != :keepVersion")
    /**
     * Deletes every row whose version differs from keepVersion, for all models.
     */
    fun dropOldData(keepVersion: String): Completable

}
