/*
 * Pulls blood-pressure readings from a paired monitor, drops those already stored locally or
 * outside the sync window, publishes each remaining reading as a patient log and exposes the
 * outcome as LiveData for a screen. Work starts when the base class delivers the device to
 * onDeviceDataReceive, which calls syncHistory. filterDataBetweenDeviceAndRoom fills normalRecord
 * and oldDataRecord, splitting them at the pairing time, and then syncHistoryWithData publishes
 * the normal list. Readings from before pairing are synced on a forced sync, on a stored yes
 * answer or after answerConfirm; if no answer is stored, the user is asked. _recordSync collects
 * what both chains emit for postRecordLog.
 */
package com.obvero.rpm.ui.sync_bp_history

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.entity.LocalPatientLog
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.devices.device_api.bp.BloodPressureRecord
import com.obvero.core.devices.device_api.bp.IAndesfitBP
import com.obvero.core.devices.hardware.IHardware
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.omh.RecordBuilder
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.measure_base_component.DeviceMqttViewModel

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.coroutines.launch

class SyncBpmHistoryViewModel  @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    healthLogService: HealthLogService,
    var sharedPrefs: SharedPrefs,
    var userAuth: UserAuth,
) : DeviceMqttViewModel(context, healthLogService, repository) {
    /**
     * Set in onDeviceDataReceive; calling syncHistory before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var iAndesfitBP: IAndesfitBP
    private var _recordSync = mutableListOf<BloodPressureRecord>()

    /**
     * Display list: a header row per formatTimeEEE key, followed by that key's records, newest
     * first.
     */
    var recordSync = MutableLiveData<List<BloodPressureRecordHistory>>()
    var syncResult = MutableLiveData<Pair<SyncStatus, Throwable?>>()
    var deviceReady = SingleLiveEvent<Boolean>()
    /**
     * Posted with true and the device pairing time when pre-pairing readings exist and no answer
     * is stored.
     */
    var askConfirmSyncAll = SingleLiveEvent<Pair<Boolean, Long>>()
    val hardwareObservable = MutableLiveData<IHardware>()
    val deviceObservable = MutableLiveData<HealthDevice>()
    var syncStatus = MutableLiveData(SyncStatus.READY)

    private var isForceSync = false
    /**
     * -1 means not yet answered, 1 means sync old readings and 0 means skip them; it comes from
     * the device and answerConfirm overwrites it.
     */
    private var syncAllHistory = -1

    /**
     * The cast requires the device to implement IAndesfitBP, otherwise it throws
     * ClassCastException. A sync starts as soon as the device arrives.
     */
    override fun onDeviceDataReceive(device: HealthDevice) {
        deviceReady.postValue(true)
        syncAllHistory = device.askToSyncOldData
        iAndesfitBP = iDevice as IAndesfitBP
        hardwareObservable.postValue(mHardware)
        deviceObservable.postValue(device)
        syncHistory()
    }

    fun initData(hwId: String, isForceSync: Boolean) {
        this.isForceSync = isForceSync
        // The empty callback means syncing begins only when onDeviceDataReceive fires.
        getDevice(hwId) {}
    }

    val compositeDisposable = CompositeDisposable()

    fun syncHistory() {
        syncStatus.postValue(SyncStatus.SYNCING)
        compositeDisposable.add(
            filterDataBetweenDeviceAndRoom().doOnComplete {
                // The inner chain is built in doOnComplete, so normalRecord and oldDataRecord are
                // fully filled before it reads them.
                compositeDisposable.add(
                    syncHistoryWithData(normalRecord)
                        .subscribeOn(Schedulers.io()).doOnError {
                            handleError(it)
                        }.doOnComplete {
                            postRecordLog()
                            if (oldDataRecord.isNotEmpty()) {
                                if(isForceSync){
                                    syncOldDataHistory()
                                } else {
                                    // A stored value other than 1, 0 or -1 matches no branch, so
                                    // syncStatus stays SYNCING.
                                    when(syncAllHistory){
                                        1 ->{
                                            syncOldDataHistory()
                                        }
                                        0 ->{
                                            handleSuccess()
                                        }
                                        -1 -> {
                                            askConfirmSyncAll.postValue(Pair(true,mDevice!!.pairedAt))
                                        }
                                    }
                                }
                            } else {
                                handleSuccess()
                            }
                        }.subscribe({
                            // doOnComplete runs after every onNext, so all records are in
                            // _recordSync when postRecordLog runs.
                            _recordSync.add(it)
                        }, {
                            // doOnError and this handler both call handleError, so one failure
                            // posts SYNC_FAIL twice.
                            handleError(it)
                        })
                )
            }.subscribe(
                {
                },
                {
                    handleError(it)
                })
        )
    }

    private fun postRecordLog() {
        // Sorting ascending and then reversing gives newest first: times 300, 100, 200 become 100,
        // 200, 300 and then 300, 200, 100.
        _recordSync.sortBy {
            it.time
        }
        _recordSync.reverse()
        val list: ArrayList<BloodPressureRecordHistory> = arrayListOf()
        // groupBy keeps keys in first-seen order, so the groups also stay newest first.
        _recordSync.groupBy {
            LocaleHelper.formatTimeEEE(it.time)
        }.forEach { (key, values) ->
            list.add(
                BloodPressureRecordHistory(isHeader = true, key, null)
            )
            values.forEach {
                list.add(
                    BloodPressureRecordHistory(isHeader = false, null, record = it)
                )
            }
        }
        recordSync.postValue(list)
    }

    private val normalRecord: ArrayList<BloodPressureRecord> = arrayListOf()
    private val oldDataRecord: ArrayList<BloodPressureRecord> = arrayListOf()
    /**
     * Publishes the pre-pairing readings and always ends in either success or failure.
     */
    private fun syncOldDataHistory() {
        compositeDisposable.add(
            syncHistoryWithData(oldDataRecord)
                .subscribeOn(Schedulers.io()).doOnError {
                    handleError(it)
                }.doOnComplete {
                    postRecordLog()
                    handleSuccess()
                }.subscribe({
                    _recordSync.add(it)
                }, {
                    handleError(it)
                })
        )
    }

    private fun handleError(throwable: Throwable) {
        syncStatus.postValue(SyncStatus.SYNC_FAIL)
        syncResult.postValue(Pair(SyncStatus.SYNC_FAIL, throwable))
    }

    private fun handleSuccess() {
        syncStatus.postValue(SyncStatus.SYNC_SUCCESS)
        syncResult.postValue(Pair(SyncStatus.SYNC_SUCCESS, null))
    }


    fun handleSyncButton() {
        syncHistory()
    }

    /**
     * The answer is saved through the repository before acting. Only 1 syncs old readings; any
     * other value ends as success.
     */
    fun answerConfirm(answer: Int) {
        syncAllHistory = answer
        viewModelScope.launch {
            repository.updateAskToSyncOldData(
                mDevice!!.hwid,
                answer
            )
            if(answer == 1){
                syncOldDataHistory()
            } else {
                handleSuccess()
            }
        }
    }

    /**
     * lastSync, pairedAt and the current time are read once per call. Clearing both lists first
     * stops a rerun from adding duplicates.
     */
    private fun filterDataBetweenDeviceAndRoom(): Completable {
        var lastSync = mDevice!!.lastSync
        val pairedAt = mDevice!!.pairedAt
        var currentTime = Date().time
        normalRecord.clear()
        oldDataRecord.clear()
        // userAuth.userId()!! and mDevice!! throw NullPointerException if either is missing.
        return repository.getAllPatientLogByUserIdAndHardwareId(
            userAuth.userId()!!,
            mDevice!!.hwIdentifier
        )
            .subscribeOn(Schedulers.io()).map {
                getSortTimeRecord(it)
            }.flatMapObservable { prepareDataResult ->
                iAndesfitBP.syncHistoryBpm().flatMapObservable {
                    Observable.fromIterable(it)
                }.filter {
                    // A reading is kept only if it is not within the gap of any stored log, is
                    // newer than lastSync and is not later than now.
                    !isRecordInHistoryRoom(it, prepareDataResult) && it.time > lastSync && it.time <= currentTime
                }.map {
                    // Strict less-than, so a reading taken exactly at pairedAt counts as normal.
                    // For example, with pairedAt 1000, a reading at 900 goes to oldDataRecord and
                    // one at 1500 goes to normalRecord.
                    if(it.time < pairedAt){
                        oldDataRecord.add(it)
                    } else {
                        normalRecord.add(it)
                    }
                    it
                }
            }.ignoreElements()
    }

    /**
     * The last-sync time is updated to now before any reading is published. Each record is emitted
     * right after publishPatientLog is called, without waiting on anything that call returns.
     */
    private fun syncHistoryWithData(listSync: List<BloodPressureRecord>): Observable<BloodPressureRecord> {
        return Single.just(listSync).subscribeOn(Schedulers.io()).flatMap {
            repository.updateLastSync(
                mDevice!!.hwid,
                Date().time
            ).map {
                listSync
            }
        }.flatMapObservable {
            Observable.fromIterable(it)
        }.map {
            val measureTime = it.time
            // The !! makes a null log fail the chain, which reaches handleError.
            val log = LoggingService.generateBasicSyncLog(
                mDevice!!,
                userAuth.isUserInfoReady(),
                userAuth.userId(),
                userAuth.clinicId(),
                measureTime
            )!!
            val bp = RecordBuilder.createBloodPressure(
                it.sys, it.dia, measureTime
            )
            // The pulse is recorded with the same start and end time as the measurement.
            val pr = RecordBuilder.createHeartRate(
                it.pul, measureTime, measureTime
            )
            log.bloodPressure = bp
            log.heartRate = pr
            log.endTime = measureTime
            log.measureTime = measureTime
            Pair(log, it)
        }.flatMapSingle {
            publishPatientLog(it.first)
            Single.just(it.second)
        }
    }

    /**
     * The stored times must be sorted ascending, as getSortTimeRecord returns them.
     */
    internal fun isRecordInHistoryRoom(
        record: BloodPressureRecord,
        historySortedRoomItems: ArrayList<Long>
    ): Boolean {
        return binarySearchInGap(
            historySortedRoomItems,
            record.time,
            GAP_MEASURED_TIME_AND_SYNC_TIME
        )
    }

    /**
     * Null logs and null endTime values are skipped. The result is sorted because
     * binarySearchInGap needs ascending order.
     */
    private fun getSortTimeRecord(historyItems: List<LocalPatientLog?>): ArrayList<Long> {
        val arrayList = ArrayList<Long>()
        historyItems.forEachIndexed { _, item ->
            val time = item?.log?.endTime
            if (time != null) {
                arrayList.add(time)
            }
        }
        arrayList.sort()
        return arrayList
    }

    fun binarySearchInGap(source: ArrayList<Long>, destination: Long, gap: Int): Boolean {
        // Timestamps no more than `gap` apart count as a match
        val comparator = Comparator<Long> { a, b ->
            when {
                // Values within the gap compare as equal, so binarySearch stops on any near match.
                // For example, with source [10000, 200000], destination 65000 and gap 60000, the
                // distance 55000 is within the gap, so the result is true. An empty source returns
                // a negative index, which gives false.
                abs(a - b) <= gap -> 0
                a > b -> 1
                else -> -1
            }
        }
        return source.binarySearch(destination, comparator) >= 0
    }

    companion object {
        /**
         * One minute in milliseconds.
         */
        const val GAP_MEASURED_TIME_AND_SYNC_TIME: Int = 60 * 1000
    }
}
