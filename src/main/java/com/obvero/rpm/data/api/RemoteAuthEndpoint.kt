/*
 * Retrofit interface for OTP request and verification, password reset and change, profile,
 * feedback, vital-sign and Holter uploads, SpO2 model info, MQTT settings, connected accounts and
 * pending consents. Calls that return Single<Response<...>> let callers check the HTTP status
 * themselves. Calls that return a plain Single<T> surface a non-2xx reply as an HttpException
 * error, and suspend calls throw it. The OTP and forgot-password calls send a fixed Referer
 * header.
 */
package com.obvero.rpm.data.api

import com.obvero.core.data.api.request.DeviceOtpRequest
import com.obvero.core.data.api.request.PasswordChangeRequest
import com.obvero.core.data.api.request.RequestOtpPayload
import com.obvero.core.data.api.request.Spo2CalibrationRequest
import com.obvero.core.data.api.request.UpdatePasswordRequest
import com.obvero.core.data.api.request.UpdateProfileRequest
import com.obvero.core.data.api.request.VerifyOtpRequest
import com.obvero.core.data.api.response.BaseResponse
import com.obvero.core.data.api.response.BaseResponseWithMessage
import com.obvero.core.data.api.response.CalibrationSpo2Config
import com.obvero.core.data.api.response.ConnectedAccountResponse
import com.obvero.core.data.api.response.ConsentResponse
import com.obvero.core.data.api.response.DeviceOtpResponse
import com.obvero.core.data.api.response.ForgotPasswordResponse
import com.obvero.core.data.api.response.MqttConfig
import com.obvero.core.data.api.response.RequestOTPCode
import com.obvero.core.data.api.response.RequestOtpResponse
import com.obvero.core.data.api.response.ResponseLoginOtp
import com.obvero.core.data.api.response.ResponseOTPCode
import com.obvero.core.data.api.response.UserProfile
import com.obvero.rpm.data.model.VitalSignBodyRequest
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface RemoteAuthEndpoint {

    @Headers("Referer: https://myhealth.example")
    @POST("v1/request-otp")
    fun requestOTP(@Body body: RequestOTPCode): Single<Response<ResponseOTPCode>>

    @Headers("Referer: https://myhealth.example")
    @POST("v1/user-device/request-otp")
    fun requestOtpByDevice(@Body body: DeviceOtpRequest): Single<Response<DeviceOtpResponse>>

    @Headers("Referer: https://myhealth.example")
    @POST("v1/activate-account-otp")
    fun activateAccount(@Body body: VerifyOtpRequest): Single<Response<ResponseLoginOtp>>

    @Headers("Referer: https://myhealth.example")
    @POST("v1/set-password-otp")
    fun setPasswordOtp(@Body body: VerifyOtpRequest): Single<Response<ResponseLoginOtp>>

    @Headers("Referer: https://myhealth.example")
    @POST("v1/change-password-otp")
    fun changePasswordOtp(@Body body: VerifyOtpRequest): Single<Response<BaseResponse>>

    /**
     * The v2 OTP login returns the same ResponseLoginOtp as account activation and set-password.
     */
    @Headers("Referer: https://myhealth.example")
    @POST("v2/login-otp")
    fun verifyOTPV2(@Body body: VerifyOtpRequest): Single<Response<ResponseLoginOtp>>

    /**
     * The v2 request takes RequestOtpPayload, unlike the v1 requestOTP body.
     */
    @Headers("Referer: https://myhealth.example")
    @POST("v2/request-otp")
    fun requestOtpV2(@Body body: RequestOtpPayload): Single<Response<RequestOtpResponse>>

    /**
     * Either query may be null; Retrofit then leaves that parameter out of the URL.
     */
    @GET("v1/forgot-password")
    @Headers("Referer: https://myhealth.example")
    fun forgotPassword(
        @Query("username") username: String?,
        @Query("emailOrPhone") emailOrPhone: String?,
    ): Single<ForgotPasswordResponse>

    /**
     * The reset token travels as query parameter s and the new password goes in the body.
     */
    @PUT("v2/reset-password")
    fun updateUserPassword(
        @Query("s") token: String,
        @Body body: UpdatePasswordRequest
    ): Single<ForgotPasswordResponse>

    /**
     * Shares its name with the reset call and is told apart only by argument types; this one wraps
     * the reply in Response.
     */
    @PUT("v1/change-password")
    fun updateUserPassword(@Body body: PasswordChangeRequest):Single<Response<ForgotPasswordResponse>>

    @PUT("v1/user/update-profile")
    fun updateUserProfile(@Body body: UpdateProfileRequest):Single<Response<UserProfile>>

    /**
     * Retrofit URL-encodes opt before placing it in the path.
     */
    @GET("v1/forgot-password/{opt}")
    fun verifyToken(@Path("opt") opt: String):Single<ForgotPasswordResponse>

    /**
     * Each part already carries its own name and headers; every list entry becomes its own part,
     * and a null platformCode is left out.
     */
    @Multipart
    @POST("v1/patient/feedback")
    fun patientFeedback(
        @Part message: MultipartBody.Part,
        @Part attachFiles: List<MultipartBody.Part>,
        @Part platformCode: MultipartBody.Part? = null
    ): Single<Response<BaseResponseWithMessage>>

    @GET("v1/user/profile")
    fun profile(): Single<UserProfile>

    /**
     * Same path as profile(), but as a suspend call that throws HttpException on a non-2xx reply.
     */
    @GET("v1/user/profile")
    suspend fun getProfileAsync(): UserProfile

    /**
     * Retrofit omits the companyId header when it is null.
     */
    @POST("v1/vitalsign")
    fun submitHealthData(
        @Header("companyId") companyId: String?,
        @Body request: VitalSignBodyRequest
    ): Single<Response<BaseResponse>>

    /**
     * The caller builds the whole multipart body, and it is sent as the request body unchanged.
     */
    @POST("v1/holter/import")
    fun uploadHolterFile(@Body map: MultipartBody): Single<BaseResponse>

    @POST("v1/ml-models/info")
    fun getCalibSpo2MLInfo(@Body calibMLInfo: Spo2CalibrationRequest): Single<CalibrationSpo2Config>

    @GET("v1/configuration/mqtt")
    fun mqttConfig(): Single<MqttConfig>

    @GET("v1/configuration/mqtt")
    suspend fun getMqttConfigAsync(): MqttConfig

    @GET("v1/connected-account")
    fun getConnectedAccount(): Single<ConnectedAccountResponse>

    /**
     * Retrofit throws IllegalArgumentException for a null path value, so id must be non-null when
     * called.
     */
    @DELETE("v1/connected-account/{id}")
    fun removeConnectedAccount(@Path("id") id: String?): Single<BaseResponse>

    @GET("v1/pending-consent")
    fun getPendingConsents(): Single<List<ConsentResponse>>

    /**
     * Suspend form of getPendingConsents on the same path.
     */
    @GET("v1/pending-consent")
    suspend fun getPendingConsentsAsync(): List<ConsentResponse>
}
