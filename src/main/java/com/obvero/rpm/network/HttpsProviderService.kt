/*
 * Decides whether patient logs go out over HTTPS or MQTT, and sends one log over HTTPS. The choice
 * is a string in shared preferences under one key: onHttpsToggled writes it and useHttpsProvider
 * reads it. Environment flags can force HTTPS or forbid it. publishPatientLog wraps one log in a
 * request for the user's clinic and turns every outcome, thrown errors included, into a Boolean.
 */
package com.obvero.rpm.network

import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.HttpPatientLogPayload
import com.obvero.core.data.model.RemotePatientLog
import com.obvero.core.helper.extension.toThrowable
import com.obvero.rpm.data.api.RemoteAuthEndpoint
import com.obvero.rpm.data.model.VitalSignBodyRequest
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class HttpsProviderService @Inject constructor(
    private val sharedPrefs: SharedPrefs,
    private val service: RemoteAuthEndpoint,
    private val userAuth: UserAuth
) {
    fun useHttpsProvider(): Boolean {
        if (EnvironmentHelper.isForceHttpsProvider) return true

        // When nothing is stored this defaults to "mqtt", so HTTPS stays off until it is toggled
        // on, and only an exact "https" turns it on.
        val usingHttpsProvider = sharedPrefs.getString("using_https_provider", "mqtt")
        return EnvironmentHelper.isSupportHTTPsProvider && usingHttpsProvider == "https"
    }

    fun onHttpsToggled(flag: Boolean) {
        if (flag)
            sharedPrefs.put("using_https_provider", "https")
        else
            sharedPrefs.put("using_https_provider", "mqtt")
    }

    fun publishPatientLog(remotePatientLog: RemotePatientLog): Single<Boolean> {
        val request = VitalSignBodyRequest(
            arrayListOf(HttpPatientLogPayload.from(remotePatientLog.data))
        )
        // The call is subscribed on the io scheduler, so callers may subscribe from any thread.
        return service.submitHealthData(userAuth.clinicId(), request)
            .subscribeOn(Schedulers.io())
            .map {
                // An unsuccessful response is logged with its error body and the request, then
                // reported as false rather than as an error.
                if (it.isSuccessful) {
                    true
                } else {
                    Timber.tag("HTTPS")
                        .e(it.errorBody()?.toThrowable(), "Error with body = $request")
                    false
                }
            }.onErrorReturn { false }
    }
}
