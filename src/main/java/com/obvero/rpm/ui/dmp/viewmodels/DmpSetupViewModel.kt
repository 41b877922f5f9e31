/*
 * Refreshes the user's DMP setup and publishes the stored config version. Inside one
 * viewModelScope coroutine it syncs DMP data with media, schedules a one-time DmpUpdateWorker,
 * fetches the patient schedule, then rereads the version from shared prefs. Any exception stops
 * the later steps and is posted to error, and loading is reset in finally. dmpVersion starts from
 * the same prefs key, with "1.0.0" as the fallback.
 */
package com.obvero.rpm.ui.dmp.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.data.repository.DmpVersionManager
import com.obvero.rpm.helper.PatientScheduleRemoteControl
import com.obvero.rpm.worker.DmpUpdateWorker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DmpSetupViewModel @Inject constructor(
    private val sharedPref: SharedPrefs,
    private val dmpVersionManager: DmpVersionManager,
    private val patientScheduleRemoteControl: PatientScheduleRemoteControl
) : ViewModel() {

    val dmpVersion = MutableLiveData(sharedPref.getString("_current_config_new_version", "1.0.0") ?: "1.0.0")
    val loading = MutableLiveData(false)
    val disposables = CompositeDisposable()
    val error = MutableLiveData<Throwable>()
    val fetchDmpResult = SingleLiveEvent(false)

    /**
     * Bridges the Rx call into a coroutine by blocking an IO thread until it completes. The
     * failure is kept in a local so it can be rethrown to fetchDmpSetting's catch.
     */
    private suspend fun fetchPatientScheduleAsync() {
        withContext(Dispatchers.IO) {
            var failure: Throwable? = null
            patientScheduleRemoteControl.doFetchSchedule()
                .subscribeOn(Schedulers.io())
                .blockingSubscribe({ }, { failure = it })
            // Rethrows only after blockingSubscribe returns.
            failure?.let { throw it }
        }
    }

    fun fetchDmpSetting(context: Context) {
        viewModelScope.launch {
            try {
                loading.postValue(true)

                // If this sync throws, no worker is scheduled and no schedule is fetched.
                dmpVersionManager.syncUserDmpData(downloadMedia = true, force = false)
                DmpUpdateWorker.setupOneTimeWorker(context)
                fetchPatientScheduleAsync()

                // Read after the sync, so the published version is whatever the sync stored under
                // this key.
                val version = sharedPref.getString("_current_config_new_version", "1.0.0") ?: "1.0.0"
                dmpVersion.postValue(version)
                fetchDmpResult.postValue(true)
            } catch (e: Exception) {
                error.postValue(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
