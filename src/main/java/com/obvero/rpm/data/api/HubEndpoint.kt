/*
 * Fetches hub version info; a null version drops the query parameter from the request.
 */
package com.obvero.rpm.data.api

import com.obvero.core.data.api.response.HubVersionInfo
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface HubEndpoint {
    @GET("v1/hub/version")
    fun hubVersion(@Query("version") version: String?): Single<HubVersionInfo>
}
