/*
 * Builds a Retrofit instance for the configured base URL. It wires in the OkHttp client that
 * HttpClient makes for a given TokenManager, the shared Gson converter, and call adapters for both
 * RxJava 3 and coroutines.
 */
package com.obvero.rpm.di

import com.obvero.core.helper.GsonProvider
import com.obvero.rpm.data.repository.TokenManager
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient(
    private val baseUrl: String = "",
    private val httpClient: HttpClient
) {

    /**
     * Builds a new Retrofit on every call. Call adapters are tried in the order they were added,
     * so RxJava return types are matched first.
     */
    fun getRetrofitClient(tokenManager: TokenManager): Retrofit = Retrofit.Builder()
        .client(httpClient.getClient(tokenManager))
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()

}
