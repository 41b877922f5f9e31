/*
 * Runs a body-temperature measurement on a connected thermometer, saves readings not already
 * stored, publishes a patient log for each one and posts final results to the UI. startMeasure
 * resets the retry counter and calls sendStartMeasureCMD, which subscribes to the device stream on
 * the io scheduler. That subscription goes into disposablesWhenStopMeasure, so clearing that
 * collection ends the measurement. Stream errors go to handleMeasureError, which escalates from
 * silent retries to a BLE restart and finally to stopping. The remaining methods map exception
 * types to string resources for display.
 */
package com.obvero.rpm.ui.measure_thermometer

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureResult
import com.obvero.core.data.model.MeasureResultType
import com.obvero.core.devices.device_api.thermometer.IThermoDevice
import com.obvero.core.exceptions.AmbientTempHighException
import com.obvero.core.exceptions.AmbientTempLowException
import com.obvero.core.exceptions.HardwareErrorException
import com.obvero.core.exceptions.HiAmbientTempException
import com.obvero.core.exceptions.HiBodyTempException
import com.obvero.core.exceptions.LoBodyTempException
import com.obvero.core.exceptions.LowAmbientTempException
import com.obvero.core.exceptions.NoSignalException
import com.obvero.core.exceptions.UnexpectedException
import com.obvero.core.exceptions.VoltLowException
import com.obvero.core.helper.DLog
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.BodyTemporatureRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.polidea.rxandroidble3.exceptions.BleCharacteristicNotFoundException
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import timber.log.Timber

