/*
 * Reads the signed-in user's measurement history and submitted DMP records, passing the id from
 * UserAuth into every history DAO query and the DMP profile lookup. Raw DAO rows become
 * LocalPatientLog objects through PatientLogAdapter. The gap-time path first keeps one log per
 * session, then has VitalSignHelper extract vital signs and filters and sorts them. DMP history
 * comes from CacheDmpService, and each submit is enriched through DmpUserRepository. The blood
 * pressure lookup is a suspend function on the IO dispatcher, while the other methods return
 * RxJava Singles, some of which subscribe on the IO scheduler themselves.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.api.request.BaseVitalSignInfo
import com.obvero.core.data.local.db.adapter.PatientLogAdapter
import com.obvero.core.data.local.db.dao.MeasurementHistoryDAO
import com.obvero.core.data.local.db.entity.LocalPatientLog
import com.obvero.core.data.local.db.models.BloodPressureHistoryRecord
import com.obvero.core.data.local.db.models.HistoryRecord
import com.obvero.core.data.model.VSCapability
import com.obvero.core.data.model.VitalSigns
import com.obvero.core.helper.VitalSignHelper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user id is read when each method is called, not when the returned Single is subscribed, so a
 * Single built before a user change still queries the old user.
 */
class PatientLogRepository @Inject constructor(
    private val historyDAO: MeasurementHistoryDAO,
    private val userAuth: UserAuth,
    private val cacheDmpService: CacheDmpService,
    private val dmpUserRepository: DmpUserRepository
) {

    /**
     * Get latest Patient Log with Blood Pressure
     */
    suspend fun latestPatientLogBPM(): BloodPressureHistoryRecord? =
        withContext(Dispatchers.IO) {

            val data =
                historyDAO.getLatestLogByType(userAuth.userId(), VSCapability.BLOOD_PRESSURE.value)

            // The latest blood pressure rows are split by attribute into systolic and diastolic
            // lists, and only the first row of each list is used below.
            val recordsByAttribute = data.groupBy { it.attribute }

            val systolicBP =
                recordsByAttribute[VSCapability.SYSTOLIC_BLOOD_PRESSURE.value] ?: return@withContext null

            val diastolicBP =
                recordsByAttribute[VSCapability.DIASTOLIC_BLOOD_PRESSURE.value] ?: return@withContext null

            // A missing group, a null value or a null intValue makes the whole result null, so a
            // partial reading is never returned.
            val sBp = (systolicBP.first().value ?: return@withContext null).intValue ?: return@withContext null
            val dBp = (diastolicBP.first().value ?: return@withContext null).intValue ?: return@withContext null
            // Both the time and the device model come from the diastolic row; the systolic row
            // supplies only its value.
            val timestamp = (diastolicBP.first().value ?: return@withContext null).endTime
            val deviceModel =
                (recordsByAttribute[VSCapability.DIASTOLIC_BLOOD_PRESSURE.value]?.first() ?: return@withContext null).deviceModel ?: return@withContext null
            BloodPressureHistoryRecord(
                systolic = sBp,
                diastolic = dBp,
                time = timestamp,
                deviceName = deviceModel
            )
        }

    /**
     * Get patient logs by session ids
     */
    fun getPatientLogBy(sessionIds: List<Long>): Single<List<LocalPatientLog>> {
        return historyDAO.getLogBy(
            userId = userAuth.userId(),
            sessionIds = sessionIds
        ).map { list -> PatientLogAdapter.convertToPatientLogs(list) }
    }

    /**
     * get latest patient log by device stream
     */
    fun getLatestLogByDeviceStream(
        hwids: List<Long>,
        gapDuration: Long?
    ): Single<List<LocalPatientLog>> {
        // gapDuration is subtracted from epoch milliseconds, so it is in milliseconds; for example
        // 3_600_000 gives a start one hour ago, and null gives a start of now.
        val startTimeGap = System.currentTimeMillis() - (gapDuration ?: 0L)
        return historyDAO.getLatestLogByDeviceStream(userAuth.userId(), hwids, startTimeGap)
            .map { list -> PatientLogAdapter.convertToPatientLogs(records = list) }
    }

    /**
     * Get latest patient log of vital
     */

    fun getLatestLogOfVital(vitalSign: String): Single<List<LocalPatientLog>> {
        return historyDAO.getLatestLogOfVital(userAuth.userId(), vitalSign)
            .map { list -> PatientLogAdapter.convertToPatientLogs(records = list) }
    }

    /**
     * Per session, keeps the log with data that has the highest id
     */
    private fun getAllHistoryLogsInGapTimeSingle(dayGap: Int = 7): Single<List<LocalPatientLog>> {
        // Calendar.DATE steps back whole calendar days in local time, so dayGap 7 at 10:00 gives
        // 10:00 on the same weekday a week earlier.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -dayGap)
        val limitTimeMillis = calendar.timeInMillis
        return historyDAO.getAllHistoryLogsInGapTimeSingle(userAuth.userId(), limitTimeMillis)
            .map { list ->
                val lastLogIds = mutableListOf<LocalPatientLog>()
                // The session-id variant of the adapter is used here, because the grouping below
                // relies on sessionId.
                val logs = PatientLogAdapter.convertToPatientLogsViaSessionId(list)
                // Per session, only logs with a non-null payload are considered and the one with
                // the highest id wins. A session with no such log is skipped.
                logs.groupBy { localLog ->
                    localLog.sessionId
                }.forEach { localLogBySessionId ->
                    localLogBySessionId.value.filter { localLog ->
                        localLog.log != null
                    }.maxByOrNull { localLog -> localLog.id }?.let { lastLog -> lastLogIds.add(lastLog) }
                }
                // groupBy keeps the order in which session ids first appear, so the result follows
                // the order of the DAO rows, one log per session.
                return@map lastLogIds
            }
    }

    /**
     * Returns the startTime of the record the DAO reports for before the limit; any error becomes
     * 0L, so 0 covers both a failed query and no record.
     */
    fun checkExistedDataInThePass(dayGap: Int = 7): Single<Long> {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -dayGap)
        val limitTimeMillis = calendar.timeInMillis
        return historyDAO.isExistedHistoryLogsInThePassSingle(userAuth.userId(), limitTimeMillis)
            .map { record -> record.startTime }
            .onErrorReturn { return@onErrorReturn 0L }
    }

    /**
     * Pairs each per-session log with its displayable vital signs and drops logs with none left.
     */
    fun getAllHistoryLogsInGapTimeWithFilter(dayGap: Int = 7): Single<List<Pair<LocalPatientLog, List<BaseVitalSignInfo>>>> {
        return getAllHistoryLogsInGapTimeSingle(dayGap = dayGap)
            .map { localLogs ->
                return@map localLogs.map { localLog ->
                    val vitalSigns = VitalSignHelper.detectVitalSigns(
                        patientLog = localLog.log,
                        sessionId = localLog.id,
                        platform = EnvironmentHelper.currentPlatform().value,
                        localizedUnit = userAuth.localizedUnit
                    )
                    // A vital sign is kept only when both checks below pass, and the survivors are
                    // ordered by HealthDeviceHelper.sortVitalSign().
                    return@map (localLog to vitalSigns.filter { vitalSignInfo ->
                        val vitalSign = VSCapability.fromValue(
                            vitalSignInfo.vitalSign!!
                        )
                        // This flag is true when the capability is not one of these five
                        // spirometry values, so those values are removed from the result.
                        val isSupportFEV1FVC = !listOf(
                            VSCapability.FEF2575,
                            VSCapability.FEV6,
                            VSCapability.FVC,
                            VSCapability.FET,
                            VSCapability.FEV1BYFVC
                        ).contains(vitalSign)
                        // Systolic and diastolic pressure are accepted directly; any other
                        // capability must be known to VitalSigns, which returns -1 for an unknown
                        // key, and a null capability is looked up with an empty key.
                        val isMeasuredVitalSign =
                            vitalSign in listOf(
                                VSCapability.SYSTOLIC_BLOOD_PRESSURE,
                                VSCapability.DIASTOLIC_BLOOD_PRESSURE
                            ) || VitalSigns.vitalSignOfKey(
                                vitalSign?.value.orEmpty()
                            ) != -1
                        isMeasuredVitalSign && isSupportFEV1FVC
                    }.sortedWith(HealthDeviceHelper.sortVitalSign()))
                }.filter { (_, vitalSigns) ->
                    vitalSigns.isNotEmpty()
                }
            }
    }

    /**
     * An empty cache returns an empty list without calling DmpUserRepository; otherwise each
     * submit is looked up on its own, and flatMapSingle emits results as they finish, so the list
     * order may differ from the cache order.
     */
    fun getAllHistoryDmpSubmittedInGapTime(dayGap: Int = 7): Single<List<HistoryDmpSubmitted>> {
        val userId = userAuth.userId().orEmpty()
        return cacheDmpService.getAllHistoryDmpSubmittedInGapTime(dayGap)
            .subscribeOn(Schedulers.io())
            .flatMap { submits ->
                if (submits.isEmpty()) Single.just(mutableListOf<HistoryDmpSubmitted>())
                else
                    Single.just(submits)
                        .flatMapObservable { cached -> Observable.fromIterable(cached) }
                        .flatMapSingle { submit ->
                            dmpUserRepository.getDmpWithSessionAndProfileInfo(
                                userId = userId,
                                dmpId = submit.dmpId
                            )
                                .map { dmp -> HistoryDmpSubmitted(submit, dmp) }
                                .onErrorReturn {
                                    // A failed lookup keeps the submit with a null dmp instead of
                                    // failing the whole list.
                                    HistoryDmpSubmitted(submit, null)
                                }
                        }
                        .toList()
            }
    }

    /**
     * Delegates to the cache and moves the subscription onto the IO scheduler.
     */
    fun isExistedHistoryDmpSubmittedInThePass(dayGap: Int = 7): Single<Long> =
        cacheDmpService.isExistedHistoryDmpSubmittedInThePass(dayGap)
            .subscribeOn(Schedulers.io())

    /**
     * The DAO list is sorted in place with HealthDeviceHelper.sortHistoryRecord() and the same
     * list instance is returned.
     */
    fun getAllHistoryLogsBySessionId(sessionId: Long): Single<List<HistoryRecord>> {
        return historyDAO.getAllHistoryLogsBySessionIdSingle(
            userId = userAuth.userId(),
            sessionId = sessionId
        ).map { list ->
            Collections.sort(list, HealthDeviceHelper.sortHistoryRecord())
            list
        }
    }

    /**
     * Counts whole days since the nearest history date, plus one; a date 36 hours ago converts to
     * 1 day and gives 2, and any error gives 1.
     */
    private fun getGapNearDayHealthHistory(): Single<Int> =
        historyDAO.getNearDateHistory(userAuth.userId())
            .map { date ->
                TimeUnit.DAYS.convert(System.currentTimeMillis() - date, TimeUnit.MILLISECONDS).toInt() + 1
            }
            .onErrorReturn { 1 }

    private fun getGapNearDayDmpHistory(): Single<Int> = cacheDmpService.getGapNearDayHistory()

    /**
     * Zips the health and DMP day gaps and keeps the smaller one; the zip errors if either source
     * errors, and only the health side recovers here.
     */
    fun getGapNearDayHistory(): Single<Int> =
        Single.zip(arrayListOf(getGapNearDayHealthHistory(), getGapNearDayDmpHistory())) { res -> res }
            .subscribeOn(Schedulers.io())
            .map { singles ->
                val gapHealth = singles[0] as Int
                val gapDmp = singles[1] as Int
                // For example, a health gap of 5 and a DMP gap of 3 return 3, and equal gaps
                // return the health value.
                return@map if (gapHealth > gapDmp) gapDmp else gapHealth
            }
}
