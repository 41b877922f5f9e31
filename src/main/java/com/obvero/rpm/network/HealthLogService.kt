/*
 * Chooses the transport for patient logs. A serial phone line is used when the wired config forces
 * it; otherwise an HTTPS provider or an MQTT connection carries them. The MQTT connection is built
 * first from a config cached in SharedPrefs, and failing that from one fetched from the remote
 * endpoint, which is then cached. Publishing, status listening and connection checks all read the
 * shared mqttConnection field, so setup, setupAsync or updateConnection must run before MQTT
 * publishing can succeed. syncLog and syncLogWithoutCheck wrap publishing for locally stored logs.
 */
package com.obvero.rpm.network

import android.content.Context

import com.obvero.core.data.api.response.MqttConfig
import com.obvero.core.data.local.db.entity.LocalPatientLog
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.ConnectionMode
import com.obvero.core.data.model.ConnectionStatus
import com.obvero.core.data.model.RemotePatientLog
import com.obvero.core.data.model.WiredConnectionConfig
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.DLog
import com.obvero.core.helper.GsonProvider
import com.obvero.core.interfaces.MqttConnection
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.api.RemoteAuthEndpoint
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.UserAuth

import com.calnebex.rxcom.model.SerialResponseCode

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HealthLogService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val service: RemoteAuthEndpoint,
    private val userAuth: UserAuth,
    private val sharedPrefs: SharedPrefs,
    private val phoneLineService: PhoneLineService,
    private val mqttConnectionFactory: MqttConnectionFactory,
    private val httpsProviderService: HttpsProviderService,
    private val healthLogRepo: VitalSignMeasureRepository,
) {

    /**
     * Holds the latest connection created by updateAndGet and stays null until a soft, hard or
     * updated connect has made one; the MQTT publish path fails while it is null.
     */
    private var mqttConnection: MqttConnection? = null

    companion object {
        const val TAG = "HealthLogService"
        /**
         * SharedPrefs key under which the config's string form is stored and later parsed back as
         * JSON by getCachedConfig.
         */
        const val MQTT_CONFIG = "mqtt_config"
    }

    /**
     * Tries the cached config first, and any error from it, including the missing-cache
     * IllegalArgumentException, falls through to fetching a fresh config. When the HTTPS provider
     * is in use, the soft path completes at once, so no MQTT connection is made.
     */
    fun setup(): Completable {
        return softConnectMqtt().onErrorResumeNext { hardConnectMqtt() }
    }

    private fun hardConnectMqtt(): Completable {
        // Without a logged-in user the hard path completes without fetching or connecting, so
        // setup can succeed while mqttConnection stays unset.
        if (!userAuth.isUserLogin()) {
            return Completable.complete()
        }

        return fetchAndCacheMqttConfig()
            .flatMapCompletable {
                updateAndGet(mqttConnectionFactory.createConnection(context, it)).setup()
            }
    }

    /**
     * Synchronized so the field write and the returned instance stay paired when connects overlap;
     * callers chain setup() on the returned connection.
     */
    @Synchronized
    private fun updateAndGet(instance: MqttConnection?): MqttConnection {
        mqttConnection = instance
        return instance!!
    }

    private fun fetchAndCacheMqttConfig(): Single<MqttConfig> {
        return service.mqttConfig()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { cacheMqttConfig(it) }
    }

    private fun cacheMqttConfig(config: MqttConfig) {
        // Stores config.toString(), which getCachedConfig reads with Gson, so the two depend on
        // that string being JSON for MqttConfig.
        sharedPrefs.put(MQTT_CONFIG, config.toString())
    }

    @Synchronized
    fun softConnectMqtt(): Completable {
        if(useHttpsProvider()) {
            return Completable.complete()
        }


        val cachedConfig = getCachedConfig()
        if (cachedConfig == null) {
            return Completable.error(IllegalArgumentException())
        }

        return updateAndGet(
            mqttConnectionFactory.createConnection(
                context,
                cachedConfig
            )
        ).setup()
    }

    /**
     * Returns null both when nothing is cached and when parsing throws, so a corrupt entry behaves
     * like a missing one and leads setup to the fetch path.
     */
    private fun getCachedConfig(): MqttConfig? {
        return try {
            val string = sharedPrefs.getString(MQTT_CONFIG, null)
            if (string != null) {
                GsonProvider.get().fromJson(string, MqttConfig::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Wraps the log with the user's hashed token and the given type; by default it is sent as slow
     * data and as a sync message.
     */
    fun publishMeasureLog(
        log: PatientLog,
        isSlowData: Boolean = true,
        type: RemotePatientLog.RPMLogType = RemotePatientLog.RPMLogType.SYNC_MESSAGE
    ): Single<Boolean> {
        val remotePatientLog = RemotePatientLog(log, userAuth.getHashedToken(), type)
        return publishPatientLog(remotePatientLog, isSlowData)
    }

    /**
     * Checks run in order: a forced phone line wins and never falls back to the network; otherwise
     * a connection is required, and then the HTTPS provider or MQTT is picked. Example: mode FORCE
     * with no connectible line gives the phone-line error even while Wi-Fi is up.
     */
    fun publishPatientLog(
        remotePatientLog: RemotePatientLog,
        isSlowData: Boolean = true
    ): Single<Boolean> {
        val isPhoneLineReady = isPhoneLineReady()
        if (isForcedPhoneLine()) {
            return if (isPhoneLineReady) {
                phoneLineService.publishMeasureLog(remotePatientLog, isSlowData)
                    .map { it == SerialResponseCode.ACK.code }
            } else {
                Single.error(IllegalStateException("The phone line is not ready."))
            }
        }

        // An MQTT link reporting connected counts as a connection even when the device check finds
        // none.
        val hasConnection = CoreDeviceHelper.hasConnection(context) || isConnected()
        val useHttpsProvider = useHttpsProvider()

        DLog.ic(TAG, "publishPatientLog isConnectionReady=$hasConnection useHttpsProvider=$useHttpsProvider")

        if (hasConnection) {
            return when (useHttpsProvider) {
                true -> httpsProviderService.publishPatientLog(remotePatientLog)
                false -> {
                    if (mqttConnection == null) {
                        return Single.error(IllegalStateException("Please prepare the MQTT connection to continue."))
                    }
                    mqttConnection!!.enqueueMessageForSending(remotePatientLog.toString())
                }
            }
        }

        return Single.error(IllegalStateException("The network is not ready."))
    }

    private fun isForcedPhoneLine(): Boolean {
        // A missing wired config means the phone line is not forced.
        val wiredConnectionConfig = getWiredConnectionConfig() ?: return false
        return wiredConnectionConfig.mode == ConnectionMode.FORCE
    }

    private fun getWiredConnectionConfig(): WiredConnectionConfig? = sharedPrefs.get("wired_connection_config", WiredConnectionConfig::class.java, null)

    fun useHttpsProvider(): Boolean {
        return httpsProviderService.useHttpsProvider()
    }

    private fun isPhoneLineReady(): Boolean {
        val isAllowedOnThisDevice = EnvironmentHelper.isSupportPhoneLine()
        // All three must hold: the wired flag in prefs, a connectible line, and device support.
        return useWiredConnection() && phoneLineService.hasConnectibleLine() && isAllowedOnThisDevice
    }

    private fun useWiredConnection(): Boolean {
        return sharedPrefs.getBoolean("using_wired_connection", false)
    }

    fun isConnected(): Boolean {
        return mqttConnection?.isConnected() ?: false
    }

    /**
     * HTTPS emits a single true and completes, and a missing connection emits a single false.
     * Otherwise each status change maps to whether it is CONNECTED, keeping only the latest under
     * backpressure. A connection created after this call is not seen by a Flowable already
     * returned.
     */
    fun listenForConnectedStatus(): Flowable<Boolean> {
        if(useHttpsProvider()) {
            return Single.just(true).toFlowable()
        }

        if (mqttConnection == null) {
            return Single.just(false).toFlowable()
        }

        return mqttConnection!!.listenConnection()
            .map { it == ConnectionStatus.CONNECTED }
            .toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Disconnects the current connection, if any, first; defer holds off creating the new one
     * until the disconnect completes. The config is cached only after setup completes, so a config
     * that fails to connect does not replace the cached one.
     */
    fun updateConnection(config: MqttConfig): Completable {
        return (mqttConnection?.disconnect() ?: Completable.complete())
            .andThen(
                Completable.defer {
                    updateAndGet(mqttConnectionFactory.createConnection(context, config)).setup()
                }
            )
            .doOnComplete { cacheMqttConfig(config) }
    }

    /**
     * Runs setup on the io scheduler without keeping the subscription; errors are logged and then
     * swallowed, so callers get no failure signal.
     */
    fun setupAsync() {
        setup()
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                DLog.i(TAG, "Provider service setup successful")
            }.doOnError { e ->
                DLog.e(TAG, "Provider service setup failed", e)
            }
            .onErrorComplete()
            .subscribe()
    }

    fun checkUsbSerialSetup() = phoneLineService.checkUsbSerialSetup()

    /**
     * Publish errors propagate, and the boolean result is not checked: any emitted value yields a
     * copy of the log with syncPending cleared. The stored record is not updated here, and log.log
     * must be non-null.
     */
    fun syncLogWithoutCheck(
        log: LocalPatientLog,
        type: RemotePatientLog.RPMLogType,
        hashedToken: String,
    ): Single<LocalPatientLog> {
        val remotePatientLog = RemotePatientLog(log.log!!, hashedToken, type)

        DLog.i(TAG, "syncLogWithoutCheck log=$log")
        DLog.i(TAG, "syncLogWithoutCheck remotePatientLog=$remotePatientLog")
        return publishPatientLog(remotePatientLog)
            .subscribeOn(Schedulers.io())
            .map {
                val newLog = LocalPatientLog(log)
                newLog.syncPending = false
                newLog
            }
    }

    /**
     * Publish errors become false. Only a true result updates the stored sync status by id; false
     * fails the Completable, so callers see every unsent log as an error.
     */
    fun syncLog(
        log: LocalPatientLog,
        hashedToken: String,
    ): Completable {
        DLog.i(TAG, "syncLog log=$log START")
        val remotePatientLog = RemotePatientLog(
            log.log!!,
            hashedToken,
            RemotePatientLog.RPMLogType.SYNC_MESSAGE
        )
        return publishPatientLog(remotePatientLog)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { false }
            .map {
                val newLog = LocalPatientLog(log)
                newLog.syncPending = false
                it
            }.flatMapCompletable {
                DLog.i(TAG, "syncLog log=$log Completable with $it")
                if (it) {
                    healthLogRepo.updateSyncStatus(log.id).ignoreElement()
                } else {
                    Completable.error(Throwable("publishPatientLog not success!"))
                }
            }
    }
}
