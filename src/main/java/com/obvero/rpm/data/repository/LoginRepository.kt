/*
 * Wraps the remote login, one-time-code, password and device-lookup calls, running each on the IO
 * scheduler and turning raw HTTP responses into either a thrown error or a Resource. Password
 * login throws on any failure, while the code-based calls return Resource.Success with the parsed
 * body or Resource.DataError with the status code and a parsed error. Several public methods wrap
 * a private call and add a side effect only on success, such as storing the token in TokenManager
 * or updating cached credentials in UserAuth. TokenManager and UserAuth are shared state, so the
 * order of side effects within each chain matters.
 */
package com.obvero.rpm.data.repository

import com.obvero.core.data.api.request.DeviceOtpRequest
import com.obvero.core.data.api.request.RequestOtpPayload
import com.obvero.core.data.api.request.UserLoginRequest
import com.obvero.core.data.api.request.VerifyOtpRequest
import com.obvero.core.data.api.response.BaseResponse
import com.obvero.core.data.api.response.CompanyDomain
import com.obvero.core.data.api.response.LinkedAccountInfo
import com.obvero.core.data.api.response.LoginError
import com.obvero.core.data.api.response.LoginResponse
import com.obvero.core.data.api.response.RequestOtpError
import com.obvero.core.data.api.response.RequestOtpResponse
import com.obvero.core.data.api.response.ResponseLoginOtp
import com.obvero.core.data.model.ApiError
import com.obvero.core.data.model.CacheUser
import com.obvero.core.data.model.Resource
import com.obvero.core.exceptions.InternalServerException
import com.obvero.core.helper.GsonProvider
import com.obvero.core.helper.extension.toThrowable
import com.obvero.rpm.data.api.PublicApiEndpoint
import com.obvero.rpm.data.api.RemoteAuthEndpoint
import com.obvero.rpm.helper.UserAuth
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Response

/**
 * TokenManager is written by the login, verify, activate and set-password flows and cleared only
 * by a failed password login.
 */
