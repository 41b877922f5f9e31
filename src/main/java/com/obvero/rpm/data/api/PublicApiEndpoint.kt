/*
 * Retrofit endpoints for login, token refresh, company domain lookup and the account linked to a
 * device ID. login and getLinkedAccount return the raw Response so callers can read error
 * statuses; the other calls emit an HttpException on a non-2xx reply.
 */
package com.obvero.rpm.data.api

import com.obvero.core.data.api.request.RefreshTokenRequest
import com.obvero.core.data.api.request.UserLoginRequest
import com.obvero.core.data.api.response.CompanyDomain
import com.obvero.core.data.api.response.LinkedAccountInfo
import com.obvero.core.data.api.response.LoginResponse
import com.obvero.core.data.api.response.RefreshTokenResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface PublicApiEndpoint {
    @POST("v1/login")
    fun login(@Body body: UserLoginRequest): Single<Response<LoginResponse>>

    @POST("v1/token")
    fun refreshToken(@Body body: RefreshTokenRequest, @Header("Authorization") authorizationRef: String): Single<RefreshTokenResponse>

    @GET("v1/company/autocomplete")
    fun getCompanyDomainList(): Single<List<CompanyDomain>>

    @GET("v1/user-device/public/{device_id}")
    fun getLinkedAccount(@Path("device_id") deviceId: String, ): Single<Response<LinkedAccountInfo>>
}
