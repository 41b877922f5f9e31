/*
 * An OkHttp interceptor that times each call and keeps three running counters in SharedPrefs:
 * total requests, failures and successes. Each counter is read with a default of 0, incremented
 * and written back under its own key.
 */
package com.obvero.core.helper

import com.obvero.core.data.local.prefs.SharedPrefs
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MyHttpLoggingInterceptor(val sharedPref: SharedPrefs) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val url = request.url.toString()
        // The request is counted before it proceeds, so the total includes calls that later fail.
        countRequest(url)

        val startTime = System.nanoTime()
        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            countRequestFail(url)
            throw e
        }
        val endTime = System.nanoTime()
        val duration = endTime - startTime
        // Nanoseconds are truncated to whole milliseconds, so 2,499,999 ns logs as 2.
        val time = TimeUnit.NANOSECONDS.toMillis(duration)
        DLog.ic("HttpLogging", "HTTP Requested success take $time for domain=$url")
        countRequestSuccess(url)
        return response
    }

    private fun countRequest(url: String) {
        // The stored value is the count after this request, so the first request logs and stores
        // 1.
        val count = sharedPref.getLong(REQUEST_NUMBER_KEY, 0L)
        DLog.ic("HttpLogging", "HTTP requested=${count + 1} lastdomain=$url" )
        sharedPref.put(REQUEST_NUMBER_KEY, count + 1)
    }

    private fun countRequestFail(url: String) {
        val count = sharedPref.getLong(REQUEST_FAIL_NUMBER_KEY, 0L)
        DLog.ic("HttpLogging", "HTTP FAILED ${count + 1} at domain=$url")
        sharedPref.put(REQUEST_FAIL_NUMBER_KEY, count + 1)
    }

    private fun countRequestSuccess(url: String) {
        val count = sharedPref.getLong(REQUEST_SUCCESS_NUMBER_KEY, 0L)
        DLog.ic("HttpLogging", "HTTP SUCCESS ${count + 1} at domain=$url")
        sharedPref.put(REQUEST_SUCCESS_NUMBER_KEY, count + 1)
    }

    companion object {
        const val REQUEST_NUMBER_KEY = "_request_number"
        const val REQUEST_FAIL_NUMBER_KEY = "_request_fail_number"
        const val REQUEST_SUCCESS_NUMBER_KEY = "_request_success_number"
    }
}
