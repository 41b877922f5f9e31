/*
 * Dagger module that wires the network layer. HttpClient is built from the app context, the client
 * id and shared prefs, and RetrofitClient wraps it with the backend URL. The authenticated
 * Retrofit then comes from RetrofitClient with the TokenManager, and most endpoint interfaces are
 * created from it. The public and DMP download endpoints each get their own Retrofit on clients
 * without AuthInterceptor. No provider here has a scope annotation, so Dagger may build a new
 * HttpClient, and therefore a new cached client, for each injection.
 */
package com.obvero.rpm.di

import android.content.Context
import com.obvero.core.data.api.DownloadEndpoint
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.GsonProvider
import com.obvero.rpm.data.api.DmpDownloadEndpoint
import com.obvero.rpm.data.api.HubEndpoint
import com.obvero.rpm.data.api.PublicApiEndpoint
import com.obvero.rpm.data.api.RemoteAuthEndpoint
import com.obvero.rpm.data.api.RemoteDmpAdvanceEndpoint
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.RemoteVersionEndpoint
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.data.repository.TokenManager
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import io.socket.client.Socket
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {

    /**
     * The backend base URL; runs and tests point the app elsewhere with -Dobvero.backend.url=...
     */
    private val BACKEND_URL: String
        get() = System.getProperty("obvero.backend.url") ?: "https://backend.example/rpm-backend/api/"

    @Provides
    fun providerRetrofit(
        retrofitClient: RetrofitClient,
        tokenManager: TokenManager
    ): Retrofit = retrofitClient
        .getRetrofitClient(tokenManager)

    /**
     * The socket client shares the same HttpClient factory as the REST clients.
     */
    @Provides
    fun providerSocket(httpClient: HttpClient): SocketClient = SocketClient(httpClient)

    @Provides
    fun providerSocketInstance(
        socketClient: SocketClient,
        tokenManager: TokenManager
    ): Socket =
        socketClient.getSocketClient(tokenManager)

    @Provides
    fun providerRetrofitClient(httpClient: HttpClient): RetrofitClient =
        RetrofitClient(BACKEND_URL, httpClient)

    @Provides
    fun providerHttpClient(
        @ApplicationContext context: Context,
        appRepository: AppRepository,
        sharedPref: SharedPrefs
    ): HttpClient =
        HttpClient(context, appRepository.getClientId(), sharedPref)

    @Provides
    fun providerUserService(retrofitClient: Retrofit): RemoteAuthEndpoint =
        retrofitClient.create(RemoteAuthEndpoint::class.java)

    @Provides
    fun provideRemoteVersion(retrofitClient: Retrofit): RemoteVersionEndpoint =
        retrofitClient.create(RemoteVersionEndpoint::class.java)

    @Provides
    fun provideHubEndpoint(retrofitClient: Retrofit): HubEndpoint =
        retrofitClient.create(HubEndpoint::class.java)

    @Provides
    fun provideRemotePatientScheduleEndpoint(retrofitClient: Retrofit): RemoteUserEndpoint =
        retrofitClient.create(RemoteUserEndpoint::class.java)

    @Provides
    fun providePublicApiService(httpClient: HttpClient): PublicApiEndpoint {
        return Retrofit.Builder()
            .client(httpClient.createPublicHttpClient())
            .baseUrl(BACKEND_URL)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(PublicApiEndpoint::class.java)
    }

    @Provides
    fun providerRemoteDmpAdvanceEndpoint(retrofitClient: Retrofit): RemoteDmpAdvanceEndpoint =
        retrofitClient.create(RemoteDmpAdvanceEndpoint::class.java)

    @Provides
    fun providerDownloadEndpoint(retrofitClient: Retrofit): DownloadEndpoint =
        retrofitClient.create(DownloadEndpoint::class.java)


    @Provides
    fun provideDmpDownloadEndPoint(httpClient: HttpClient): DmpDownloadEndpoint {
        return Retrofit.Builder()
            .client(httpClient.createDmpDownloadHttpClient())
            .baseUrl(BACKEND_URL)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.get()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(DmpDownloadEndpoint::class.java)
    }
}
