/*
 * Runs the hub self-test through the API on an IO thread and publishes the outcome to LiveData
 * fields that the fragment observes. On subscribe, the console shows a "running" message and the
 * network text is cleared. A successful response posts the detail and the network log. A failed
 * response, or a thrown error, posts an error message and a matching console message. Every value
 * is set with postValue because these callbacks run off the main thread.
 */
package com.obvero.rpm.ui.hub_diagnostic

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.helper.DLog
import com.obvero.rpm.R
import com.obvero.rpm.data.api.HubApiService
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

class HubDiagnosticViewModel @Inject constructor(
    @ApplicationContext _context: Context,
    private val hubApiService: HubApiService
) : ViewModel() {
    /**
     * The context is held weakly, so if it is gone getString is skipped and null is posted.
     */
    private val context = WeakReference(_context)

    private val disposables = CompositeDisposable()
    private val _consoleText = MutableLiveData<String?>()
    private val _networksText = MutableLiveData<String?>()
    val consoleText: LiveData<String?> = _consoleText
    val networksText: LiveData<String?> = _networksText
    /**
     * The fragment shows each posted value as a toast.
     */
    val errorText = MutableLiveData<String?>()

    /*
     * Executes the Diagnostic and output the Log
     * */
    fun fetchDebugStatus() {
        // Each call starts a separate request and adds its subscription to disposables.
        val d = hubApiService.runTests()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Runs before the request starts, resetting both outputs so that earlier results
                // are not shown while the new test runs.
                _consoleText.postValue(context.get()?.getString(R.string.running_tests))
                _networksText.postValue("")
            }
            .subscribe({ res ->
                if (res.isSuccessful) {
                    DLog.ic(TAG, res.body()?.toString() ?: "")

                    // With a null body nothing is posted, and the console keeps the "running"
                    // message.
                    res.body()?.let {
                        _consoleText.postValue(it.detail)
                        _networksText.postValue(it.getNetworksLog())
                    }
                } else {
                    DLog.ic(TAG, res.errorBody()?.toString() ?: "")
                    // The same server-failure text goes to both the toast and the console.
                    errorText.postValue(context.get()?.getString(R.string.server_error_run_test_failed))
                    _consoleText.postValue(context.get()?.getString(R.string.server_error_run_test_failed))
                }
            }, { t ->
                DLog.wc(TAG, "Err: ${t.message}")
                errorText.postValue(t.message)

                // Network-level failures (timeout, unresolved host, refused connection) get the
                // connection message, and any other error gets the generic "cannot run" message.
                if (t is SocketTimeoutException || t is UnknownHostException || t is ConnectException) {
                    _consoleText.postValue(context.get()?.getString(R.string.connect_hub_api_failed))
                } else {
                    _consoleText.postValue(context.get()?.getString(R.string.can_not_run_the_tests))
                }

            })

        disposables.add(d)
    }

    companion object {
        private const val TAG = "HubDiagnostic"
    }
}
