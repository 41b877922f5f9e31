/*
 * Builds the app's OkHttp clients from one base builder. That base sets fixed timeouts, adds an
 * interceptor that stamps client and device headers, and adds a logging interceptor when the
 * platform check allows it. The authenticated client is created on the first getClient call and
 * reused, adding a disk cache and AuthInterceptor. The public and download clients are built fresh
 * on each call and carry no auth interceptor.
 */
package com.obvero.rpm.di

import android.content.Context
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.MyHttpLoggingInterceptor
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.data.repository.TokenManager
import com.obvero.rpm.helper.EnvironmentHelper
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class HttpClient(
    val context: Context,
    private val clientId: String,
    private val sharedPref: SharedPrefs
) {
    companion object {
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes, the limit of the HTTP disk cache.
         */
        private val DEFAULT_CACHE_SIZE = (10 * 1024 * 1024).toLong()
        /**
         * 2 * 60000 ms = 120,000 ms, which is two minutes for each of the three timeouts.
         */
        private const val CONNECT_TIMEOUT: Long = 2 * 60000
        private const val WRITE_TIMEOUT: Long = 2 * 60000
        private const val READ_TIMEOUT: Long = 2 * 60000
    }

    /**
     * Set once by getClient. A TokenManager passed on later calls is ignored.
     */
    private var client: OkHttpClient? = null

    fun getClient(tokenManager: TokenManager): OkHttpClient {
        if (client == null) {
            client = createHttpClient(context, tokenManager)
        }
        return client!!
    }

    private fun getBaseBuilder(): OkHttpClient.Builder {
        // Every request gets these headers from DeviceDetails, the constructor's clientId and the
        // current platform. addHeader appends values rather than replacing them.
        val userAgentInterceptor = Interceptor { chain ->
            val originalRequest = chain.request()
            val requestBuilder = originalRequest.newBuilder()
                .addHeader("client-version", DeviceDetails.appVersionName)
                .addHeader("timezone", DeviceDetails.timeZone)
                .addHeader("device-name", DeviceDetails.deviceName)
                .addHeader("client-type", DeviceDetails.osName)
                .addHeader("client-id", clientId)
                .addHeader("app_id", DeviceDetails.packageName)
                .addHeader("os-version", "${DeviceDetails.osVersion}")
                .addHeader("environment-type", EnvironmentHelper.currentPlatform().value)
            val request = requestBuilder.build()
            chain.proceed(request)
        }

        val loggingInterceptor = MyHttpLoggingInterceptor(sharedPref)

        val builder = OkHttpClient.Builder()
            .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .also { if (EnvironmentHelper.isSupportPOTS()) it.addInterceptor(loggingInterceptor) }
            .addInterceptor(userAgentInterceptor)

        return builder
    }

    private fun loggingBuilder(builder: OkHttpClient.Builder) {
        val log = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, not headers or bodies.
        log.level = HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(log)
    }

    fun createPublicHttpClient(): OkHttpClient {
        val builder = getBaseBuilder()
        loggingBuilder(builder)
        return builder.build()
    }

    fun createDmpDownloadHttpClient(): OkHttpClient {

        // Overrides the base timeouts with 2 minutes for read and write and 20 minutes for
        // connect.
        val builder = getBaseBuilder()
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .connectTimeout(20, TimeUnit.MINUTES)

        val log = HttpLoggingInterceptor()
        log.level = HttpLoggingInterceptor.Level.BASIC

        builder.addInterceptor(log)
        return builder.build()
    }

    private fun createHttpClient(context: Context, tokenManager: TokenManager): OkHttpClient {
        val cache =
            Cache(File(context.cacheDir, "HttpCache"), DEFAULT_CACHE_SIZE)
        val builder = getBaseBuilder()
        loggingBuilder(builder)
        builder.cache(cache)
        // Added last, so it runs after the header and logging interceptors, closest to the
        // network, and its 401 check sees the response first on the way back.
        builder.addInterceptor(AuthInterceptor(context, tokenManager))
        return builder.build()
    }
}
