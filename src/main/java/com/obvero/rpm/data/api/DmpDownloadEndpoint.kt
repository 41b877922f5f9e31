package com.obvero.rpm.data.api

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Each url is absolute and is used in place of the base URL.
 */
interface DmpDownloadEndpoint {
    /**
     * Stream binary file (session exports). Caller must [okhttp3.ResponseBody.close] or fully read.
     */
    @Streaming
    @GET
    fun sessionMediaRaw(@Url url: String): Single<ResponseBody>
}
