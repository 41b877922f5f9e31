/*
 * Collects manually entered blood-pressure readings for SpO2 calibration and uploads them together
 * with a recorded binary file. Readings from the ValidateBloodPressure input go into a private
 * list, and each change is mirrored into calibrationList for the adapter. getHardware must resolve
 * healthDevice, and binaryUrl and startMeasureTime must be set, before submit builds the multipart
 * form and reports the result through uploadFileStatus. All Rx subscriptions share one
 * CompositeDisposable.
 */
package com.obvero.rpm.ui.calib_input_bp

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obvero.core.data.api.response.PB
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.models.BloodPressureHistoryRecord
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.data.repository.RemoteAuthRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.calib_input_bp.model.CalibrationModelAdapter
import com.obvero.rpm.ui.watch_calibration.CalibrationViewModel
import com.obvero.rpm.ui.watch_calibration.ValidateBloodPressure
import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class CalibrationSPO2ViewModel @Inject constructor(@ApplicationContext context: Context,
                                                   repository: HealthDeviceRepository,
                                                   patientLogRepo: PatientLogRepository,
                                                   val userAuth: UserAuth,
                                                   remoteAuthRepository: RemoteAuthRepository,
                                                   private val userEndpoint: RemoteUserEndpoint) :
    CalibrationViewModel(context, repository, patientLogRepo, remoteAuthRepository) {
    /**
     * Local path of the binary file uploaded by submit.
     */
    lateinit var binaryUrl: String
    lateinit var healthDevice: HealthDevice
    /**
     * Patient log attached to the next reading added from the view.
     */
    var log: BloodPressureHistoryRecord? = null
    /**
     * Sent unchanged as the sent_date form field, for example 1500 is sent as "1500".
     */
    var startMeasureTime = 0L
    val calibrationList = MutableLiveData<ArrayList<CalibrationModelAdapter>>()
    /**
     * Backing list: every change reposts it to calibrationList, and submit reads it directly.
     */
    private val _calibrationList = ArrayList<CalibrationModelAdapter>()
    val uploadFileStatus = MutableLiveData<Pair<Boolean, Throwable?>>()
    val disposable = CompositeDisposable()
    var bpMin = 1
    val validateBP = ValidateBloodPressure(context)

    private val daoPatientLog = MutableLiveData<BloodPressureHistoryRecord>()

    fun getPatientLog(): LiveData<BloodPressureHistoryRecord> {
        // Loads the latest BP log in a coroutine, so the returned LiveData updates only once the
        // query finishes.
        viewModelScope.launch { daoPatientLog.postValue(patientLogRepo.latestPatientLogBPM()) }
        return daoPatientLog
    }

    fun addDataFromView() {
        // Reads the current input and attaches log, then clears log and the fields so the next
        // reading starts empty.
        validateBP.run {
            addData(CalibrationModelAdapter(systolicValue, diastolicValue, log))
            log = null
            clearInput()
        }
    }

    private fun addData(data: CalibrationModelAdapter) {
        _calibrationList.add(data)
        _calibrationList.reversed()
        calibrationList.postValue(_calibrationList)
    }

    fun submit() {
        // Without a device resolved by getHardware, submit does nothing and posts no status.
        if (::healthDevice.isInitialized) {
            val file = File(binaryUrl)
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // Each reading becomes a PB, and the list is serialized to JSON under bp; hwid and
            // device_model come from healthDevice.
            val validData = arrayListOf<PB>()
            _calibrationList.forEach {
                validData.add(PB(it.sys, it.dia))
            }
            val formData =
                MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.name, requestFile)
                    .addFormDataPart("hwid", healthDevice.hwIdentifier.toString())
                    .addFormDataPart(
                        "bp",
                        Gson().toJson(validData))
                    .addFormDataPart("device_model", healthDevice.model!!)
                    .addFormDataPart("sent_date", "$startMeasureTime")
                    .build()

            // Runs the upload on the IO scheduler; a failure posts false with the error, and
            // success posts true with null.
            disposable.add(
                userEndpoint.calibrateSpo2(userAuth.clinicId(), formData)
                    .doOnError { uploadFileStatus.postValue(Pair(false, it)) }
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            // The local file is deleted only after a successful upload, so after a
                            // failure it stays in place for another submit.
                            if (file.exists()) file.delete()
                            uploadFileStatus.postValue(Pair(true, null))
                        },
                        {
                            uploadFileStatus.postValue(Pair(false, it))
                        }
                    )
            )
        }

    }

    fun removeAt(item: CalibrationModelAdapter) {
        try {
            _calibrationList.remove(item)
            calibrationList.postValue(_calibrationList)
        } catch (e: Exception) {
        }

    }

    fun getHardware(hwid: String) {
        disposable.add(repository.getDeviceByHwid(hwid).subscribeOn(Schedulers.io()).subscribe(
            { healthDevice = it }, {}
        ))
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
