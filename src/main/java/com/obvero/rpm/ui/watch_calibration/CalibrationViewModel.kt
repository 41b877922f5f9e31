/*
 * Collects a blood pressure reading and wear settings for a band device, checks the reading, and
 * sends a calibration to the device, then saves it locally and remotely. The typed systolic and
 * diastolic strings are parsed in their setters and checked together, and each result is posted to
 * that field's status LiveData. Call init with the hardware id and updateDevice with the device
 * before getDevice or submitAction. submitAction chains the device calibration, a local save and a
 * profile update, and reports progress through one-shot loading, completion and error events.
 */
package com.obvero.rpm.ui.watch_calibration

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvero.core.data.api.request.UpdateProfileRequest
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.models.BloodPressureHistoryRecord
import com.obvero.core.data.model.HealthData
import com.obvero.core.data.model.SkinColor
import com.obvero.core.data.model.WatchCalibration
import com.obvero.core.data.model.WatchPosition
import com.obvero.core.devices.device_api.band.IBandDevice
import com.obvero.core.devices.device_api.bp.BloodPressureRecord
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.data.repository.RemoteAuthRepository
import com.obvero.rpm.devices.DeviceFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * An MVVM class to hold all the livedata information which needs to be displayed in UI
 *
 */
open class CalibrationViewModel @Inject constructor(
    @ApplicationContext context: Context,
    val repository: HealthDeviceRepository,
    val patientLogRepo: PatientLogRepository,
    val remoteAuthRepository: RemoteAuthRepository
) : ViewModel() {

    /**
     * Set only by init, so reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var hwid: String

    /**
     * [WeakReference] to the [Context] to prevent memory leaks
     */
    private val context: WeakReference<Context?> = WeakReference(context)
    /**
     * Starts as a default WatchCalibration, which updateDevice replaces with the device's saved
     * calibration if it has one.
     */
    var watchCalibration: MutableLiveData<WatchCalibration> = MutableLiveData<WatchCalibration>(
        WatchCalibration()
    )
    var bmpLastLog: MutableLiveData<BloodPressureHistoryRecord> = MutableLiveData()
    var systolicStatus: MutableLiveData<ValidateResult> = MutableLiveData()
    var diastolicStatus: MutableLiveData<ValidateResult> = MutableLiveData()

    /**
     * Both bounds are inclusive, so readings from 20 to 300 pass the range check.
     */
    private val minValue = 20
    private val maxValue = 300

    /**
     * -1 means nothing valid has been entered yet, and validate treats it as waiting for input.
     */
    var systolicValue = -1
    var diastolicValue = -1
    /**
     * the current [HealthDevice] being calibrated
     */
    var mDevice: HealthDevice? = null

    /**
     * the [IBandDevice] to trigger the calibration
     */
    private var iDevice: IBandDevice? = null

    /**
     * Timer subscription, disposed in [onCleared]
     */
    var mTimerDisposable: Disposable? = null
    private var isSkipable: Boolean = false


    val localPatientLog: MutableLiveData<BloodPressureHistoryRecord> = MutableLiveData()

    // Non-numeric input is stored as -1
    var systolic: String = ""
        set(value) {
            field = value
            try {
                // Reads the backing field just assigned; a value like "12a", a cleared field or
                // one beyond Int range throws and is stored as -1.
                this.systolicValue = systolic.toInt()
            } catch (e: Exception) {
                this.systolicValue = -1
            }
            // Both values are checked together, so an ordering error shows on whichever field was
            // edited last.
            systolicStatus.postValue(validate(systolicValue, diastolicValue))
        }
    var diastolic: String = ""
        set(value) {
            field = value
            try {
                this.diastolicValue = diastolic.toInt()
            } catch (e: Exception) {
                this.diastolicValue = -1
            }
            diastolicStatus.postValue(validate(systolicValue, diastolicValue))
        }

    /**
     * Negative values mean "not entered yet" and pass the range checks.
     */
    private fun validate(systolicValue: Int, diastolicValue: Int): ValidateResult {
        // Systolic is range-checked first, so when both values are out of range only one range
        // error is returned.
        if ((systolicValue >= 0 && systolicValue < minValue) || systolicValue > maxValue) {
            return ValidateResult.Error(
                String.format(
                    context.get()!!.resources.getString(R.string.range_value_validate),
                    minValue,
                    maxValue
                )
            )
        } else {
            if ((diastolicValue >= 0 && diastolicValue < minValue) || diastolicValue > maxValue) {
                return ValidateResult.Error(
                    String.format(
                        context.get()!!.resources.getString(R.string.range_value_validate),
                        minValue,
                        maxValue
                    )
                )
            } else {
                // Reached with both values in range or unset: systolic 80 with diastolic 120, or
                // two equal values, give the format error below.
                if (diastolicValue < systolicValue || diastolicValue < 0 || systolicValue < 0) {
                    // Ordering holds or one side is still -1, e.g. systolic 120 with diastolic
                    // unset, so the UI keeps waiting instead of reporting success.
                    if (diastolicValue < 0 || systolicValue < 0) {
                        return ValidateResult.WaitInput
                    } else {
                        return ValidateResult.Success
                    }
                } else {
                    return ValidateResult.Error(
                        context.get()!!.resources.getString(R.string.blood_pressure_invalid_format)
                    )
                }
            }
        }


    }


    fun setSelectedSkinColor(color: SkinColor?) {
        Timber.i("watchCalibration: set_selected_skin_color: %s", color.toString())
        // Changes the current calibration object in place and posts it again so observers are
        // notified.
        watchCalibration.postValue(watchCalibration.value?.apply {
            skinColor = color!!
        })
    }

    /**
     * Reads the device with the id given to init.
     */
    fun getDevice(): LiveData<HealthDevice> = repository.getDeviceById(hwid)

    fun updateDeviceCalib(hwid: String, calib: WatchCalibration) =
        repository.updateDeviceCalib(hwid, calib)

    /**
     * Sends only the skin colour code to the profile; ignoreElement drops the response and keeps
     * only success or failure.
     */
    fun updateHealthData(calib: WatchCalibration): Completable {
        val healthData = HealthData(skinColor = calib.skinColor.code)
        val request = UpdateProfileRequest(healthData = healthData)
        return remoteAuthRepository.updateUserProfile(request).subscribeOn(Schedulers.io())
            .ignoreElement()
    }

    /**
     * Each call starts a new database read, and the same LiveData is returned straight away; the
     * record arrives later through postValue.
     */
    fun getLastPatientLogBPM(): LiveData<BloodPressureHistoryRecord> {
        viewModelScope.launch {
            localPatientLog.postValue(
                patientLogRepo.latestPatientLogBPM()
            )
        }
        return localPatientLog
    }


    /**
     * Stores the [HealthDevice] on the first call and creates its [IBandDevice]
     */
    fun updateDevice(context: Context, device: HealthDevice) {
        // Only the first call has any effect, so later calls with another device keep the first
        // device and its IBandDevice.
        if (mDevice == null) {
            mDevice = device
            device.watchCalib?.let { watchCalibration.postValue(it) }
            // Builds the band device from the stored model and hwid; submitAction needs it and
            // does nothing while it is null.
            iDevice = DeviceFactory.create(context, mDevice?.model, mDevice?.hwid) as IBandDevice
        }
    }

    private val compositeDisposable = CompositeDisposable()
    val loading = SingleLiveEvent<Boolean>()
    val submitCompleted = SingleLiveEvent<Boolean>()
    val error = SingleLiveEvent<Throwable>()

    /**
     * Order is device calibrate, then local save, then remote profile update; an error at any step
     * stops the rest and is posted to error.
     */
    fun submitAction(color: SkinColor, handPosition: WatchPosition, bloodPressureRecord: BloodPressureRecord) {
        val calib =
            WatchCalibration(
                skinColor = color,

                wearPosition = handPosition,
                bpCalibration = bloodPressureRecord
            )
        // Without a band device from updateDevice nothing is subscribed, so no loading, completion
        // or error event fires.
        iDevice?.let {
            val singleCompletable = it.calibrate(calib)
                .subscribeOn(Schedulers.computation())
                .andThen(Completable.defer {
                    updateDeviceCalib(hwid, calib).ignoreElement()
                })
                .andThen(Completable.defer {
                    updateHealthData(calib)
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading.postValue(true) }
                .doFinally { loading.postValue(false) }

            // The subscription is kept in compositeDisposable so that onCleared can cancel a
            // submit that is still running.
            val disposable = singleCompletable.subscribe(
                {
                    submitCompleted.postValue(true)
                }, {
                    error.postValue(it)
                }
            )
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Disposes the timer and cancels any pending submit chain when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        mTimerDisposable?.dispose()
        compositeDisposable.clear()

    }

    /**
     * Must be called before getDevice or submitAction, which both read hwid.
     */
    fun init(hwid: String) {
        this.hwid = hwid
    }
}
