/*
 * Runs a watch measurement session on top of MeasureBaseViewModel. onDeviceReady wraps the band
 * device in a WatchDeviceRepository and builds a WatchDataComposer, and later start and stop calls
 * need both. startMeasure resets the session and subscribes to the repository's start stream on
 * the io scheduler. Each reading is posted to measureResults and composed into a patient log to
 * publish. Stream errors go through an escalating retry policy that ends by sending a stop
 * command, and the stop stream decides the final state.
 */
package com.obvero.rpm.ui.measure_watch

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.band.IBandDevice
import com.obvero.core.exceptions.UnSupportedOperation
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.UserInfo
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import timber.log.Timber

class MeasureWatchViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    bleRepository: BluService,
    healthLogService: HealthLogService,
    val localizedUnit: LocalizedUnit
) : MeasureBaseViewModel(context, repository, userAuth, bleRepository, healthLogService) {
    /**
     * Passed to both the start and stop commands, so it must be set before startMeasure.
     */
    var measureType: Int = 0

    val measureResults: MutableLiveData<MeasureRecord> by lazy { MutableLiveData() }

    val userInfo = UserInfo()

    /**
     * Counts stream errors since the last startMeasure; retry() does not reset it, so the
     * escalation builds up across retries.
     */
    var retryTime = AtomicInteger(0)

    private lateinit var deviceRepository: WatchDeviceRepository
    private lateinit var dataComposer: WatchDataComposer

    /**
     * Must run before startMeasure or stopMeasure, because both use these lateinit fields; the
     * cast throws if iDevice is not an IBandDevice.
     */
    override fun onDeviceReady(mDevice: HealthDevice) {
        val device = iDevice as IBandDevice
        deviceRepository = WatchDeviceRepository(device)

        dataComposer = WatchDataComposer(mDevice, userAuth)
    }

    override fun startMeasure() {
        initMeasureSession()
        sendStartCMD()
    }

    /**
     * Resets state, clears the error and zeroes the retry counter before the base hook runs, so a
     * new session never inherits an earlier escalation level.
     */
    private fun initMeasureSession() {
        updateMeasureState(MeasuringState.START)
        updateMeasureError(null)
        retryTime.set(0)
        onStartMeasureSuccess()
    }

    fun retry() {
        sendStartCMD()
    }

    private fun sendStartCMD() {
        // Kept in disposablesWhenStopMeasure so that a forced stop, which clears that set, also
        // cancels this stream.
        val disposable = deviceRepository.startMeasure(measureType)
            .subscribeOn(Schedulers.io())
            .doFinally {
                // Runs on success, on error and on dispose; a log is sent only after a reading.
                onMeasureSuccessSendLog()
            }
            .subscribe(
                { result: Result<MeasureRecord?> ->
                    if (result.isFailure) {
                        // A failed Result always carries an exception; this path only reports the
                        // error and, unlike the stream error path, never schedules a retry.
                        val e = result.exceptionOrNull()!!
                        onMeasureError(e)
                    } else {
                        onScaleResultReceived(result.getOrNull())
                    }
                },
                { throwable: Throwable -> onMeasureProcessError(throwable) }
            )
        disposablesWhenStopMeasure.add(disposable)
    }

    override fun stopMeasure(isForceStop: Boolean, isSuccess: Boolean) {
        sendStopCMD(isForceStop, isSuccess)
    }

    private fun sendStopCMD(isForceStop: Boolean, isSuccess: Boolean) {
        // The STOPPING state is posted when the stop command is subscribed, before the device
        // answers.
        val disposable = deviceRepository.stopMeasure(measureType)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { _ -> measureState.postValue(MeasuringState.STOPPING) }
            .doFinally {
                // A forced stop cancels the start stream and any pending retry timer, then ends in
                // STOP; otherwise the base class picks the final state from isSuccess.
                if (isForceStop) {
                    disposablesWhenStopMeasure.clear()
                    measureState.postValue(MeasuringState.STOP)
                } else {
                    doStopWithStatus(isSuccess)
                }
            }
            .subscribe({ }, { })
        // Tracked until destroy, so it is not cancelled when the stop-measure set is cleared.
        disposablesWhenDestroy.add(disposable)
    }

    // Retries silently up to 3 times, then restarts BLE up to 5 times, then stops.
    private fun onMeasureProcessError(throwable: Throwable) {
        if (throwable is UnSupportedOperation) {
            updateMeasureState(MeasuringState.STOP)
            updateMeasureError(mContext.get()?.getString(R.string.unsupported_operation))
        } else {
            // With the counter at 1 to 3 a retry is scheduled after 2 seconds, at 4 or 5 BLE is
            // restarted, and the sixth error stops the session.
            retryTime.incrementAndGet()

            if (retryTime.get() <= 3) {
                updateMeasureError(throwable)
                Timber.i("retry strategy: silent %d", retryTime.get())
                // The timer sits in the stop-measure set, so a forced stop drops a pending retry.
                disposablesWhenStopMeasure.add(Single.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { retry() },
                        { }
                    ))
            } else if (retryTime.get() <= 5) {
                Timber.i("retry strategy: restart ble %d", retryTime.get())
                // A null error means the BLE restart worked, so the start command is sent again.
                restartBleAndRetry { e: Throwable? -> if (e == null) retry() else stopMeasureAndShowError(e) }
            } else {
                Timber.i("retry strategy: stop measure %d", retryTime.get())
                stopMeasureAndShowError(throwable)
            }
        }
    }

    private fun stopMeasureAndShowError(throwable: Throwable) {
        updateMeasureError(throwable)
        // This is not a forced stop, so doFinally hands the final state to doStopWithStatus(true),
        // with the error already set.
        sendStopCMD(false, true)
    }

    private fun onScaleResultReceived(record: MeasureRecord?) {
        // Every emission clears the previous error, even when it carries no record.
        updateMeasureError(null)
        if (record != null) {
            measureResults.postValue(record!!)
            updateMeasureState(MeasuringState.MEASURING)
        }
        // A null record still reaches the composer, which then returns null and nothing is
        // published.
        composeAndPublishRecord(record)
    }

    private fun composeAndPublishRecord(record: MeasureRecord?) {
        val log = dataComposer.compose(record) ?: return
        publishPatientLog(log)
    }

    private fun onMeasureError(error: Throwable) {
        updateMeasureError(error)
    }
}
