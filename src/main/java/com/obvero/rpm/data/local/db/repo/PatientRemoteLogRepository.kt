/*
 * Fetches patient data from the remote endpoint: the patient's devices and a paged history of
 * measurements. Results come back as raw retrofit Responses, so status checks are left to the
 * caller.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.api.request.MeasureParam
import com.obvero.core.data.api.request.NearHealthDataRequest
import com.obvero.core.data.api.response.CloudDeviceResponse
import com.obvero.core.data.api.response.NearHealthDataResponse
import com.obvero.rpm.data.api.RemoteDmpAdvanceEndpoint
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class PatientRemoteLogRepository @Inject constructor(
    private val service: RemoteDmpAdvanceEndpoint,
) {

    fun getPatientDevices(): Single<retrofit2.Response<List<CloudDeviceResponse>>> {
        return service.getPatientDevices()
    }

    fun getCloudHistoryData(
        from: Long, to: Long, page: Int, limit: Int
    ): Single<retrofit2.Response<NearHealthDataResponse>> {
        // The time range travels as a two-element list in from, to order, while page and limit go
        // into the outer request.
        val filter = MeasureParam(arrayListOf(from, to))
        val request = NearHealthDataRequest(page, limit, filter)
        return service.getNearHealthData(request)
    }


}
