/*
 * Stores and queries glucose readings keyed by user and device hardware id through the injected
 * DAO, returning Single streams for writes and checks and LiveData for the full list.
 */
package com.obvero.rpm.data.local.db.repo

import androidx.lifecycle.LiveData
import com.obvero.core.data.local.db.dao.GlucoseRecordDAO
import com.obvero.core.data.local.db.entity.GlucoseRecord
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.omh.schema.BloodGlucose
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class GlucoseRepository @Inject constructor(private val mGlucoseRecordDAO: GlucoseRecordDAO, private val userAuth: UserAuth) {

    fun storeGlucoseRecord(device: HealthDevice, bloodGlucose: BloodGlucose):
            Single<GlucoseRecord> {

        // The device's userId must be non-null here, or the !! throws before anything is written.
        val glucoseRecord = GlucoseRecord(device.hwid, device.userId!!, bloodGlucose)

        // The insert emits a row id; hand back the stored record instead
        return mGlucoseRecordDAO.add(glucoseRecord)
            .subscribeOn(Schedulers.io())
            .map { glucoseRecord }
    }

    fun emptyDb() {
        mGlucoseRecordDAO.emptyDb()
    }

    /**
     * Matches on user, hwid and the reading's effective time, which must be set or the !! throws.
     */
    fun isGlucoseStored(device: HealthDevice, bloodGlucose: BloodGlucose): Single<Boolean> {
        return mGlucoseRecordDAO.isExists(
            device.userId,
            device.hwid, bloodGlucose.effectiveTimeFrame!!.time
        )
    }

    /**
     * Any DAO error, not only a missing row, is turned into 0L, so 0L also stands for a failed
     * lookup.
     */
    fun getLastRecordTime(device: HealthDevice): Single<Long> {
        return mGlucoseRecordDAO.getLastRecordTime(device.userId, device.hwid).onErrorReturnItem(0L)
    }

    /**
     * Filters by the id from userAuth rather than by device.userId, unlike the other queries.
     */
    fun getAllGlucoseRecord(device: HealthDevice): LiveData<List<GlucoseRecord>> {
        return mGlucoseRecordDAO.getAllGlucoseRecord(userAuth.userId(), device.hwid)
    }

}
