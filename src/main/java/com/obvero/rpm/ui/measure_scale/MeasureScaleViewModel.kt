/*
 * Runs one measurement session on a scale and turns its readings into UI state and patient logs.
 * onDeviceReady must run before startMeasure, because it creates the lateinit repository and
 * composer that every later call uses. Each response goes to onScaleResultReceived, which
 * publishes the raw reading, builds and publishes a log, and moves scaleStage; a DONE or FAILED
 * state ends the session. Stream errors go to onMeasureProcessError, a retry ladder driven by the
 * shared retryTime counter. Subscriptions tied to the running measurement go into
 * disposablesWhenStopMeasure so a force stop can cancel them; the stop call itself lives in
 * disposablesWhenDestroy.
 */
package com.obvero.rpm.ui.measure_scale

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.scale.IScaleDevice
import com.obvero.core.devices.device_api.scale.ScaleMeasureState
import com.obvero.core.devices.device_api.scale.ScaleResponse
import com.obvero.core.devices.device_api.scale.uni.bean.PPUserSex
import com.obvero.core.helper.DLog
import com.obvero.core.helper.VitalSignValidator
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.UserInfo
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.model.PeopleGeneral
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber

class MeasureScaleViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    bleRepository: BluService,
    healthLogService: HealthLogService,
    val localizedUnit: LocalizedUnit
) : MeasureBaseViewModel(context, repository, userAuth, bleRepository, healthLogService) {

    /**
     * Both lateinit fields are assigned only in onDeviceReady; any start, retry or stop before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var dataComposer: ScaleDataComposer
    private lateinit var deviceRepository: ScaleDeviceRepository

    val measureResults: MutableLiveData<ScaleResponse> by lazy {
        MutableLiveData<ScaleResponse>()
    }

    val userInfo = UserInfo()
    /**
     * Counts stream failures in the current session. retry() does not reset it, so failures add up
     * across resends; only startMeasure sets it back to 0. It is changed from io-thread callbacks.
     */
    var retryTime = AtomicInteger(0)
    /**
     * Stage shown to the user, separate from measureState; updated with postValue because most
     * updates come from background threads.
     */
    val scaleStage = MutableLiveData<MeasureScaleStage>(MeasureScaleStage.Ready)

    override fun onDeviceReady(mDevice: HealthDevice) {
        // Assumes the connected device implements IScaleDevice; any other device type makes this
        // cast throw ClassCastException.
        val device = iDevice as IScaleDevice
        deviceRepository = ScaleDeviceRepository(device)
        dataComposer = ScaleDataComposer(mDevice, userAuth)
    }

    override fun startMeasure() {
        updateMeasureState(MeasuringState.START)
        updateMeasureError(null)
        scaleStage.postValue(MeasureScaleStage.Measuring)

        // A fresh session gets the full retry ladder again, even if the previous one ended by
        // giving up.
        retryTime.set(0)
        onStartMeasureSuccess()
        sendStartCMD()
    }

    fun retry() {
        sendStartCMD()
    }

    private fun sendStartCMD() {
        // The stream has no observeOn, so both subscribe callbacks run on an io thread; that is
        // why everything they touch uses postValue.
        val disposable: Disposable = deviceRepository
            .startMeasure(measureSession, localizedUnit.isWeightMetric)
            .subscribeOn(Schedulers.io())
            .doFinally {
                // doFinally runs after completion, error or disposal, so this hook also fires when
                // the stream fails or is cancelled by a stop.
                onMeasureSuccessSendLog()
            }
            .subscribe(
                {
                    // A failed Result only reports the error and keeps the session going; unlike
                    // an onError signal, it does not consume a retry.
                    if (it.isFailure) {
                        DLog.ec("Scale", "error receieved", it.exceptionOrNull())
                        onScaleResultError(it.exceptionOrNull()!!)
                    } else {
                        DLog.ic("Scale", "response received")
                        onScaleResultReceived(it.getOrNull()!!)
                    }
                },
                {
                    DLog.ec("Scale", "sendStartCMD error", it)
                    // Only a terminal stream error reaches the retry ladder.
                    onMeasureProcessError(it)
                }
            )
        disposablesWhenStopMeasure.add(disposable)
    }

    override fun stopMeasure(isForceStop: Boolean, isSuccess: Boolean) {
        sendStopCMD(isForceStop, isSuccess)
    }

    private fun sendStopCMD(isForceStop: Boolean, isSuccess: Boolean = true) {
        val disposable = deviceRepository
            .stopMeasure()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { measureState.postValue(MeasuringState.STOPPING) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Success and error take the same path, so a failed stop command still ends
                    // the session.
                    if (isForceStop) {
                        // Cancels the start stream and any pending retry timer; the stop call
                        // itself is unaffected because it is held in disposablesWhenDestroy.
                        disposablesWhenStopMeasure.clear()
                        measureState.postValue(MeasuringState.STOP)
                    } else {
                        doStopWithStatus(isSuccess)
                    }
                },
                {
                    if (isForceStop) {
                        disposablesWhenStopMeasure.clear()
                        measureState.postValue(MeasuringState.STOP)
                    } else {
                        doStopWithStatus(isSuccess)
                    }
                }
            )
        disposablesWhenDestroy.add(disposable)
    }

    private fun onMeasureProcessError(throwable: Throwable) {
        // retryStrategy 1: retry send command 3 time
        retryTime.incrementAndGet()
        // Ladder example: failures 1 to 3 wait 2 seconds and resend; failures 4 and 5 restart
        // Bluetooth first; failure 6 stops with an error.
        if (retryTime.get() <= 3) {
            updateMeasureError(throwable)

            Timber.i("retry strategy: silent %d", retryTime.get())
            // The timer is held in the stop set, so a force stop during the 2-second wait cancels
            // the resend.
            val disposable = Single.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    retry()
                }, {
                    // do nothing
                })
            disposablesWhenStopMeasure.add(disposable)
        }
        // retryStrategy 2: restart ble and retry
        else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            // A null argument means the restart worked and the command is resent; any other value
            // ends the session with that error.
            restartBleAndRetry { e ->
                if (e == null) retry()
                else stopMeasureAndShowError(e)
            }
        }
        // retryStrategy 3: stop measure
        else {
            Timber.i("retry strategy: stop measure %d", retryTime.get())
            stopMeasureAndShowError(throwable)
        }
    }

    private fun stopMeasureAndShowError(throwable: Throwable) {
        updateMeasureError(throwable)
        // isForceStop is false, so doStopWithStatus(false) runs whether or not the stop command
        // succeeds.
        sendStopCMD(isForceStop = false, isSuccess = false)
    }

    private fun onScaleResultReceived(record: ScaleResponse?) {
        // Each good response clears any error left from an earlier failed attempt.
        updateMeasureError(null)

        if (record != null) {
            measureResults.postValue(record)
        }
        composeAndPublishRecord(record)
        // Runs after the log is built, because DONE and FAILED stop the session here.
        updateMeasureScaleStage(record)
    }

    /**
     * DONE and FAILED return early so the session is not marked MEASURING again after
     * doStopWithStatus has ended it.
     */
    private fun updateMeasureScaleStage(record: ScaleResponse?) {
        record?.let {
            when (it.state) {
                ScaleMeasureState.MEASURING -> {
                    scaleStage.postValue(MeasureScaleStage.Measuring)
                }

                ScaleMeasureState.MEASURE_EXTRA,
                ScaleMeasureState.LOCK_WEIGHT -> {
                    scaleStage.postValue(MeasureScaleStage.TestingHR)
                }

                ScaleMeasureState.DONE -> {
                    // A failed heart-rate reading still ends the session as a success; only the
                    // stage shown differs.
                    if (it.hrState == ScaleMeasureState.FAILED) {
                        scaleStage.postValue(MeasureScaleStage.TestingHRFailed)
                    } else {
                        scaleStage.postValue(MeasureScaleStage.Done)
                    }
                    this.doStopWithStatus(true)
                    return
                }

                ScaleMeasureState.FAILED -> {
                    this.doStopWithStatus(false)
                    return
                }

                else -> {
                    // do nothing!
                }
            }
        }

        // Reached for a null record and for the MEASURING, MEASURE_EXTRA, LOCK_WEIGHT and unlisted
        // states.
        this.updateMeasureState(MeasuringState.MEASURING)
    }

    private fun composeAndPublishRecord(record: ScaleResponse?) {
        if (record != null) {
            // Body composition needs a positive impedance and a valid height; with people null,
            // the composer can record only weight and heart rate.
            val people: PeopleGeneral? = if (record.impedance > 0 && isUserHasHeight()) {
                getPeopleGeneral(record)
            } else null

            // compose returns null when the reading contains nothing worth logging; nothing is
            // published in that case.
            val log = dataComposer.compose(record, people, userInfo)
                ?: return
            publishPatientLog(log)
        }
    }

    private fun onScaleResultError(error: Throwable) {
        updateMeasureError(error)
    }


    fun isUserHasHeight(): Boolean {
        return VitalSignValidator.isValidHeight(userAuth.height())
    }

    fun loadUserInfo() {
        // Height is rounded to a whole number, e.g. 172.6 becomes 173.
        userInfo.height = userAuth.height().roundToInt()
        val genderCode = userAuth.genderCode()
        // -1 means the gender is unknown; it then falls back to the male code.
        if (genderCode != -1) {
            userInfo.gender = genderCode
        } else {
            userInfo.gender = PPUserSex.PP_USER_SEX_MALE.value
        }
    }

    /**
     * Reads height and gender as last set by loadUserInfo, so that call should come first.
     */
    fun getPeopleGeneral(record: ScaleResponse): PeopleGeneral {
        val p = PeopleGeneral(
            record.weight,
            userInfo.height.toDouble(),
            userInfo.gender,
            userInfo.age,
            record.impedance
        )
        // Called before the object is returned; ScaleDataComposer then reads its ht* properties
        // and leanBodyMass.
        p.getBodyfatParameters()
        return p
    }
}
