/*
 * Declares the Retrofit HTTP calls to the v1 API that fetch a hub APK, locale data, session media
 * and signed media URLs. Streaming calls return a raw ResponseBody, which the caller reads and
 * then closes. The signed-URL calls return a parsed MediaSignedUrlResponse, either through a
 * Single or as a suspend function.
 */
package com.obvero.core.data.api

import com.obvero.core.data.api.response.MediaSignedUrlResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

interface DownloadEndpoint {
    @Streaming
    @GET("v1/hub/download")
    fun hubApk(
        @Query("version") version:String
    ): Single<ResponseBody>

    @Streaming
    @GET("v1/dmp-template/list-locale-data")
    fun getListLocaleRaw(@Query("key") key: String,
                       @Query("profileId") profileId: String)
    : Single<ResponseBody>

    /**
     * Sends the same request as sessionMediaSignedUrl, but as a coroutine suspend call, so a
     * failure is thrown instead of being emitted as a Single error.
     */
    @GET("v1/dmp-template/session-media-signed-url")
    suspend fun fetchMediaSignedUrlAsync(
        @Query("key") key: String,
        @Query("sid") sid: String,
        @Query("profileId") profileId: String,
        @Query("type") type: String = "zip",
        @Query("expiration") expiration:Long = 3000
    ): MediaSignedUrlResponse

    /**
     * This is the Rx form of the signed-URL request. When a Kotlin caller leaves out type and
     * expiration, they default to zip and 3000.
     */
    @GET("v1/dmp-template/session-media-signed-url")
    fun sessionMediaSignedUrl(
        @Query("key") key: String,
        @Query("sid") sid: String,
        @Query("profileId") profileId: String,
        @Query("type") type: String = "zip",
        @Query("expiration") expiration:Long = 3000
    ): Single<MediaSignedUrlResponse>


    @Streaming
    @GET("v1/dmp-template/locale-data")
    fun getLocaleRaw(@Query("key") key: String,
                     @Query("language") language: String)
            : Single<ResponseBody>

    @Streaming
    @GET("v1/dmp-template/session-media")
    fun sessionMediaRaw(
        @Query("sid") sid: String,
        @Query("key") key: String,
        @Query("language") language: String)
            : Single<ResponseBody>
}
