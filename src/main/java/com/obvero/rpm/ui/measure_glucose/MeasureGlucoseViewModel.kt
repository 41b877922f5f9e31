/*
 * Runs one glucose meter measurement session from start to stop. startMeasure stamps a start time
 * and resets the retry count. It bonds the meter first if needed, then sendStartMeasureCMD streams
 * readings and turns each one into a BloodGlucose record. Duplicates, readings from before pairing
 * and -1 values are dropped. Older readings are stored at once, while a current reading is posted
 * so the user can pick a meal relation, and doUpdateMeta then stores it and stops. Failures go
 * through onMeasureProcessError's retry ladder, and all subscriptions sit in
 * disposablesWhenStopMeasure so stopping cancels them.
 */
package com.obvero.rpm.ui.measure_glucose

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.glucose.GlucoseReading
import com.obvero.core.devices.device_api.glucose.IGlucoseDevice
import com.obvero.core.devices.enums.MealRelation
import com.obvero.core.exceptions.DevicePairingRequiredException
import com.obvero.core.exceptions.DeviceTimeoutException
import com.obvero.core.exceptions.NoSignalException
import com.obvero.core.exceptions.UnexpectedException
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.BloodGlucose
import com.obvero.omh.schema.GlucoseMetaData
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.GlucoseRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.polidea.rxandroidble3.exceptions.BleCharacteristicNotFoundException
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import javax.inject.Inject

import kotlin.math.abs

import timber.log.Timber

class MeasureGlucoseViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    val glucoseRepository: GlucoseRepository,
    healthLogService: HealthLogService,
    bleRepository: BluService
) : MeasureBaseViewModel(context, repository, userAuth, bleRepository, healthLogService) {
    /**
     * Set afresh by startMeasure; a retry keeps the same value, so the current and historical
     * split stays stable across retries.
     */
    var startTimestamp: AtomicLong? = null
    /**
     * Applied only to readings newer than startTimestamp; older readings keep the meter's own meal
     * context.
     */
    var mealRel: MealRelation = MealRelation.RANDOM

    /**
     * Written unchanged into the metadata of every reading.
     */
    private val sleepRel = "on waking"
    var measureReceivingData = MutableLiveData<Boolean>()
    var measureDataResponse = MutableLiveData<BloodGlucose>()

    /**
     * Counts failures since the last startMeasure and picks the retry stage in
     * onMeasureProcessError.
     */
    var retryTime = AtomicInteger(0)
    private fun initStartTimestamp() {
        startTimestamp = AtomicLong(System.currentTimeMillis())
    }

    companion object {
        // GATT disconnect status codes
        private const val GATT_CONN_TERMINATE_PEER_USER = 0x13
        private const val GATT_CONN_TERMINATE_LOCAL_HOST = 0x16
    }

    /**
     * Each call opens a new reading stream with the same start time, which is why it doubles as
     * the retry path.
     */
    private fun sendStartMeasureCMD() {
        onStartMeasureSuccess()
        if (startTimestamp == null) {
            initStartTimestamp()
        }
        // Local copy that storeData advances, so last sync is only persisted when a reading is
        // later than any already saved in this run.
        val lastSyncRef = AtomicLong(mDevice!!.lastSync)
        val pairedTimeStamp = mDevice!!.pairedAt
        (iDevice as IGlucoseDevice)
            .syncAndMeasureGlucose(startTimestamp!!.get())
            .subscribeOn(Schedulers.io())
            .map { reading: GlucoseReading ->
                val ts = reading.time
                // Example with start = 10:00: a reading at 10:02 gets mealRel.code, while one at
                // 09:30 gets reading.contextReading?.meal, which may be null.
                val bloodGlucose = RecordBuilder.createGlucose(reading.mgdl.toFloat(), ts)
                val metaData = GlucoseMetaData(
                    HardwareMapper.getSpecimenSource(mDevice!!.model),
                    (if (ts > startTimestamp!!.get()) mealRel.code else reading.contextReading?.meal),
                    sleepRel
                )
                bloodGlucose.metadata = metaData
                bloodGlucose
            }
            .flatMapSingle { bloodGlucose -> glucoseRepository.isGlucoseStored(mDevice!!, bloodGlucose).map { bloodGlucose to it } }
            .filter { !it.second }
            .map { it.first }
            .filter {
                (it.effectiveTimeFrame != null) and (it.effectiveTimeFrame!!.time >= pairedTimeStamp) and
                        (it.glucose.value != -1)
            }
            .flatMapSingle { if(!isMeasuredRecord(it)) storeData(it, lastSyncRef) else Single.just(it)}
            .doFinally {}
            .subscribe({
                // Runs for every reading that survives the filters, historical ones included, and
                // clears any error shown from an earlier attempt.
                measureReceivingData.postValue(true)
                updateMeasureError(null)
                // Current readings are not stored here; they wait for doUpdateMeta after the user
                // picks a meal relation.
                if(isMeasuredRecord(it)){
                    measureDataResponse.postValue(it)
                    measureState.postValue(MeasuringState.MEASURED_WAIT_META)
                }
            }, { throwable ->
                onMeasureProcessError(throwable)
            }).let { disposablesWhenStopMeasure.add(it) }
    }

    /**
     * Returns false only when the reading is at least 60 s before the start. With start =
     * 1,000,000 ms, a reading at 950,000 counts as measured (50,000 ms gap), one at 930,000 is
     * historical, and anything at or after the start is measured.
     */
    private fun isMeasuredRecord(bloodGlucose: BloodGlucose): Boolean {
        val gTs = bloodGlucose.effectiveTimeFrame!!.time
        return if (gTs < startTimestamp!!.get() && abs(gTs - startTimestamp!!.get()) >= 60000) {
            false
        } else true
    }

    /**
     * If the record has no metadata, the meal relation is not set, but the record is still stored.
     * The log is sent whether storing succeeds or fails; only success stops with status true.
     */
    fun doUpdateMeta(glucose: BloodGlucose, mealRelation: MealRelation) {
        glucose.metadata?.mealRel = mealRelation.code
        storeData(glucose, AtomicLong(mDevice!!.lastSync))
            .subscribeOn(Schedulers.io())
            .doFinally {
                onMeasureSuccessSendLog()
            }
            .subscribe({
                doStopWithStatus(true)
            }, {
                onMeasureProcessError(it)
            }).let { disposablesWhenStopMeasure.add(it) }
    }

    /**
     * Returns the same record it was given. The patient log is published, and last sync advanced,
     * only when LoggingService.generateBasic returns a log.
     */
    private fun storeData(bloodGlucose: BloodGlucose, lastSyncRef: AtomicLong): Single<BloodGlucose> {
        return glucoseRepository.storeGlucoseRecord(mDevice!!, bloodGlucose)
            .map { bloodGlucose }
            .map {
                val basicPatientLog = LoggingService.generateBasic(mDevice!!, userAuth.isUserInfoReady(), userAuth.userId(), userAuth.clinicId())
                if (basicPatientLog != null) {
                    basicPatientLog.bloodGlucose = it
                    val ts = it.effectiveTimeFrame!!.time
                    basicPatientLog.measureTime = ts

                    publishPatientLog(basicPatientLog)

                    if (ts > lastSyncRef.get()) {
                        saveLastSync(mDevice!!, ts)
                        lastSyncRef.set(ts)
                    }
                }
                it
            }
    }

    /**
     * Fire-and-forget: the subscription is not added to disposablesWhenStopMeasure, so stopping
     * does not cancel it.
     */
    fun saveLastSync(mDevice: HealthDevice, time: Long) {
        updateLastSync(mDevice.hwid, time).subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Error state and retry count are reset before the new attempt, so a fresh start gets the full
     * retry ladder.
     */
    override fun startMeasure() {
        updateMeasureState(MeasuringState.START)
        updateMeasureError(null)
        initStartTimestamp()
        retryTime.set(0)
        if ((iDevice as IGlucoseDevice).alreadyBonded()) {
            sendStartMeasureCMD()
        } else bondBeforeStartMeasure()
    }

    /**
     * Does not reset retryTime, so repeated failures keep climbing the ladder.
     */
    fun retry() {
        sendStartMeasureCMD()
    }

    /**
     * The cannot_pair message shows during the 10 s wait before bond() is tried. A bonding failure
     * stops at once and does not enter the retry ladder.
     */
    private fun bondBeforeStartMeasure() {
        updateMeasureState(MeasuringState.PAIRING)
        errorMessage.postValue(mContext.get()?.getString(R.string.cannot_pair_device))
        Single.just(1).delay(10, TimeUnit.SECONDS)
            .flatMapCompletable {
                (iDevice as IGlucoseDevice)
                    .bond()
                    .subscribeOn(Schedulers.io())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateMeasureState(MeasuringState.PAIR_COMPLETED)
                sendStartMeasureCMD()
            }, {
                updateMeasureState(MeasuringState.STOP)
                errorMessage.postValue(mContext.get()?.getString(R.string.device_pairing_required))
            }).let { disposablesWhenStopMeasure.add(it) }
    }

    /**
     * The status-specific BleDisconnectedException cases must stay above the generic one, because
     * when takes the first match.
     */
    private fun getDisplayErrorString(throwable: Throwable): Int {
        return when {
            throwable is BleDisconnectedException && throwable.state == GATT_CONN_TERMINATE_PEER_USER -> R.string.device_timeout
            throwable is BleDisconnectedException && throwable.state == GATT_CONN_TERMINATE_LOCAL_HOST ->  R.string.device_pairing_required
            throwable is BleDisconnectedException -> R.string.connection_timeout
            throwable is BleCharacteristicNotFoundException -> R.string.connection_to_device_failed
            throwable is NoSignalException -> R.string.no_signal_detected
            throwable is DevicePairingRequiredException -> R.string.device_pairing_required
            throwable is UnexpectedException -> R.string.unexpected_error
            throwable is DeviceTimeoutException -> R.string.device_timeout
            else -> R.string.measure_cancelled
        }
    }

    /**
     * Attempts 1 to 3 show the error and retry silently after 2 s. Attempts 4 and 5 restart BLE
     * and retry unless the restart reports an error. From attempt 6 the measurement stops. A timer
     * error is ignored.
     */
    private fun onMeasureProcessError(throwable: Throwable) {
        if(retryTime.incrementAndGet() <= 3) {
            updateMeasureError(throwable)
            Timber.i("retry strategy: silent %d", retryTime.get())
            disposablesWhenStopMeasure.add(
                Single.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe ({
                        retry()
                    }, {

                    })
            )
        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            restartBleAndRetry {
                if(it == null) {
                    retry()
                } else {
                    stopMeasureAndShowError(it)
                }
            }
        } else {
            Timber.i("retry strategy: stop measure %d", retryTime.get())
            stopMeasureAndShowError(throwable)
        }
    }

    /**
     * Clearing disposes every pending stream, timer and bond, so no queued retry can restart the
     * measurement after STOP.
     */
    private fun stopMeasureAndShowError(throwable: Throwable) {
        updateMeasureError(throwable)
        disposablesWhenStopMeasure.clear()
        measureState.postValue(MeasuringState.STOP)
    }

    override fun onDeviceReady(mDevice: HealthDevice) {

    }

    /**
     * Maps the throwable to a localized message; if the context is no longer available, a null
     * message is passed on.
     */
    override fun updateMeasureError(error: Throwable) {
        updateMeasureError(mContext.get()?.getString(getDisplayErrorString(error)))
    }
}
