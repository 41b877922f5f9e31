/*
 * Supplies the HubApiService Retrofit interface, built over HttpClient's public client with no
 * TokenManager.
 */
package com.obvero.rpm.di

import com.obvero.core.helper.GsonProvider
import com.obvero.rpm.data.api.HubApiService
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object ViewModelModule {
    /**
     * This provider is not scoped, so each injection builds a new Retrofit and service. The base
     * URL comes from a system property when it is set, and otherwise from a fixed default.
     */
    @Provides fun provideHubApi(httpClient: HttpClient): HubApiService =
        Retrofit.Builder()
            .client(httpClient.createPublicHttpClient())
            .baseUrl(System.getProperty("obvero.hub.url") ?: "http://hub.example:5099/")
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(HubApiService::class.java)
}
