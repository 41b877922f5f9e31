/*
 * Loads the signed-in user's server data (profile, consents, MQTT settings, DMP data and patient
 * schedule) and caches it through UserAuth and related managers. Each sync exists as a suspend
 * function and as an Rx wrapper that runs it with runBlocking on the io scheduler. Login by token
 * stores the token first, then runs all syncs in parallel and marks the auth state as synced only
 * when all of them succeed. Logout clears the user and then the DMP and schedule data.
 */
package com.obvero.rpm.data.repository

import android.content.Context
import com.obvero.core.data.api.response.ConsentResponse
import com.obvero.core.data.api.response.LoginResponse
import com.obvero.core.data.api.response.MqttConfig
import com.obvero.core.data.api.response.UserProfile
import com.obvero.core.data.model.UserAuthState
import com.obvero.core.helper.DLog
import com.obvero.rpm.data.api.RemoteAuthEndpoint
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.PatientScheduleRemoteControl
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.worker.DmpUpdateWorker
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

private const val TAG = "LoadingInformationRepository"

class LoadingInformationRepository @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val userAuth: UserAuth,
    private val healthLogService: HealthLogService,
    private val authService: RemoteAuthEndpoint,
    private val tokenManager: TokenManager,
    internal val dmpVersionManager: DmpVersionManager,
    private val patientScheduleRemoteControl: PatientScheduleRemoteControl
) {

    fun getConsentStatus(): Single<UserAuth.ConsentStatus> {
        // The network is hit only when the cached status is UNDEFINED; any other value is returned
        // as it stands.
        return Single.just(userAuth.getConsentStatus())
            .subscribeOn(Schedulers.io())
            .flatMap { consentStatus ->
                if (consentStatus == UserAuth.ConsentStatus.UNDEFINED) {
                    syncConsentStatus()
                        .map { UserAuth.ConsentStatus.fromConsentResponse(it) }
                } else {
                    Single.just(consentStatus)
                }
            }
    }

    private fun updateMqttConfig(config: MqttConfig) {
        // Fire and forget: errors are logged and swallowed, so a failed reconnect never fails the
        // sync that fetched the config.
        healthLogService.updateConnection(config)
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.w("Update mqtt config failed. ${it.localizedMessage}") }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * 通过Token重新登录
     * @param token 登录Token
     *
     */
    fun loginWithToken(token: String): Completable {
        val response = LoginResponse()
        response.token = token
        // The token is stored before syncing so the sync requests can use it, and it is cleared if
        // any part of the sync fails.
        tokenManager.updateToken(response)
        return syncExtraInfo()
            .subscribeOn(Schedulers.io())
            .doOnError {
                tokenManager.clearToken()
            }
    }

    // 拉取接口转换为协程/同步的接口
    suspend fun syncProfileAsync(): UserProfile {
        DLog.i("LoadingInformationRepository", "sync profile async...")
        return withContext(Dispatchers.IO) {
            val profile = authService.getProfileAsync()
            userAuth.cacheUserProfile(profile)
            profile
        }
    }

    fun syncProfile(): Single<UserProfile> = Single.fromCallable {
        // runBlocking holds an io thread until the coroutine ends; exceptions thrown inside become
        // the Single's error.
        runBlocking {
            syncProfileAsync()
        }
    }.subscribeOn(Schedulers.io())

    suspend fun syncConsentStatusAsync(): List<ConsentResponse> {
        DLog.i("LoadingInformationRepository", "sync consent async...")
        return withContext(Dispatchers.IO) {
            val response = authService.getPendingConsentsAsync()
            userAuth.syncConsentStatus(response)
            response
        }
    }

    fun syncConsentStatus(): Single<List<ConsentResponse>> = Single.fromCallable {
        runBlocking {
            syncConsentStatusAsync()
        }
    }.subscribeOn(Schedulers.io())

    fun syncMQTTConfig(): Single<Boolean> = Single.fromCallable {
        runBlocking {
            // False when the HTTPS provider is in use, because syncMqttConfigAsync then skips the
            // fetch and returns null.
            syncMqttConfigAsync() != null
        }
    }.subscribeOn(Schedulers.io())

    suspend fun syncMqttConfigAsync(): MqttConfig? {
        DLog.i("LoadingInformationRepository", "sync mqtt async...")
        if (healthLogService.useHttpsProvider()) {
            return null
        }
        return withContext(Dispatchers.IO) {
            val config = authService.getMqttConfigAsync()
            updateMqttConfig(config)
            config
        }
    }

    suspend fun syncExtraInfoAsync() = coroutineScope {
        val t = System.currentTimeMillis()
        // Inside coroutineScope, the first failure makes awaitAll throw and cancels the other
        // three, so the state below is set only when all four finish.
        listOf(
            async { syncProfileAsync() },
            async { syncConsentStatusAsync() },
            async { syncMqttConfigAsync() },
            async { syncDmpConfigAsync() }
        ).awaitAll()
        userAuth.setUserAuthState(UserAuthState.SYNC_SUCCESS_STATE)
        DLog.i("LoadingInformationRepository", "sync all extra finished at: ${(System.currentTimeMillis() - t)}")
    }

    private fun syncExtraInfo(): Completable {
        return Completable.fromCallable {
            runBlocking {
                syncExtraInfoAsync()
            }
        }.subscribeOn(Schedulers.io())
    }

    suspend fun fetchPatientScheduleAsync() = withContext(Dispatchers.IO) {
        var error: Throwable? = null
        // Blocks the IO dispatcher thread until the Rx fetch ends, then rethrows any captured
        // error so the coroutine fails instead of returning Unit.
        patientScheduleRemoteControl.doFetchSchedule().subscribeOn(Schedulers.io())
            .blockingSubscribe({}, { error = it })
        error?.let { throw it }
        Unit
    }

    suspend fun syncDmpConfigAsync(): Boolean {
        // 当前编译版本是否支持DMP
        if (!EnvironmentHelper.isSupportDMP()) {
            // False means nothing was synced, so callers can tell skipped from done.
            return false
        }
        // The one-time worker, delayed 15 seconds, is queued only after the DMP data sync and the
        // schedule fetch both succeed.
        coroutineScope {
            listOf(
                async { dmpVersionManager.syncUserDmpData(downloadMedia = false, force = true) },
                async { fetchPatientScheduleAsync() }
            ).awaitAll()

            // Worker for update dmp config
            DmpUpdateWorker.setupOneTimeWorker(context, delaySec = 15L)
        }
        return true
    }

    suspend fun logoutToUserOther() {
        // The user is logged out before the DMP and schedule data are cleared.
        userAuth.logout()

        dmpVersionManager.cleanDMPs()
        patientScheduleRemoteControl.clearWhenLogout()
    }
}
