/*
 * Pulls stored measurements from a band device, keeps the valid ones newer than the device's last
 * sync, turns them into patient logs and publishes each one while stamping the device's last-sync
 * time. When device data arrives, syncHistory runs measure, which sorts the logs into normalRecord
 * or oldDataRecord, and then publishes normalRecord. If old records exist, the UI may be asked to
 * confirm, and answerConfirm stores the reply and can publish oldDataRecord too. The lists are
 * shared state cleared at the start of each sync, and mDevice must already be set because it is
 * dereferenced with !!.
 */
package com.obvero.rpm.ui.sync_e80

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.band.IBandDevice
import com.obvero.core.devices.hardware.IHardware
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.bluetooth.BluetoothState
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.services.BandMeasureService
import com.obvero.rpm.ui.measure_base_component.DeviceMqttViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class SyncE80ViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    healthLogService: HealthLogService,
    var sharedPrefs: SharedPrefs,
    var userAuth: UserAuth
) : DeviceMqttViewModel(context, healthLogService, repository) {

    var isForceSync: Boolean = false

    /**
     * Gathers every published log across the normal and old-data phases, so the final list can
     * hold both.
     */
    private val _recordSync: MutableList<PatientLog> = mutableListOf()
    var recordSync = MutableLiveData<List<PatientLog>>()
    var syncResult = MutableLiveData<Pair<Boolean, Throwable?>>()

    var askConfirmSyncAll = SingleLiveEvent<Long>()
    var deviceReady = SingleLiveEvent<Boolean>()

    val hardwareObservable = MutableLiveData<IHardware>()
    val deviceObservable = MutableLiveData<HealthDevice>()

    var isSync = MutableLiveData(false)

    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Filled by the map step in measure with records that fall entirely at or after pairedAt.
     */
    val normalRecord = arrayListOf<PatientLog>()
    private val oldDataRecord = arrayListOf<PatientLog>()

    /**
     * Data arriving for the device starts a full history sync right away.
     */
    override fun onDeviceDataReceive(device: HealthDevice) {
        hardwareObservable.postValue(mHardware)
        deviceObservable.postValue(device)
        deviceReady.postValue(true)
        syncHistory()
    }

    fun initData(hwId: String, isForceSync: Boolean) {
        this.isForceSync = isForceSync
        // The callback is empty, so nothing runs here once the lookup finishes.
        getDevice(hwId) { }
    }

    fun syncHistory() {
        _recordSync.clear()
        normalRecord.clear()
        oldDataRecord.clear()
        // The lists are cleared first, so logs from an earlier sync never leak into this one.
        val disposable = measure()
            .subscribeOn(Schedulers.io())
            .toSingleDefault(1)
            .flatMapObservable {
                // This lambda runs only after measure completes, so normalRecord is already filled
                // when it is read.
                syncHistoryWithData(normalRecord)
            }
            .subscribe(
                {
                    _recordSync.add(it)
                },
                {
                    handleError(it)
                },
                {
                    postRecordLog()

                    // The published list goes out first, then either the old-data prompt or the
                    // success result.
                    if (oldDataRecord.isNotEmpty()) {
                        askToSyncOldData()
                    } else {
                        handleSuccess()
                    }
                }
            )

        compositeDisposable.add(disposable)
    }

    private fun askToSyncOldData() {
        // Once 0 is stored for this device the prompt is skipped, and the sync ends as a success
        // with only the normal records.
        if (mDevice!!.askToSyncOldData != 0) {
            askConfirmSyncAll.postValue(mDevice!!.pairedAt)
        } else {
            handleSuccess()
        }
    }

    private fun postRecordLog() {
        // flatMapSingle may emit out of order, so the list is sorted by measureTime and then
        // reversed to put the newest first; for example, times 100, 300, 200 become 300, 200, 100.
        _recordSync.sortWith(compareBy({ it.measureTime },
            { it.measureTime }))
        _recordSync.reverse()
        recordSync.postValue(_recordSync)
    }

    /**
     * Appends to _recordSync without clearing it, so the posted list keeps the earlier normal
     * records as well.
     */
    private fun syncOldDataHistory() {

        val disposable =
            syncHistoryWithData(oldDataRecord)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnError {
                    handleError(it)
                }
                .doOnComplete {
                    postRecordLog()
                    handleSuccess()
                }
                .subscribe(
                    {
                        _recordSync.add(it)
                    },
                    {
                        handleError(it)
                    }
                )

        compositeDisposable.add(disposable)
    }

    /**
     * Both handlers clear isSync, and syncResult carries the error or null.
     */
    private fun handleError(throwable: Throwable) {
        isSync.postValue(false)
        syncResult.postValue(Pair(false, throwable))
    }

    private fun handleSuccess() {
        isSync.postValue(false)
        syncResult.postValue(Pair(true, null))
    }

    /**
     * The answer is stored for the device, and only 1 goes on to sync old data; any other value
     * finishes as a success.
     */
    fun answerConfirm(answer: Int) {
        viewModelScope.launch {
            val hwid = mDevice!!.hwid
            repository.updateAskToSyncOldData(hwid, answer)

            if (answer == 1) {
                syncOldDataHistory()
            } else {
                handleSuccess()
            }
        }
    }

    private fun syncHistoryWithData(
        listSync: List<PatientLog>
    ): Observable<PatientLog> =
        Single.just(listSync)
            .flatMapObservable {
                Observable.fromIterable(it)
            }
            .subscribeOn(Schedulers.io())
            .flatMapSingle { patientLog ->
                publishPatientLog(patientLog)
                // Passes the same log on, so the next stage can stamp the sync time for it.
                return@flatMapSingle Single.just(patientLog)
            }
            .flatMapSingle { patientLog ->
                val hwid = mDevice!!.hwid
                // Writes the current time as the device's last sync once per published log and
                // then re-emits that log.
                repository
                    .updateLastSync(hwid, Date().time)
                    .map {
                        return@map patientLog
                    }
            }

    fun measure(): Completable {
        Timber.tag(TAG).d("Start Measure")
        isSync.postValue(true)

        // Taken before measuring, so the filter compares against the values from the start of this
        // sync.
        val lastSync: Long = mDevice!!.lastSync
        val pairedAt: Long = mDevice!!.pairedAt

        if (!BluetoothState.tryToAcquire(
                mDevice!!.hwid,
                2,
                180_000L
            )
        ) {
            Timber.tag(TAG).d("Device busy")
            // When the lock isn't acquired this completes at once with empty lists, so syncHistory
            // reports success with nothing synced.
            return Completable.complete()
        }
        val startTime = System.currentTimeMillis()
        return (iDevice as IBandDevice)
            .measure()
            .subscribeOn(Schedulers.io())
            .doOnTerminate {
                // Releases the lock on both success and error; the arguments match the acquire
                // call.
                BluetoothState.unlock(mDevice?.hwid, 2L)
            }
            .filter {
                val valid = MeasureRecord.isValid(it)
                Timber.tag(TAG).d("measure item filter %s - %s", it, valid)
                // Keep only valid records newer than the last sync
                return@filter valid &&
                        (it.from > lastSync || it.to > lastSync)
            }
            .doOnNext {
                // Resets the failure counter for each record that passes the filter.
                sharedPrefs.put("measure_failed_count", 0)
            }
            .map {
                val patientLog = BandMeasureService.toPatientLog(it, mDevice!!, userAuth, startTime)

                // A record is normal only if both ends are at or after pairing; with pairedAt 500,
                // a record from 400 to 600 goes to oldDataRecord.
                if (it.from >= pairedAt && it.to >= pairedAt) {
                    normalRecord.add(patientLog)
                } else {
                    oldDataRecord.add(patientLog)
                }
                // The emitted value is discarded by ignoreElements, so results reach callers only
                // through the two lists.
                return@map patientLog
            }
            .doOnError {
                Timber.tag(TAG).w("Failed: %s", it.message)
            }
            .ignoreElements()
    }

    /**
     * Builds nine sample records in three rounds, each round holding heart rate, a multi-vital
     * record and blood pressure.
     */
    private fun fakeData(): Observable<MeasureRecord> {
        val result = mutableListOf<MeasureRecord>()
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 5

        calendar[Calendar.AM_PM] = Calendar.AM

        // Starting from 00:00:05 today, adding four days and taking off five minutes gives
        // 23:55:05 three days ahead.
        calendar.add(Calendar.DAY_OF_MONTH, 4)
        calendar.add(Calendar.MINUTE, -5)
        for (i in 0..2) {
            val hrm = MeasureRecord.init()

            val endHrm = calendar.timeInMillis
            hrm.heartRate = (87)
            hrm.to = (endHrm)
            hrm.from = (endHrm - 10000)
            result += hrm
            // In each round the records end 50 seconds apart and span 10 seconds each, and the
            // next round starts 50 minutes later.
            val endBra = endHrm + 50_000
            val bra = MeasureRecord.init()
            bra.to = endBra
            bra.from = endBra - 10000
            bra.bloodOxygen = 90
            bra.to = endBra
            bra.bodyThermal = 100f
            bra.rr = 10f
            bra.hrv = 10f
            bra.step = 100
            result += bra
            val endBp = endBra + 50_000
            val bp = MeasureRecord.init()
            bp.to = endBp
            bp.from = endBp - 10000
            bp.systolic = 90
            bp.diastolic = 110
            result += bp
            calendar.add(Calendar.MINUTE, 50)
        }
        return Observable.fromIterable(result)
    }

    companion object {
        const val TAG = "SyncE80ViewModel"
        const val isFake = false
    }
}
