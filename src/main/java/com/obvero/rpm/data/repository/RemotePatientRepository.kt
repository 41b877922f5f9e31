/*
 * Wraps the remote user endpoint for device calls: it syncs each local health device's status, and
 * it registers a device under the clinic id taken from UserAuth. Sync first turns the device list
 * into a status payload. It then runs the request on the IO scheduler and reduces the outcome to a
 * Boolean. Registration passes the raw Retrofit response through for the caller to inspect.
 */
package com.obvero.rpm.data.repository

import com.obvero.core.data.api.request.HealthDeviceState
import com.obvero.core.data.api.request.HealthDeviceStatus
import com.obvero.core.data.api.request.RegisterDeviceRequest
import com.obvero.core.data.api.request.RequestDeviceStatusPayload
import com.obvero.core.data.api.response.RegisterDeviceResponse
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response
import java.util.ArrayList
import javax.inject.Inject

/**
 * Deals with remote data source.
 */
class RemotePatientRepository @Inject constructor(
    val service: RemoteUserEndpoint,
    val userAuth: UserAuth
) {

    /**
     * Emits true only for a successful HTTP response. Any error from the request resumes as false,
     * so subscribers get no onError from the network call.
     */
    fun patientSyncDeviceStatus(companyId: String?, devices: List<HealthDevice>): Single<Boolean> {
        val payload = convertDeviceListToPayload(devices)
        return service.patientSyncDeviceStatus(companyId, payload)
            .subscribeOn(Schedulers.io())
            .map { it.isSuccessful }
            .doOnError { }
            .onErrorResumeNext { Single.just(false) }
    }

    /**
     * No scheduler is applied here, so the subscriber decides which thread the request runs on.
     */
    fun registerUserDevice(body: RegisterDeviceRequest): Single<Response<RegisterDeviceResponse>> {
        return service.registerUserDevice(userAuth.clinicId(), body)
    }

    private fun convertDeviceListToPayload(devices: List<HealthDevice>): RequestDeviceStatusPayload {
        val statuses = ArrayList<HealthDeviceStatus>(devices.size)
        for (device in devices) {
            // The match is exact and case-sensitive: "active" maps to ACTIVE, while "Active",
            // "ACTIVE" or any other value maps to INACTIVE.
            val status = if (device.status == "active")
                HealthDeviceState.ACTIVE
            else
                HealthDeviceState.INACTIVE
            // Each device adds one entry, in input order, so an empty list produces an empty
            // payload.
            statuses.add(HealthDeviceStatus(device.hwIdentifier.toString(), status))
        }

        return RequestDeviceStatusPayload(statuses)
    }
}