class LoginRepository @Inject constructor(
    private val userAuth: UserAuth,
    private val authService: RemoteAuthEndpoint,
    private val publicApi: PublicApiEndpoint,
    private val tokenManager: TokenManager,
) {

    /**
     * Emits the LoginResponse only when the HTTP call succeeds and the body is not an error case;
     * every other outcome becomes an error signal.
     */
    fun login(
        username: String,
        password: String
    ): Single<LoginResponse> {
        val request = UserLoginRequest(username, password)
        return publicApi
            .login(request)
            .subscribeOn(Schedulers.io())
            .map { loginResult ->
                if (loginResult.isSuccessful) {
                    loginResult.body()
                        ?.also {
                            // A 2xx response can still carry a failure, which isErrorCase detects,
                            // so it is turned into an error with the server's message.
                            if (it.isErrorCase()) {
                                throw Throwable(it.message)
                            }
                        }
                        ?: run {
                            // This runs when the status is successful but the body is null; the
                            // error body is read as a LoginError and its message is thrown.
                            Gson()
                                .fromJson(
                                    loginResult.errorBody()!!.string(),
                                    LoginError::class.java
                                )
                                .run {
                                    throw Throwable(message)
                                }
                        }
                } else {
                    // Non-2xx responses use the error body converted to a Throwable, or
                    // InternalServerException when there is no error body.
                    throw (loginResult.errorBody()?.toThrowable() ?: InternalServerException())
                }
            }
            .doOnSuccess {
                // The token is stored before the credentials are cached, and neither happens
                // unless the map step produced a response.
                tokenManager.updateToken(it)
                userAuth.cacheUserIdentity(CacheUser(username, password))
            }
            .doOnError {
                // Any failure in the chain, including errors thrown inside map, clears the token
                // so a failed login leaves none behind.
                tokenManager.clearToken()
            }
    }

    /**
     * The result is wrapped in a Resource and no token or cache is touched, so the caller decides
     * what to do with the OTP response.
     */
    fun requestOtpV2(payload: RequestOtpPayload): Single<Resource<RequestOtpResponse>> {
        return authService.requestOtpV2(payload)
            .subscribeOn(Schedulers.io())
            .map { httpResponse ->

                when {
                    // Body presence, not the status code, picks the branch: for a 400 Retrofit
                    // gives a null body, so the result is DataError(400, error), with error null
                    // if the JSON cannot be parsed.
                    httpResponse.body() != null -> {
                        Resource.Success(httpResponse.body()!!)
                    }
                    else -> {
                        val error: RequestOtpError? =
                            GsonProvider.tryToParse(
                                jsonString = httpResponse.errorBody()!!.string(),
                                typeToConvert = RequestOtpError::class.java
                            )

                        Resource.DataError(
                            httpResponse.code(),
                            error
                        )
                    }
                }
            }
    }

    /**
     * The endpoint result passes through unchanged; only the subscription scheduler is set.
     */
    fun getCompanyDomainList(): Single<List<CompanyDomain>> {
        return publicApi.getCompanyDomainList()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uses the same body-or-DataError mapping as requestOtpV2 but parses failures as ApiError.
     */
    private fun activateAccount(payload: VerifyOtpRequest): Single<Resource<ResponseLoginOtp>> {
        return authService.activateAccount(payload)
            .subscribeOn(Schedulers.io())
            .map { httpResponse ->

                when {
                    httpResponse.body() != null -> {
                        Resource.Success(httpResponse.body()!!)
                    }
                    else -> {
                        val error: ApiError? =
                            GsonProvider.tryToParse(
                                jsonString = httpResponse.errorBody()!!.string(),
                                typeToConvert = ApiError::class.java
                            )

                        Resource.DataError(
                            httpResponse.code(),
                            error
                        )
                    }
                }
            }
    }

    /**
     * Stores the returned token only on Success; a DataError passes through unchanged, so an
     * activation that fails on the server leaves existing tokens as they were.
     */
    fun activateAccountAndLoginOTP(payload: VerifyOtpRequest): Single<Resource<ResponseLoginOtp>> {
        return activateAccount(payload)
            .subscribeOn(Schedulers.io())
            .map { resource ->
                if (resource is Resource.Success) {
                    tokenManager.updateToken(resource.data as ResponseLoginOtp)
                }
                resource
            }
    }

    /**
     * Verification counterpart of activateAccount, with the same Resource mapping and ApiError
     * parsing.
     */
    private fun verifyOtpV2(payload: VerifyOtpRequest): Single<Resource<ResponseLoginOtp>> {
        return authService.verifyOTPV2(payload)
            .subscribeOn(Schedulers.io())
            .map { httpResponse ->

                when {
                    httpResponse.body() != null -> {
                        Resource.Success(httpResponse.body()!!)
                    }
                    else -> {
                        val error: ApiError? =
                            GsonProvider.tryToParse(
                                jsonString = httpResponse.errorBody()!!.string(),
                                typeToConvert = ApiError::class.java
                            )

                        Resource.DataError(
                            httpResponse.code(),
                            error
                        )
                    }
                }
            }
    }

    /**
     * Same token-on-success rule as activateAccountAndLoginOTP, applied to the verification
     * result.
     */
    fun verifyAndLoginOTP(payload: VerifyOtpRequest): Single<Resource<ResponseLoginOtp>> {
        return verifyOtpV2(payload)
            .subscribeOn(Schedulers.io())
            .map { resource ->
                if (resource is Resource.Success) {
                    tokenManager.updateToken(resource.data as ResponseLoginOtp)
                }
                resource
            }
    }

    /**
     * After a successful set-password call the response is used as a login, so its token is stored
     * the same way.
     */
    fun setPasswordAndLogin(payload: VerifyOtpRequest): Single<Resource<ResponseLoginOtp>> {
        return setPasswordOtp(payload)
            .subscribeOn(Schedulers.io())
            .map { resource ->
                if (resource is Resource.Success) {
                    tokenManager.updateToken(resource.data as ResponseLoginOtp)
                }
                resource
            }
    }

    /**
     * Unlike the other wrappers this updates the cached password from the request payload rather
     * than a token, keeping cached credentials in step with the server after a change.
     */
    fun changePasswordByOTP(payload: VerifyOtpRequest): Single<Resource<BaseResponse>> {
        return changePasswordOtp(payload)
            .subscribeOn(Schedulers.io())
            .map { resource ->
                if (resource is Resource.Success) {
                    userAuth.updateCachePassword(payload.password)
                }
                resource
            }
    }

    /**
     * Private source for setPasswordAndLogin; the Success body is a ResponseLoginOtp, which is
     * what allows the token update there.
     */
    private fun setPasswordOtp(payload: VerifyOtpRequest): Single<Resource<ResponseLoginOtp>> {
        return authService.setPasswordOtp(payload)
            .subscribeOn(Schedulers.io())
            .map { httpResponse ->

                when {
                    httpResponse.body() != null -> {
                        Resource.Success(httpResponse.body()!!)
                    }
                    else -> {
                        val error: ApiError? =
                            GsonProvider.tryToParse(
                                jsonString = httpResponse.errorBody()!!.string(),
                                typeToConvert = ApiError::class.java
                            )

                        Resource.DataError(
                            httpResponse.code(),
                            error
                        )
                    }
                }
            }
    }

    /**
     * Returns a plain BaseResponse, so the caller gets no token from a password change.
     */
    private fun changePasswordOtp(payload: VerifyOtpRequest): Single<Resource<BaseResponse>> {
        return authService.changePasswordOtp(payload)
            .subscribeOn(Schedulers.io())
            .map { httpResponse ->

                when {
                    httpResponse.body() != null -> {
                        Resource.Success(httpResponse.body()!!)
                    }
                    else -> {
                        val error: ApiError? =
                            GsonProvider.tryToParse(
                                jsonString = httpResponse.errorBody()!!.string(),
                                typeToConvert = ApiError::class.java
                            )

                        Resource.DataError(
                            httpResponse.code(),
                            error
                        )
                    }
                }
            }
    }

    /**
     * The ID is uppercased before the lookup; no scheduler is set here, and the raw Response is
     * returned so the caller handles the status and body.
     */
    fun fetchDeviceInformation(deviceId: String): Single<Response<LinkedAccountInfo>> {
        return publicApi.getLinkedAccount(deviceId.uppercase())
    }

    /**
     * Requests an OTP by device, uppercasing the ID just as fetchDeviceInformation does, so both
     * calls see the same form of the ID.
     */
    fun loginByDeviceId(deviceId: String, dob: String): Single<Resource<RequestOtpResponse>> {
        return authService.requestOtpByDevice(DeviceOtpRequest(deviceId.uppercase(), dob))
            .subscribeOn(Schedulers.io())
            .map { httpResponse ->

                when {
                    httpResponse.body() != null -> {
                        // Unlike requestOtpV2, Success carries the body's result field rather than
                        // the whole response body.
                        Resource.Success(httpResponse.body()!!.result)
                    }
                    else -> {
                        val error: RequestOtpError? =
                            GsonProvider.tryToParse(
                                jsonString = httpResponse.errorBody()!!.string(),
                                typeToConvert = RequestOtpError::class.java
                            )

                        Resource.DataError(
                            httpResponse.code(),
                            error
                        )
                    }
                }
            }
    }
}
