package com.obvero.rpm.data.local.db.repo

import androidx.annotation.VisibleForTesting
import com.obvero.core.data.local.db.dao.VitalSignRangeDAO
import com.obvero.core.data.local.db.entity.VitalSignRangeRecord
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

@Suppress("unused")
class VitalSignRepository @Inject constructor(var vitalSign: VitalSignRangeDAO,
                                              var userAuth: UserAuth) {

    /**
     * Store the vital sign range model record to local db.
     *
     * @param record the vital sign record
     * @return result
     */
    fun storeRecord(record: VitalSignRangeRecord): Single<VitalSignRangeRecord> {
        // The DAO result is discarded; the stream emits the same record instance that was passed
        // in, so any value the DAO assigns on insert is not reflected in it.
        return vitalSign.add(record)
            .subscribeOn(Schedulers.io())
            .map {record}
    }

    /**
     * Delete old database version
     *
     * @param keepVersion specified version to keep
     */
    fun dropOldDb(keepVersion: String): Completable {
        return vitalSign.dropOldData(keepVersion)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Check existence of vital sign version
     *
     * @param version the vital model version
     * @return true if have corresponding versioned record
     */
    fun checkExistedVersion(version: String): Single<Boolean> {
        return vitalSign.checkExistedVersion(version).subscribeOn(Schedulers.io())
    }

    /**
     * retrieve the vital sign range by vital sign model
     *
     * @param model vital sign model name
     * @param byodModel default is "byod" if model not found
     * @return VitalSignRecord
     */
    suspend fun getVitalRiskRangeWithFallback(
        model: String, byodModel: String = "byod"): VitalSignRangeRecord? {
        // Both lookups run in one IO context, so the fallback adds no extra thread switch.
        return withContext(Dispatchers.IO) {
            // The fallback model is queried only when the first lookup returns null; if both miss,
            // the result is null.
            vitalSign.getVitalSignRangeByModel(model)
                ?: vitalSign.getVitalSignRangeByModel(byodModel)
        }
    }

    /**
     * retrieve the vital sign range by vital sign model
     *
     * @param model vital sign model name
     * @return VitalSignRecord
     */
    @VisibleForTesting
    suspend fun getVitalRiskRange(model: String): VitalSignRangeRecord? =
        withContext(Dispatchers.IO) { vitalSign.getVitalSignRangeByModel(model) }
}
