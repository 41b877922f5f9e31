/*
 * Retrofit turns each annotated method into one HTTP call relative to the client's base URL,
 * covering patient DMP settings, template session versions, signed media URLs, locale data,
 * devices, submissions and health-data table views. Suspend methods that return a bare body throw
 * on a non-2xx status, while methods typed Response<...> hand back the status and error body for
 * the caller to check instead. Methods returning ResponseBody skip conversion entirely, so callers
 * parse the raw stream themselves.
 */
package com.obvero.rpm.data.api

import com.obvero.core.data.api.request.NearHealthDataRequest
import com.obvero.core.data.api.response.CloudDeviceResponse
import com.obvero.core.data.api.response.DmpConfigVersionInfo
import com.obvero.core.data.api.response.MediaSignedUrlResponse
import com.obvero.core.data.api.response.NearHealthDataResponse
import com.obvero.jssurvey.model.response.JsSubmissionRequest
import com.obvero.jssurvey.model.response.JsSubmissionResponse
import com.obvero.jssurvey.model.response.SessionStatus
import com.obvero.jssurvey.model.response.SessionVersion
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit declarations for DMP endpoints; suspend variants return the bodies, and the Rx
 * variants below hit the same paths for callers built on RxJava.
 */
interface RemoteDmpAdvanceEndpoint {
    // Advanced DMP APIs (V1, V3, V5...)
    @GET("v1/patient/dmp/version")
    suspend fun getDmpSettingVersionAsync(@Query("version") patientDmpVersion: String?): DmpConfigVersionInfo

    /**
     * Defaults apply only in Kotlin callers: omitting them sends type=zip and expiration=3000 (300
     * * 10).
     */
    @GET("v1/dmp-template/session-media-signed-url")
    suspend fun getMediaSignedUrlAsync(
        @Query("key") key: String,
        @Query("sid") sid: String,
        @Query("profileId") profileId: String,
        @Query("type") type: String = "zip",
        @Query("expiration") expiration: Long = 300 * 10
    ): MediaSignedUrlResponse

    @GET("v1/dmp-template/list-locale-data")
    suspend fun getDmpLocaleAsync(
        @Query("key") key: String,
        @Query("profileId") profileId: String
    ): ResponseBody

    /**
     * The device UUID travels under the query name key, matching the key parameter of the other
     * template calls.
     */
    @GET("v1/dmp-template/list-session-version")
    suspend fun getSessionAssetsVersionAsync(
        @Query("dmpTemplateId") dmpTemplateId: String,
        @Query("key") deviceUuid: String,
        @Query("profileId") profileId: String
    ): List<SessionVersion>

    @GET("v1/patient/dmp")
    suspend fun getRawDmpSettingsAsync(): ResponseBody

    @GET("v1/patient/dmp/list-current-sessions")
    suspend fun getCloudCurrentSessionsAsync(): List<SessionStatus>

    @GET("v1/patient/device")
    fun getPatientDevices(): Single<Response<List<CloudDeviceResponse>>>

    /**
     * Unlike the suspend variant, version is non-null here, so the query parameter is always sent.
     */
    @GET("v1/patient/dmp/version")
    fun dmpSettingVersion(
        @Query("version") patientDmpVersion: String
    ): Single<DmpConfigVersionInfo>

    @GET("v1/patient/dmp/list-current-sessions")
    fun getPatientDmpCurrentSessions(): Single<List<SessionStatus>>

    @GET("v1/dmp-template/list-session-version")
    fun listSessionVersion(
        @Query("dmpTemplateId") dmpTemplateId: String,
        @Query("key") deviceUuid: String,
        @Query("profileId") profileId: String
    ): Single<List<SessionVersion>>

    @GET("v1/patient/dmp")
    fun getRawDmpSetting(): Single<ResponseBody>

    /**
     * A null companyId leaves the companyid header out of the request rather than sending an empty
     * value.
     */
    @POST("v3/dmp-submission")
    fun submitDmpDataV3(
        @Body submission: JsSubmissionRequest,
        @Header("companyid") companyId: String?
    ): Single<Response<JsSubmissionResponse>>

    @POST("v5/patient/healthdata/table-view")
    fun getNearHealthData(@Body request: NearHealthDataRequest): Single<Response<NearHealthDataResponse>>
}
