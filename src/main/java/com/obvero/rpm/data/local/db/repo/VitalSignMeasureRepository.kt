package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.adapter.PatientLogAdapter
import com.obvero.core.data.local.db.dao.HealthDeviceDAO
import com.obvero.core.data.local.db.dao.MeasurementHistoryDAO
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.entity.LocalPatientLog
import com.obvero.core.data.local.db.models.SyncStatus
import com.obvero.core.devices.device_api.scale.ScaleResponse
import com.obvero.core.devices.device_api.scale.ScaleUnit
import com.obvero.core.helper.DLog
import com.obvero.omh.HealthUnits
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Single
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

@Singleton
class VitalSignMeasureRepository @Inject constructor(
    private val mHeathDeviceDao: HealthDeviceDAO,
    private val userAuth: UserAuth,
    private val historyDAO: MeasurementHistoryDAO
) {
    fun getActiveBand(band: String, active: String): Single<HealthDevice> {
        return mHeathDeviceDao.getActiveBand(
            userAuth.userId(),
            band,
            active
        )
    }

    /**
     * Adds a log as a measure history head together with its values
     *
     * @return the id of the added head
     */
    fun addMeasureRecord(log: PatientLog, syncStatus: SyncStatus = SyncStatus.PENDING): Single<Long> {
        val head = PatientLogAdapter.headFromPatientLog(log)
        head.syncStatus = syncStatus
        // The values need the generated head id, so they are inserted only after the head insert
        // succeeds. The head id is then emitted.
        return historyDAO.addMeasureHistoryHead(head)
            .flatMap { headId ->
                historyDAO.addMeasureHistoryValues(*PatientLogAdapter.valuesFromPatientLog(log, headId).toTypedArray())
                    .toSingleDefault(headId)
            }
    }

    fun addMeasureRecord(localPatientLog: LocalPatientLog): Single<Long> {
        // A log still marked as pending is stored as PENDING; any other log is stored as SYNCED.
        val status = if (localPatientLog.syncPending) SyncStatus.PENDING
        else SyncStatus.SYNCED
        // Throws if the log is null. The device's updatedAt is set only after both the head and
        // its values are stored.
        return addMeasureRecord(localPatientLog.log!!, status)
            .flatMap { headId ->
                // The update is part of this chain, so its outcome is reported to the subscriber
                // before the head id is emitted.
                mHeathDeviceDao.updateUpdatedAt(localPatientLog.hwId, Date().time)
                    .map { headId }
            }
    }

    fun getUnSyncLogs(): Single<List<LocalPatientLog>> =
        historyDAO.loadUnSyncedLogsSingle().map { PatientLogAdapter.convertToPatientLogs(it) }

    fun getAllUnSyncLogs(): Single<List<LocalPatientLog>> {
        //first we check the pending device which have created but not sync to server
        //these devices' logs have syncPending def to true but we don't want to fetch them
        DLog.i("LDEV", "getAllUnSyncLogs START")
        // Logs of pending devices are dropped. An empty ignore list keeps every unsynced log; a
        // log with a null hwId throws only when the list is non-empty.
        return mHeathDeviceDao.getPendingDevices(userAuth.userId())
            .map { devices ->
                devices.map { it.hwIdentifier }
            }.flatMap { ignoreHwids ->
                getUnSyncLogs()
                    .map { list ->
                        list.filter {
                            ignoreHwids.isEmpty() || !ignoreHwids.contains(it.hwId!!)
                        }
                    }
            }
    }

    fun updateSyncStatus(id: Long): Single<Int> {
        return historyDAO.updateSyncStatus(id, SyncStatus.SYNCED.code)
    }

    fun getDeviceById(hwid: String) = mHeathDeviceDao.getDeviceById(hwid)

    /**
     * The device lookup runs on the IO dispatcher so the caller's thread is not blocked.
     */
    suspend fun getDeviceByIdSync(hwid: String) = withContext(Dispatchers.IO) {
        mHeathDeviceDao.getDeviceByIdAwaitAsync(hwid)
    }

    /**
     * Sets the updatedAt time of the health device
     */
    fun updateUpdatedAt(hwIdentifier: Long?, time: Long): Single<Int> {
        return mHeathDeviceDao.updateUpdatedAt(hwIdentifier, time)
    }

    fun updateLastSync(hwid: String, time: Long) = mHeathDeviceDao.updateLastSync(hwid, time)
    
    fun getAllPatientLogByUserIdAndHardwareId(userId: String, hwid: Long): Single<List<LocalPatientLog>> {
        // The DAO query runs at subscription time, on whichever scheduler the caller chooses.
        return Single.fromCallable { historyDAO.getPatientLogsByHwid(userId, hwid) }
            .map {
                PatientLogAdapter.convertToPatientLogs(it)
            }
    }

    /**
     * Stores the user's answer on whether the old data of the device should be synced
     */
    suspend fun updateAskToSyncOldData(hwid: String, answer: Int) = withContext(Dispatchers.IO) {
        mHeathDeviceDao.updateAskToSyncOldData(hwid, answer)
    }

    /**
     * Checks whether a weight of the scale response is already stored
     * within 15 seconds around its time range;
     * scale data has no id, so the weight is compared instead
     */
    fun isScaleResponseStored(
        device: HealthDevice,
        data: ScaleResponse,
    ): Single<Boolean> {
        // The stored log and the scale response may carry slightly different times, so the search
        // window is widened by 15 seconds on each side of data.from..data.to.
        val delta = 15 * 1000L
        val from = data.from - delta
        val to = data.to + delta
        return historyDAO.getHistoryLogsInGapTime(userAuth.userId(), device.hwIdentifier, from, to)
            .map {
                PatientLogAdapter.convertToPatientLogs(it)
            }.map { list ->
                list.filter { it.log?.bodyWeight != null }
                    .map { it.log?.bodyWeight!! }
                    .any {
                        //the data may come in different unit
                        compareWeight(it.mBodyWeight!!.value, it.mBodyWeight!!.unit!!, data)
                    }
            }
    }

    private fun compareWeight(value: Float, unit: HealthUnits, data: ScaleResponse): Boolean {
        val kg1 = getWeightInKg(value.toDouble(), unit.code)
        val kg2 = getWeightInKg(
            data.weight.toDouble(),
            if (data.unit == ScaleUnit.KG) HealthUnits.KG.code
            else HealthUnits.LBS.code
        )
        // Exact equality on the rounded values; two readings that round to different hundredths of
        // a kg, such as 70.00 and 70.01, count as different.
        return kg1 == kg2
    }

    /**
     * Weights are rounded to two decimals in kg before comparison, so 70.004 kg and 70.0 kg both
     * become 70.0 and match. A unit code other than "kg" is treated as pounds: 154.32 lbs /
     * 2.2046225 ≈ 70.0 kg.
     */
    private fun getWeightInKg(weight: Double, unit: String): Double {
        val weightInKg =
            if (unit == "kg") weight
            else weight / 2.2046225f
        return (weightInKg * 100).roundToInt() / 100.0
    }
}
