/*
 * Pulls glucose readings from a paired meter, or from a list handed in through init, and saves and
 * uploads the ones that are not stored yet. syncHistory turns each reading into a BloodGlucose
 * record and drops the ones already stored. It then splits the rest at the device's pairedAt time.
 * Readings at or after pairing go straight through storeAndSendData. Older readings are posted to
 * oldDataTrackList and wait until syncOldData is called. The loading, syncSuccess and syncError
 * LiveData report progress, and every subscription is held in compositeDisposable.
 */
package com.obvero.rpm.ui.sync_conture_one

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obvero.core.data.local.db.entity.GlucoseRecord
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.entity.RiskRangeRecord
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.glucose.GlucoseReading
import com.obvero.core.devices.device_api.glucose.IGlucoseDevice
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.BloodGlucose
import com.obvero.omh.schema.GlucoseMetaData
import com.obvero.rpm.data.local.db.repo.GlucoseRepository
import com.obvero.rpm.data.local.db.repo.RiskRangeRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.measure_base_component.DeviceMqttViewModel

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

class SyncContureOneHistoryViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    healthLogService: HealthLogService,
    glucoseRepository: GlucoseRepository,
    riskRangeRepository: RiskRangeRepository,
    userAuth: UserAuth
) : DeviceMqttViewModel(context, healthLogService, repository) {

    /**
     * When this list is non-empty, syncHistory reads from it instead of asking the device for its
     * history.
     */
    var recordToSync: List<GlucoseReading>? = null

    var glucoseRepository: GlucoseRepository = glucoseRepository

    companion object {
        private const val TAG = "SYNC_CONTOUR_ONE"
    }

    var userAuth: UserAuth = userAuth
    var loading = SingleLiveEvent(false)
    var syncSuccess: MutableLiveData<Boolean> = MutableLiveData(false)
    var syncError: MutableLiveData<Throwable?> = MutableLiveData<Throwable?>(null)
    var oldDataTrackList: MutableLiveData<List<BloodGlucose>> = MutableLiveData<List<BloodGlucose>>()

    /**
     * Risk ranges are looked up under the "BLOOD_GLUCOSE" key.
     */
    var riskRange: LiveData<List<RiskRangeRecord>> = riskRangeRepository.getVitalRiskRange(
        "BLOOD_GLUCOSE"
    )

    /**
     * Each read runs a new repository query for the current mDevice, and gives null until a device
     * is set.
     */
    val bloodHistory: LiveData<List<GlucoseRecord>>?
        get() = if (mDevice == null) {
            null
        } else {
            glucoseRepository.getAllGlucoseRecord(mDevice!!)
        }

    /**
     * New device data marks the device ready and starts a history sync right away.
     */
    override fun onDeviceDataReceive(device: HealthDevice) {
        deviceReady.postValue(true)
        syncHistory()
    }

    var deviceReady = SingleLiveEvent<Boolean>()

    /**
     * Does nothing while loading is true, so a sync already running is not started twice. Clearing
     * compositeDisposable first disposes any earlier sync or syncOldData stream.
     */
    fun syncHistory() {
        if (loading.value != true) {
            compositeDisposable.clear()
            loading.postValue(true)
            syncError.postValue(null)
            syncSuccess.postValue(false)

            val pairedAt: Long = mDevice!!.pairedAt
            // AtomicReference lets the stream lambdas add to these lists, and the later
            // Completable.defer reads the same lists back.
            val notAskRecords = AtomicReference<MutableList<BloodGlucose>>(ArrayList<BloodGlucose>())
            val needSyncOldData = AtomicReference<MutableList<BloodGlucose>>(ArrayList<BloodGlucose>())

            val iDevice: IDevice = this.iDevice!!


            // The cast requires the current device to implement IGlucoseDevice.
            val bloodGlucoseDevice = iDevice as IGlucoseDevice?
            val disposable: Disposable =

	  	(if (recordToSync.isNullOrEmpty())
	        bloodGlucoseDevice!!.syncHistoryGlucose()
		else
            Single.just(recordToSync!!) )
	            .subscribeOn(Schedulers.io())
		        .flatMapObservable {
			        Observable.fromIterable(it)
 		        }
		        .map {
			        // Every record gets the same "on waking" metadata. The meal context comes from
			        // the reading and can be null.
			        val bloodGlucose = RecordBuilder.createGlucose(
				        it.mgdl.toFloat(),
				        it.time
			        )

			        val specimenSource = HardwareMapper.getSpecimenSource(
				        mDevice!!.model
			        )

			        // add meal context
			        bloodGlucose.metadata = GlucoseMetaData(
				        specimenSource,
				        it.contextReading?.meal,
				        "on waking"
			        )
			        bloodGlucose
		        }
		        .flatMapSingle {
			        // Pairs each record with its stored flag, so the filter below can drop records
			        // that are already saved.
			        glucoseRepository.isGlucoseStored(mDevice!!,it)
				        .flatMap { it1 -> Single.just(it1) }
				        .map { t1 -> Pair(it,t1) }
		        }
	            .filter { !it.second }
		        .map {
			        it.first
		        }
		        .map {
			        // readings taken since pairing are stored directly, older ones wait for the user
			        if (it.effectiveTimeFrame!!.time >= pairedAt){
				        val data = needSyncOldData.get()
				        data.add(it)
				        needSyncOldData.set(data)
			        }else {
				        val data = notAskRecords.get()
				        data.add(it)
				        notAskRecords.set(data)
			        }
			        it
		        }
            	.ignoreElements() //waits until all readings are processed
		        .andThen (
                    Completable.defer {
	                        //store the data taken after pairing in any situation
	                        storeAndSendData(needSyncOldData.get())
		                        .doOnComplete {
			                        // While old records wait for the user, loading stays true and
			                        // syncSuccess stays false. syncOldData then finishes the sync.
			                        if (notAskRecords.get().size > 0) {
				                        // let user choose to sync old data
				                        Timber.tag(TAG).i("let user call skipOldData or syncOldData")
				                        oldDataTrackList.postValue(notAskRecords.get())
			                        } else {
                                        finishSync()
			                        }
		                        }

	                }
		        )

		        .doOnComplete { Timber.tag(TAG).i("Process syncHistory doOnComplete") }
            .subscribe( {
                },{ e->
                    loading.postValue(false)

                    // Any failure at any step, whether in the device read, the lookup, storing or
                    // the server update, ends the whole sync here and clears loading.
                    syncError.postValue(e)
                })

	  	compositeDisposable.add(disposable)
        }
    }

    /**
     * Together these two posts mark the end of a sync that worked.
     */
    fun finishSync() {
        loading.postValue(false)
        syncSuccess.postValue(true)
    }

    /**
     * Stores and uploads the old records the user accepted. It reports success or error through
     * the same LiveData as syncHistory.
     */
    fun syncOldData( bloodGlucoseRecords: List<BloodGlucose>) {

        compositeDisposable.add(
            storeAndSendData(bloodGlucoseRecords)
                .subscribeOn(Schedulers.io())
                .doOnComplete {
                    println("syncOldData doOnComplete" )
                    finishSync()
                }
                .subscribe({
                },  {e->
                    loading.postValue(false)
                    syncError.postValue(e)
                })
        )
    }


    private fun storeAndSendData( bloodGlucoseRecords: List<BloodGlucose>): Completable {
        // An empty list completes at once, so callers need no size check.
        if (bloodGlucoseRecords.size == 0) return Completable.complete()

        val lastSyncRef = AtomicLong(mDevice!!.lastSync)

        return Observable.fromIterable(bloodGlucoseRecords)
            .flatMapSingle{
                // The record is saved first and then passed on, so a log is only built for a
                // record that was stored.
                glucoseRepository.storeGlucoseRecord(mDevice!!,it)
                    .map { _ -> it }
            }
            .map {
                    val measureTime = it.effectiveTimeFrame!!.time
                    // Builds the log with the current user, clinic and login state, stamped with
                    // the reading's own measurement time.
                    val patientLog = LoggingService.generateBasicSyncLog(mDevice, userAuth.isUserInfoReady(),
                        userAuth.userId(), userAuth.clinicId(), measureTime)

                    patientLog!!.bloodGlucose = it
                    patientLog.measureTime = measureTime
                    if (measureTime > lastSyncRef.get())
                        lastSyncRef.set(measureTime)
                   patientLog
             }
            .flatMapSingle{
                    // send to server to store as a diary record
                    publishPatientLog (it)
                    // publishPatientLog is called for its side effect. The stream goes on with the
                    // log right away through Single.just.
                    Single.just(it)
            }
            .flatMapSingle {
                // The last-sync time of the device is set to the current clock time once for each
                // record, not to the reading's time.
                repository.updateLastSync(mDevice!!.hwid, Date().time)
                .map { _ -> it }
    	    }
            .ignoreElements()
    }


    /**
     * Clears the ask flag both on the in-memory device and in the repository, inside a
     * viewModelScope coroutine.
     */
    fun storeSkipStaleFlag() {
        viewModelScope.launch {
            mDevice!!.askToSyncOldData = 0
            repository.updateAskToSyncOldData(mDevice!!.hwid,0)
        }
    }

    /**
     * Must be called before syncHistory for the given records to be used. Passing null or an empty
     * list makes the sync read from the device.
     */
    fun init(recordToSync: List<GlucoseReading>?) {
        this.recordToSync = recordToSync
    }

    /**
     * Shared by syncHistory and syncOldData. It is cleared at the start of each syncHistory call.
     */
    val compositeDisposable = CompositeDisposable()
}