class MeasureBodyTemperatureViewModel  @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    healthLogService: HealthLogService,
    private val bodyTemperatureRepository: BodyTemporatureRepository,

    bleRepository: BluService,
): MeasureBaseViewModel(context, repository, userAuth, bleRepository, healthLogService){

    /**
     * Counts stream errors since the last startMeasure; retry() does not reset it, so attempts add
     * up: errors 1–3 retry silently, 4–5 restart BLE, 6 and above stop.
     */
    var retryTime = AtomicInteger(0)

    /**
     * Receives only results of type RESULT, posted from a background thread, which is why
     * postValue is used.
     */
    var measureDataResponse =MutableLiveData<MeasureResult>()

    override fun onDeviceReady(mDevice: HealthDevice) {
    }

    /**
     * Clearing the collection drops the device subscription and any pending retry timer before the
     * state becomes STOP.
     */
    private fun sendStopMeasureCMD() {
        // clear the running measure subscriptions
        disposablesWhenStopMeasure.clear()
        // update state
        updateMeasureState(MeasuringState.STOP)
    }

    /**
     * The counter is reset only here, so only a measurement the user starts gets the full retry
     * budget.
     */
    override fun startMeasure() {
        updateMeasureState(MeasuringState.START)
        retryTime.set(0)
        sendStartMeasureCMD()
    }

    /**
     * Does not reset retryTime, so each retry still counts toward the escalation limits.
     */
    fun retry() {
        sendStartMeasureCMD()
    }


    /**
     * Runs for the first attempt and for every retry, each time adding a new subscription; mDevice
     * and iDevice must already be set, since mDevice is read with !! and iDevice is cast to
     * IThermoDevice.
     */
    private fun sendStartMeasureCMD() {
                    onStartMeasureSuccess()

            // lastSync is captured once per subscription, so readings are compared against this
            // snapshot and not against values written later by updateLastSync. With pairedAt 500
            // and lastSync 1000, a reading at 900 is dropped and one at 1200 is kept. A missing
            // timestamp counts as 0 and passes only if both bounds are at most 0.
            val lastSyncTime = AtomicLong(mDevice!!.lastSync)
            val pairedTime = mDevice!!.pairedAt

            disposablesWhenStopMeasure.add(
                (iDevice as IThermoDevice).measureBodyTemperature()
                    .subscribeOn(Schedulers.io())
                    .doOnNext { result ->

                        if (result.isFailure) {
                            // A failed Result always carries an exception, so the !! holds on this
                            // branch.
                            val error: Throwable = result.exceptionOrNull()!!
                            // Device-reported failures are shown as a thermometer-specific
                            // message, but the stream continues because failures are only filtered
                            // out.
                            val errorMsg = errorMessageFromDevice(error)
                            updateMeasureError(errorMsg)
                        } else {
                            // The cast selects the String? overload, which clears the message,
                            // rather than the Throwable overload.
                            updateMeasureError(null as String?)
                        }
                    }
                    .filter { !it.isFailure }
                    .map { it.getOrNull()!! }
                    .filter { it.bodyTemperature != null }
                    // keep only readings taken after pairing and after the last sync
                    .filter {
                        (it.bodyTemperature?.effectiveTimeFrame?.time
                            ?: 0) >= pairedTime && (it.bodyTemperature?.effectiveTimeFrame?.time
                            ?: 0) >= lastSyncTime.get()
                    }
                    .flatMapSingle { result ->
                        bodyTemperatureRepository
                            .isStored(mDevice!!, result.bodyTemperature!!)
                            .map { Pair(result, it) }
                    }
                    .filter { !it.second }
                    .map { it.first }
                    .flatMapSingle { result ->
                        bodyTemperatureRepository
                            .storeRecord(mDevice!!, result.bodyTemperature!!)
                            .flatMap {
                                // Runs only after storeRecord succeeds; the following map discards
                                // its value and passes the original result on.
                                updateLastSync(
                                    mDevice?.hwid
                                )
                            }
                            .map { result }
                    }
                    .map { result ->

                        val timestamp = result.bodyTemperature?.effectiveTimeFrame?.time ?: 0

                        // When this returns null, no patient log is published, but the result
                        // still continues downstream.
                        val logInfo = LoggingService.generateBasic(
                            mDevice,
                            userAuth.isUserInfoReady(),
                            userAuth.userId(),
                            userAuth.clinicId()
                        )

                        if (logInfo != null) {
                            logInfo.bodyTemperature = result.bodyTemperature
                            logInfo.measureTime = timestamp

                            // Results that are not final get start, end and session id set to the
                            // measure timestamp and sequence 0, so each is logged as a
                            // single-reading session.
                            if (result.type != MeasureResultType.RESULT) {
                                logInfo.endTime = timestamp
                                logInfo.startTime = timestamp
                                logInfo.sessionId = timestamp
                                logInfo.sequence = 0
                            }

                            publishPatientLog(logInfo)
                        }

                        // The map returns its input unchanged; it is used only for the side effect
                        // of publishing the log.
                        result
                    }
                    .doFinally { onMeasureSuccessSendLog() }
                    .doOnComplete { sendStopMeasureCMD() }
                    .subscribe(
                         { result ->
                         DLog.ic("BodyTemperature", "measureBodyTemperature ON NEXT = $result")
                             // Other result types are stored and logged but never reach the
                             // LiveData.
                             if(result.type == MeasureResultType.RESULT)
                                 measureDataResponse.postValue(result)
                            },
                        {
                            DLog.ec("BodyTemperature", "measureBodyTemperature ON ERROR", it)
                            // An error ends the stream, so the next attempt needs a new
                            // subscription, created by retry().
                            handleMeasureError(it)
                        }
                    )
            )


    }


    private fun handleMeasureError(throwable: Throwable) {



        Timber.i(throwable)

        // The counter is incremented before the checks, so the first error gives 1 and takes the
        // silent path.
        retryTime.incrementAndGet()
        if (retryTime.get() <= 3) {
            // silently retry measure command
            updateMeasureError(throwable)

            Timber.i("retry strategy: silent");

            // The timer goes into the same collection, so stopping the measurement also cancels a
            // pending retry.
            disposablesWhenStopMeasure.add(
                Single.timer(2L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            retry()
                        },
                        { }
                    )
            )
        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get());

            // A null error means the BLE restart succeeded and the measurement is tried again;
            // otherwise the measurement stops with that error.
            restartBleAndRetry { error ->
                if (error == null) retry() else stopMeasureAndShowError(error)
            }
        } else {
            Timber.i("retry strategy: stop measure %d", retryTime.get());

            stopMeasureAndShowError(throwable)
        }
    }

    /**
     * Shows the error first, then drops the subscriptions and timers, then sets the state to STOP.
     */
    private fun stopMeasureAndShowError(throwable: Throwable) {
        updateMeasureError(throwable)
        disposablesWhenStopMeasure.clear()
        updateMeasureState(MeasuringState.STOP)
    }

    /**
     * Turns the throwable into the generic display text from getDisplayCommonError and passes it
     * on as a string.
     */
    override fun updateMeasureError(error: Throwable) {
        updateMeasureError(errorMsgMeaning(error))
    }

    /**
     * Returns null when mContext.get() yields null.
     */
    fun errorMsgMeaning(error: Throwable): String? {
        return mContext.get()?.getString(getDisplayCommonError(error))
    }

    /**
     * Returns null when the error or its message is null, even for a known thermometer exception;
     * types not matched below fall back to the unexpected-error text.
     */
    fun errorMessageFromDevice(error: Throwable?): String? {

        if (error?.message == null)
            return null
        return if (error is HiBodyTempException) {
            mContext.get()?.getString(R.string.ThermoError_hiBodyTemp)
        } else if (error is LoBodyTempException) {
            mContext.get()?.getString(R.string.ThermoError_loBodyTemp)
        } else if (error is AmbientTempHighException) {
            mContext.get()?.getString(R.string.ThermoError_ambientTempHigh)
        } else if (error is AmbientTempLowException) {
            mContext.get()?.getString(R.string.ThermoError_ambientTempLow)
        } else if (error is HardwareErrorException) {
            mContext.get()?.getString(R.string.ThermoError_hardwareError)
        } else if (error is VoltLowException) {
            mContext.get()?.getString(R.string.ThermoError_lowVoltage)
        } else if (error is HiAmbientTempException) {
            mContext.get()?.getString(R.string.ThermoError_hightAmbientTemp)
        } else if (error is LowAmbientTempException) {
            mContext.get()?.getString(R.string.ThermoError_lowAmbientTemp)
        } else if (error is UnexpectedException) {
            mContext.get()?.getString(R.string.ThermoError_unexpectedError)
        } else if (error is NoSignalException) {
            mContext.get()?.getString(R.string.ThermoError_noSignalDetected)
        } else
            mContext.get()?.getString(R.string.ThermoError_unexpectedError)
    }

    /**
     * A disconnect maps to the connection-timeout text, and NoSuchElementException shares the
     * no-signal text with NoSignalException; any other throwable is shown as a cancelled
     * measurement.
     */
    private fun getDisplayCommonError(throwable: Throwable): Int {
        return if (throwable is BleDisconnectedException)
            R.string.connection_timeout
        else if (throwable is BleCharacteristicNotFoundException)
            R.string.connection_to_device_failed
        else if (throwable is NoSignalException)
            R.string.no_signal_detected
        else if (throwable is NoSuchElementException)
            R.string.no_signal_detected
        else R.string.measure_cancelled
    }
}
