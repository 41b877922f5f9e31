/*
 * Base view model for a device measurement screen: it receives the paired device, builds the
 * device and hardware objects, and hands control to subclasses through onDeviceReady and
 * startMeasure. Measurement progress is published through measureState, and failures are published
 * through errorMessage. A MeasureSession ties each published PatientLog to the current run:
 * onStartMeasureSuccess opens the session, and onMeasureSuccessSendLog closes it. Work that should
 * end with a measurement goes into disposablesWhenStopMeasure, while work that lives as long as
 * the screen goes into disposablesWhenDestroy. An NTP check compares the device clock with network
 * time and can raise a clock warning.
 */
package com.obvero.rpm.ui.measure_base_component

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureSession
import com.obvero.core.data.model.RemotePatientLog
import com.obvero.core.helper.SNTPClient
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.core.helper.bluetooth.BluUtils
import com.obvero.core.helper.rxjava.RetryWithDelay
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.services.LoggingService
import com.obvero.vpncontrol.PotsService

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.abs

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

abstract class MeasureBaseViewModel(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    val userAuth: UserAuth,
    val bleRepository: BluService,
    healthLogService: HealthLogService
) : DeviceMqttViewModel(context, healthLogService, repository) {

    /**
     * Holds the most recent log published while the session was still open.
     * onMeasureSuccessSendLog compares its sessionId with the current session's id.
     */
    val lastMeasureResult = AtomicReference<PatientLog?>(null)
    var measureSession = MeasureSession()
        private set
    /**
     * Receives the NTP time in milliseconds when the device clock is 30 minutes or more away from
     * it.
     */
    val flagShowAdjustTimeWarming = SingleLiveEvent<Long>(0L)

    val measureState: MutableLiveData<MeasuringState> =
        MutableLiveData(MeasuringState.NOT_READY)
    val errorMessage: MutableLiveData<String?> = MutableLiveData()

    /**
     * Cleared, not disposed, on every stop, so it can take new subscriptions for the next
     * measurement.
     */
    val disposablesWhenStopMeasure = CompositeDisposable()
    val disposablesWhenDestroy = CompositeDisposable()

    /**
     * READY is posted before iDevice and mHardware are set, and onDeviceReady runs last so
     * subclasses see both fields filled. Either `!!` throws if the context is gone or the model
     * has no hardware mapping.
     */
    override fun onDeviceDataReceive(device: HealthDevice) {
        mDevice = device
        measureState.postValue(MeasuringState.READY)

        iDevice = DeviceFactory.create(mContext.get()!!, device.model, device.hwid)

        mHardware = HardwareMapper.get(device.model)!!

        onDeviceReady(device)
    }

    fun doStopWithStatus(isSuccess: Boolean) {
        disposablesWhenStopMeasure.clear()
        measureState.postValue(if (isSuccess) MeasuringState.STOP_WITH_SUCCESS else MeasuringState.STOP_WITH_FAIL)

        // Shows the success or fail state for one second before settling on STOP. The coroutine is
        // cancelled with viewModelScope if the model is cleared first.
        viewModelScope.launch {
            delay(1000)
            measureState.postValue(MeasuringState.STOP)
        }
    }

    open fun stopMeasure(isForceStop: Boolean = true, isSuccess: Boolean = true) {
        if (isForceStop) {
            disposablesWhenStopMeasure.clear()
            measureState.postValue(MeasuringState.STOP)
        } else {
            doStopWithStatus(isSuccess)
        }
    }

    open fun updateMeasureError(error: Throwable) {
        updateMeasureError(MeasureErrorParser.getErrorMessage(mContext.get()!!, error))
    }

    fun updateMeasureError(error: String?) {
        errorMessage.postValue(error)
    }

    fun updateMeasureState(status: MeasuringState) {
        // Compares against the last delivered value, so a status posted but not yet delivered is
        // not seen and may be posted again.
        if (measureState.value != status) {
            measureState.postValue(status)
        }
    }

    fun handleMeasureErrorEvent(error: Throwable?): String {
        return MeasureErrorParser.getErrorMessage(mContext.get()!!, error)
    }

    /**
     * Ends the session before publishing, so the log published here does not replace
     * lastMeasureResult. Only a session that published a reading sends it, once.
     */
    fun onMeasureSuccessSendLog() {
        // Must be read before onMeasureSuccess ends the session. It needs both an open session and
        // a stored reading whose sessionId matches the session id.
        val isSuccess = !measureSession.isEndSession() && lastMeasureResult.get()?.sessionId == measureSession.id
        onMeasureSuccess()
        if (!isSuccess) return

        LoggingService.generateBasic(
            mDevice,
            userAuth.isUserInfoReady(),
            userAuth.userId(),
            userAuth.clinicId()
        )?.let {
            publishPatientLog(it)
        }

    }

    @JvmOverloads
    fun updateLastSync(hwid: String?, time: Long = System.currentTimeMillis()): Single<Int> {
        return repository.updateLastSync(hwid!!, time).subscribeOn(Schedulers.io())
    }

    override fun onCleared() {
        super.onCleared()
        // Disposed composites reject later additions by disposing them at once, so nothing can be
        // added after clearing.
        disposablesWhenStopMeasure.dispose()
        disposablesWhenDestroy.dispose()
    }

    fun restartBleAndRetry(callback: (Throwable?) -> Unit) {
        Timber.i("retry strategy: restartBleAndRetry")
        updateMeasureState(MeasuringState.RETRY)

        // Because the restart is tied to the stop composite, a stop before it finishes cancels it
        // and the callback never fires.
        disposablesWhenStopMeasure.add(
            BluUtils.restartBLE(
                mContext.get()!!
            ).subscribeOn(Schedulers.io())
                .subscribe({
                    callback.invoke(null)
                }) {
                    Timber.i(it, "retry strategy: restartBleAndRetry got throwable")
                    callback.invoke(it)
                }
        )
    }

    override fun publishPatientLog(
        log: PatientLog,
        isSlowData: Boolean,
        type: RemotePatientLog.RPMLogType
    ) {
        // Session info is attached before storing the log, so lastMeasureResult carries the
        // sessionId that onMeasureSuccessSendLog checks.
        addMoreTrackingTime(log)
        if (!measureSession.isEndSession()) {
            lastMeasureResult.set(log)
        }
        super.publishPatientLog(log, isSlowData, type)
    }

    fun onStartMeasureSuccess() {
        measureSession.run {
            beginSession()
        }
    }

    private fun onMeasureSuccess() {
        measureSession.run {
            endSession()
        }
    }

    private fun addMoreTrackingTime(log: PatientLog) {
        val startMeasure = measureSession.getStartTime()

        log.measureTime?.let {
            // A reading made before this session started, with a positive time, becomes its own
            // session. For example, with start at 1000 and measureTime 400, sessionId and endTime
            // become 400 and sequence becomes 0. A measureTime of 0 or 1000 is left as it is.
            if (it in 1 until startMeasure) {
                log.sessionId = log.measureTime
                log.endTime = log.sessionId
                log.sequence = 0
            }
        }

        measureSession.attachSessionInfo(log)
    }

    val startTime get() = measureSession.startTime.get()

    fun isMeasureSessionEnd() = measureSession.endTime.get() != 0L


    fun checkTimeOfDevice() {
        disposablesWhenDestroy.add(
            checkTimeNtp().subscribeOn(Schedulers.io())
                .subscribe({
                    Timber.i("checkTimeOfDevice is valid = $it")
                }) {
                    Timber.e(it, "checkEnv")
                }
        )
    }

    private fun checkTimeNtp(): Single<Boolean> {
        // The NTP check is skipped while the VPN is running
        if (PotsService.isVPNRunning()) {
            return Single.just(false)
        }

        return SNTPClient.fetchTime()
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(3, 500))
            .flatMap {
                // A clock 31 minutes ahead or behind fails this check, while one 29 minutes off
                // passes.
                val isTimeValid =
                    abs(Calendar.getInstance().timeInMillis - it) < TimeUnit.MINUTES.toMillis(30)

                if (!isTimeValid) {
                    flagShowAdjustTimeWarming.postValue(it)
                    Single.just(false)
                } else {
                    Single.just(true)
                }
            }
            .doOnError { Timber.e(it, "checkTimeNtp error") }
            .onErrorReturnItem(false)
    }

    abstract fun onDeviceReady(mDevice: HealthDevice)

    abstract fun startMeasure()
}
