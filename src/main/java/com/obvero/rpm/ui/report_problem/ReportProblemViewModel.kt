/*
 * Loads the stored log lines on the io scheduler, clears them, and sends them as patient feedback.
 * sendReport takes the lines currently held in logs as the message, gathers the log files off the
 * main thread, and passes both to the repository. A successful response fires sent once; an
 * unsuccessful response or an exception fires error.
 */
package com.obvero.rpm.ui.report_problem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.helper.DLog
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.extension.toThrowable
import com.obvero.rpm.data.repository.RemoteAuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Shows the app's stored log entries and sends them, with the log files, as patient feedback.
 */
@HiltViewModel
class ReportProblemViewModel @Inject constructor(
    private val remoteAuthRepository: RemoteAuthRepository
) : ViewModel() {
    val logs = MutableLiveData<List<String>>(emptyList())
    val loading = MutableLiveData(false)
    val sent = SingleLiveEvent<Boolean>()
    /**
     * Nullable because an unsuccessful response without an error body posts null.
     */
    val error = SingleLiveEvent<Throwable?>()
    private val disposables = CompositeDisposable()

    fun loadLogs() {
        disposables.add(
            DLog.getDeviceLogs(false).subscribeOn(Schedulers.io())
                .subscribe({ logs.postValue(it) }, { error.postValue(it) })
        )
    }

    fun clearLogs() {
        DLog.deleteLogs()
        // Posting an empty list makes the screen show its no-logs text and disable both buttons.
        logs.postValue(emptyList())
    }

    fun sendReport() {
        // The message is the log text the user sees; the stored log files go along as parts.
        val message = logs.value.orEmpty().joinToString("\n")
        loading.postValue(true)
        // doFinally clears loading after success and failure alike, so the spinner never stays up
        // after the request ends.
        disposables.add(
            Single.fromCallable { DLog.logFiles() }
                .flatMap { files -> remoteAuthRepository.patientFeedback(files, message) }
                .subscribeOn(Schedulers.io())
                .doFinally { loading.postValue(false) }
                .subscribe({ response ->
                    if (response.isSuccessful) sent.postValue(true)
                    else error.postValue(response.errorBody()?.toThrowable())
                }, { error.postValue(it) })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
