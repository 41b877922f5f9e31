/*
 * Drives a thermometer history sync. Records come from a list passed to init or from the connected
 * device. Records already stored, and records older than the device's last sync, are dropped. The
 * rest are split at the device's pairing time. Records from after pairing are stored, turned into
 * sync logs and published, and they advance the device's lastSync. Records from before pairing are
 * posted to oldDataTrackList so the caller can pass them to syncOldData. Observers follow progress
 * through loading, syncSuccess and syncError, and every subscription goes into one
 * CompositeDisposable.
 */
package com.obvero.rpm.ui.sync_fora_ir20

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvero.core.data.local.db.entity.BodyTemperatureRecord
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.thermometer.IForaThermoDevice
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.omh.schema.BodyTemperature
import com.obvero.rpm.data.local.db.repo.BodyTemporatureRepository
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
import java.util.Date
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class SyncForaIr20ViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    healthLogService: HealthLogService,
    private val temperatureRepository: BodyTemporatureRepository,
    var userAuth: UserAuth
) : DeviceMqttViewModel(context, healthLogService, repository) {

    /**
     * When non-empty, syncHistory processes this list instead of reading history from the device;
     * it is set through init.
     */
    var recordToSync: List<BodyTemperature>? = null

    /**
     * Reads true while a sync runs, and syncHistory returns early in that case; finishSync or any
     * error sets it back to false.
     */
    var loading = MutableLiveData(false)

    var syncSuccess = MutableLiveData(false)
    var syncError = MutableLiveData<Throwable?>(null)
    /**
     * Receives the records measured before pairing; loading stays true until syncOldData finishes
     * the sync.
     */
    var oldDataTrackList = MutableLiveData<List<BodyTemperature>>()

    /**
     * Each data event from the base class marks the device ready and starts a history sync, which
     * the loading guard skips if one is already running.
     */
    override fun onDeviceDataReceive(device: HealthDevice) {
        deviceReady.postValue(true)
        syncHistory()
    }

    var deviceReady = SingleLiveEvent<Boolean>()

    val compositeDisposable = CompositeDisposable()

    fun syncHistory() {
        Timber.i("do syncHistory START")

        if (loading.value == true) return
        // Drops subscriptions from an earlier run before the new one starts.
        compositeDisposable.clear()
        loading.postValue(true)
        syncError.postValue(null)
        syncSuccess.postValue(false)

        // Gives the pipeline lambdas one fixed cut-off; with lastSync 1000, a record at 900 is
        // dropped, while one at 1000 passes if it is not already stored.
        val lastSync = AtomicLong(mDevice!!.lastSync)

        val pairedAt = mDevice!!.pairedAt
        val oldList = mutableListOf<BodyTemperature>()
        // The pipeline sorts records into these two lists, which are read only after the source
        // completes.
        val oldListRef = AtomicReference(oldList)

        val newList = mutableListOf<BodyTemperature>()
        val newListRef = AtomicReference(newList)

        val device = iDevice as IForaThermoDevice

        // A non-empty recordToSync replaces the device read; null or empty falls back to the
        // device history.
        var historySync = if (recordToSync?.isNotEmpty() == true){
        Single.just(recordToSync!!)
        } else device.syncHistoryThermo()
        // This local name shadows the field, so the result is added through
        // this.compositeDisposable below.
        val compositeDisposable = historySync.subscribeOn(Schedulers.io())
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapSingle { data ->
                temperatureRepository.isStored(mDevice!!, data).map { data to it }
            }
            .filter { !it.second }
            .map { it.first }
            .filter { data -> data.effectiveTimeFrame!!.time >= lastSync.get() }
            .map { data ->
                // records measured before pairing are held back for the user to decide on
                if (data.effectiveTimeFrame!!.time!! >= pairedAt) {
                    // With pairedAt 5000, a record at 6000 lands in this list and one at 4000 in
                    // the old list.
                    val listRef = newListRef.get()
                    listRef.add(data)
                    newListRef.set(listRef)
                } else {
                    val listRef = oldListRef.get()
                    listRef.add(data)
                    oldListRef.set(listRef)
                }


                data
            }
            .ignoreElements()
            .andThen(
                Completable.defer {


                    // Deferred so the list is read after every record is sorted; built eagerly,
                    // storeAndSendData would see the still-empty list and return an
                    // already-complete Completable.
                    val new = newListRef.get()


                    storeAndSendData(new)
                        .doOnComplete {


                            // When pre-pairing records exist, finishing is left to syncOldData;
                            // otherwise the sync ends here.
                            if (oldListRef.get().size > 0) {
                                Timber.tag(TAG).i("let user call skipOldData or syncOldData")
                                oldDataTrackList.postValue(oldListRef.get())
                            } else
                                finishSync()


                        }
                }
            )
            .doOnComplete {
                Timber.tag(TAG).i("Process syncHistory doOnComplete")
            }
            .subscribe({}, {
                // A failure at any step ends the sync with loading false and the error exposed.
                loading.postValue(false)
                syncError.postValue(it)
            })

        this.compositeDisposable.add(compositeDisposable)

    }


    fun finishSync() {

        loading.postValue(false)
        syncSuccess.postValue(true)
    }

    /**
     * Stores and sends the pre-pairing records handed back by the caller, then completes the sync;
     * errors end it the same way as in syncHistory.
     */
    fun syncOldData(list: List<BodyTemperature>) {
        val compositeDisposable =
            storeAndSendData(list).subscribeOn(Schedulers.io())
                .doOnComplete {
                    println("syncOldData doOnComplete")

                    finishSync()
                }.subscribe({}, {
                    loading.postValue(false)
                    syncError.postValue(it)
                })

        this.compositeDisposable.add(compositeDisposable)
    }

    /**
     * Stores each record not yet saved for the device and builds a sync log stamped with its
     * measurement time. Each log goes to publishPatientLog, and the largest time seen so far is
     * written as the device's lastSync.
     */
    private fun storeAndSendData(list: List<BodyTemperature>): Completable {
        Timber.i("do storeAndSendData START")
        // An empty list completes at once without touching the repositories.
        if (list.size == 0)
            return Completable.complete()
        val lastSync = mDevice!!.lastSync
        val lastSyncRef = AtomicLong(lastSync)
        return Observable.fromIterable(list).subscribeOn(Schedulers.io())
            .flatMapSingle { data -> temperatureRepository.isStored(mDevice!!, data).map { data to it } }
            .filter { !it.second }
            .map { it.first }
            .flatMapSingle { data -> temperatureRepository.storeRecord(mDevice!!, data).map { data } }
            .map { data ->

                val time = data.effectiveTimeFrame!!.time
                val log = LoggingService.generateBasicSyncLog(
                    mDevice, userAuth.isUserInfoReady(), userAuth.userId(),
                    userAuth.clinicId(), time
                )!!
                // A single-reading log: start, end, measure time and session id all take the
                // measurement time, with sequence 0.
                log.bodyTemperature = data
                log.measureTime = time
                log.endTime = time
                log.startTime = time
                log.sessionId = time
                log.sequence = 0


                // Keeps a running maximum; for times 100, 300, 200 it becomes 100, 300, 300, so
                // lastSync never moves back within one call.
                if (time > lastSyncRef.get()) {
                    lastSyncRef.set(time!!)
                }

                log
            }
            .flatMapSingle {
                publishPatientLog(it)
                Single.just(it)
            }
            .flatMapSingle { log ->

                val time = lastSyncRef.get()
                // Writes the current maximum once per record, then mirrors it onto mDevice so the
                // next syncHistory cut-off matches the stored value.
                repository.updateLastSync(mDevice!!.hwid, time)
                    .map {

                        mDevice?.lastSync = time
                        log
                    }

            }
            .ignoreElements()
    }

    /**
     * Clears the ask-to-sync-old-data flag on the device in memory and in the repository, inside a
     * coroutine tied to the ViewModel scope.
     */
    fun storeSkipStaleFlag() {


        viewModelScope.launch {
            mDevice!!.askToSyncOldData = 0
            repository.updateAskToSyncOldData(mDevice!!.hwid, 0)
        }
    }

    companion object {
        private const val TAG = "SYNC_CONTOUR_ONE"

    }

    /**
     * Call before a sync to supply records; null or an empty list keeps the device read.
     */
    fun init(recordToSync: List<BodyTemperature>?) {
        this.recordToSync = recordToSync
    }

    /**
     * Returns null when no device is set, otherwise the repository's stored records for that
     * device.
     */
    fun getDataHistory(): LiveData<List<BodyTemperatureRecord>>? {
        return if (mDevice == null) null else temperatureRepository.getAllRecord(mDevice!!)
    }
}
