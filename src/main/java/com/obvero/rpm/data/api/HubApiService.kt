/*
 * Asks the hub to run its tests, keeping the raw Response so the HTTP status is visible.
 */
package com.obvero.rpm.data.api

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.POST

interface HubApiService {
    @POST("api/v1/hub/run-tests")
    fun runTests():Single<Response<BaseTestHubResponse>>
}
