/*
 * Retrofit declarations for app version checks, company contact info, risk and vital-sign range
 * data and a tutorial token, each returning a Single that errors on non-2xx status.
 */
package com.obvero.rpm.data.api

import com.obvero.core.data.api.response.AppVersionInfo
import com.obvero.core.data.api.response.CompanyContact
import com.obvero.core.data.api.response.TutorialTokenResponse
import com.obvero.core.data.local.db.entity.RiskRangeRecord
import com.obvero.core.data.local.db.entity.VitalSignRangeRecord
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RemoteVersionEndpoint {
    // --- Auth & Configuration ---
    @GET("v1/application/version")
    fun checkNewVersion(
        @Query("appVersion") version: String?,
        @Query("os") appOs: String
    ): Single<AppVersionInfo>

    @GET("v1/company/contact-info")
    fun fetchCompanyContact(): Single<CompanyContact>

    @GET("v1/ml-service-static/risk-ranges/{version}/data.json")
    fun getRiskRange(@Path("version") profileRiskRangeVersion: String?): Single<List<RiskRangeRecord>>

    /**
     * A null version omits the query parameter.
     */
    @GET("v1/validation-ranges/ranges")
    fun getVitalSignRange(@Query("version") vitalSignVersion: String?): Single<ArrayList<VitalSignRangeRecord>>
    
    @POST("v1/wp/auth")
    fun wpAuth(): Single<TutorialTokenResponse>
}
