/*
 * Retrofit declarations for patient device and schedule endpoints, all returning RxJava types so
 * that callers subscribe to run the request. Calls typed Response<...> report the HTTP status
 * without erroring on non-2xx, while bare Single and Observable types emit an error for those
 * statuses. Several calls carry an optional company header that Retrofit drops when null.
 */
package com.obvero.rpm.data.api

import com.obvero.core.data.api.request.RegisterDeviceRequest
import com.obvero.core.data.api.request.RequestDeviceStatusPayload
import com.obvero.core.data.api.response.CalibrationResponse
import com.obvero.core.data.api.response.CloudDeviceResponse
import com.obvero.core.data.api.response.PatientScheduleRule
import com.obvero.core.data.api.response.PatientSchedulerVersionInfo
import com.obvero.core.data.api.response.RegisterDeviceResponse
import com.obvero.core.data.local.db.entity.DeviceTemplateRecord
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface RemoteUserEndpoint {
    // --- Settings & Devices ---
    @POST("v1/device/template")
    fun getBYODDeviceTemplate(): Single<List<DeviceTemplateRecord>>

    /**
     * Takes a prebuilt RequestBody, so the caller chooses media type and encoding; emits through
     * Observable, though a Retrofit call yields at most one response.
     */
    @POST("v1/patient/ppg2bp/calibration")
    fun calibrateSpo2(
        @Header("companyId") companyId: String?,
        @Body body: RequestBody
    ): Observable<CalibrationResponse>

    @GET("v1/patient/device")
    fun getUserDevices(): Single<Response<List<CloudDeviceResponse>>>

    @GET("v1/patient/schedule-rules")
    fun getPatientScheduleRules(): Single<ArrayList<PatientScheduleRule>>

    /**
     * Response<Any> lets callers check the status code while ignoring the body content.
     */
    @PUT("v1/patient/device/sync-status")
    fun patientSyncDeviceStatus(
        @Header("companyid") companyId: String?,
        @Body device: RequestDeviceStatusPayload
    ): Single<Response<Any>>

    @GET("v1/patient/schedule/version")
    fun patientScheduleVersion(
        @Query("version") patientScheduleVersion: String?
    ): Single<PatientSchedulerVersionInfo>

    @POST("v1/patient/device")
    fun registerUserDevice(
        @Header("companyid") companyId: String?,
        @Body registerDeviceRequest: RegisterDeviceRequest
    ): Single<Response<RegisterDeviceResponse>>

}
