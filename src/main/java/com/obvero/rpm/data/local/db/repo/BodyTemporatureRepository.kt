/*
 * Stores body temperature readings per device and checks for duplicates by user, device hwid and
 * effective time. Readings are listed for the signed-in user.
 */
package com.obvero.rpm.data.local.db.repo

import androidx.lifecycle.LiveData
import com.obvero.core.data.local.db.dao.BodyTemperatureRecordDAO
import com.obvero.core.data.local.db.entity.BodyTemperatureRecord
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.helper.DLog
import com.obvero.omh.schema.BodyTemperature
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BodyTemporatureRepository @Inject constructor(
    private val dao: BodyTemperatureRecordDAO,
    private val userAuth: UserAuth
) {
    fun storeRecord(device: HealthDevice, data: BodyTemperature): Single<BodyTemperatureRecord> {
        // Throws if the device has no userId. The Single emits the built record rather than a copy
        // re-read from the DAO.
        val record = BodyTemperatureRecord(device.hwid, device.userId!!, data)
        return dao.add(record).map {
            record
        }
    }

    fun emptyDb() {
        dao.emptyDb()
    }

    fun isStored(device: HealthDevice, data: BodyTemperature): Single<Boolean> {
        // Throws if the reading has no effective time frame. The lookup uses the device's userId,
        // not the signed-in user's.
        val time = data.effectiveTimeFrame!!.time
        return dao.isExists(device.userId, device.hwid, time)
            .map {
                DLog.ic("BodyTemporature", "isStored time = $time, isExisted = $it")
                return@map it
            }
    }

    /**
     * Filters by the signed-in user's id together with the device hwid.
     */
    fun getAllRecord(device: HealthDevice): LiveData<List<BodyTemperatureRecord>> {
        return dao.getAllRecord(userAuth.userId(), device.hwid)
    }
}
