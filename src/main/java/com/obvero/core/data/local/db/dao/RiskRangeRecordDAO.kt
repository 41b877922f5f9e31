/*
 * Keeps versioned risk-range rows per vital sign and lets callers check whether a version is
 * already stored before adding it. After a new version is stored, dropOldData removes every row of
 * any other version.
 */
package com.obvero.core.data.local.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obvero.core.data.local.db.entity.RiskRangeRecord
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
interface RiskRangeRecordDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun add(device: RiskRangeRecord): Single<Long>

    @Query("SELECT * FROM RiskRangeRecord " +
            "WHERE vitalSign = :vitalSign " +
            "ORDER BY version DESC")
    /**
     * Rows of every stored version appear, highest version first.
     */
    fun getVitalRiskRange(vitalSign: String): LiveData<List<RiskRangeRecord>>

    @Query("SELECT EXISTS (" +
            "SELECT * FROM RiskRangeRecord " +
            "WHERE version = :version)")
    fun checkExistedVersion(version: String): Single<Boolean>

    @Query("DELETE FROM RiskRangeRecord " +
            "WHERE version != :keepVersion")
    /**
     * Removes every row whose version differs from keepVersion, across all vital signs.
     */
    fun dropOldData(keepVersion: String): Completable
}
