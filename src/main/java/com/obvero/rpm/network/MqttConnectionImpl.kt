/*
 * Wraps an Android MQTT client as an Rx-based MqttConnection that connects over TLS with
 * certificates from the config, publishes text messages to one topic and reports connection
 * status. The client is built once, at construction, with this object as its callback. connect
 * must succeed before enqueueMessageForSending is called, because sending fails at once while
 * disconnected. Every status change goes through notifyChangeStatus, which keeps a plain field and
 * a BehaviorSubject in step. Status comes both from the connect and disconnect listeners and from
 * the client's callbacks for lost links, reconnects, arrivals and deliveries.
 */
package com.obvero.rpm.network

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.obvero.core.data.api.response.MqttConfig
import com.obvero.core.data.model.ConnectionStatus
import com.obvero.core.data.model.ConnectionStatus.CONNECTED
import com.obvero.core.data.model.ConnectionStatus.CONNECTING
import com.obvero.core.data.model.ConnectionStatus.DISCONNECTED
import com.obvero.core.data.model.ConnectionStatus.DISCONNECTING
import com.obvero.core.data.model.ConnectionStatus.ERROR
import com.obvero.core.helper.DLog
import com.obvero.core.helper.SslUtils
import com.obvero.core.interfaces.MqttConnection
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.UUID
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import timber.log.Timber

class MqttConnectionImpl(
    @ApplicationContext val context: Context,
    private val mqttConfig: MqttConfig,
    mqttClientFactory: MqttClientFactory = MqttClientFactory()
) :
    MqttConnection, MqttCallbackExtended {

    /**
     * A random id for each instance, so each connection gives the broker a different client id.
     */
    private var clientId = "android-" + UUID.randomUUID()

    /**
     * Starts at DISCONNECTED and replays the latest status to each new subscriber of
     * listenConnection.
     */
    private val connectionStatusSubject = BehaviorSubject.createDefault(DISCONNECTED)

    /**
     * Mirrors the subject's last value; disconnect reads it so a failed disconnect can restore the
     * earlier status.
     */
    private var connectionStatus: ConnectionStatus = DISCONNECTED
    /**
     * The topic for every publish; it falls back to "vital_sign" when the config gives none.
     */
    private val routingKey = mqttConfig.routingKey ?: "vital_sign"

    /**
     * Created eagerly, so a null mqttUri in the config throws during construction.
     */
    @VisibleForTesting
    internal var mqttClient: IMqttAsyncClient? =
        mqttClientFactory.createClient(
                context, mqttConfig.mqttUri!!, clientId
        ).also {
            // Registering this object sends the client's lost-connection, reconnect and delivery
            // callbacks into notifyChangeStatus.
            it.setCallback(this)
        }
    /**
     * Connect to the MQTT service and wait for the connection to be established
     * @return Completable
     */
    override fun setup(): Completable {
        return connect()
    }

    /**
     * Connect to the MQTT service
     * @return Completable
     */
    override fun connect(): Completable {
        if (mqttClient == null) return Completable.error(IllegalArgumentException("mqtt client is not initialized"))
        // An already-connected client is not connected again, but CONNECTED is emitted again so
        // listeners still get the current state.
        if (mqttClient?.isConnected == true) {
            Timber.d("MQTT: Already connected")
            notifyChangeStatus(CONNECTED)
            return Completable.complete()
        }
        // The try catches failures while building options, such as a null password, and reports
        // ERROR instead of throwing.
        return try {
            val connectionOptions = connectionOptions()
            // CONNECTING is emitted as soon as connect() is called, before anything subscribes;
            // the real connect runs only when the Completable is subscribed.
            notifyChangeStatus(CONNECTING)

            Completable.create {
                mqttClient?.connect(connectionOptions, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken) {
                        notifyChangeStatus(CONNECTED)
                        // The offline buffer options are set again after each successful connect
                        // through this method.
                        configClient()
                        it.onComplete()
                    }

                    override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable?) {
                        notifyChangeStatus(ERROR)
                        // tryOnError avoids the global error handler if the subscriber has already
                        // been disposed.
                        it.tryOnError(exception ?: IllegalStateException("MQTT: connect failed"))
                    }
                })
            }
        } catch (e: Exception) {
            notifyChangeStatus(ERROR)
            Completable.error(e)
        }
    }

    /**
     * Disconnect from the MQTT service
     * @return Completable
     */
    override fun disconnect(): Completable {
        return if (mqttClient?.isConnected == true) {
            // Kept so that a failed disconnect restores the status that held before DISCONNECTING.
            val previousStatus = connectionStatus
            notifyChangeStatus(DISCONNECTING)
            Completable.create {
                // 30 is the quiesce timeout in milliseconds, which lets work in flight finish
                // before the disconnect.
                mqttClient?.disconnect(30, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken) {
                        mqttClient!!.close()
                        notifyChangeStatus(DISCONNECTED)
                        it.onComplete()
                    }

                    override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable?) {
                        notifyChangeStatus(previousStatus)
                        it.tryOnError(exception ?: IllegalStateException("disconnect failed"))
                    }
                })
            }
        } else Completable.complete()
    }

    internal fun configClient() {
        // Up to 100 messages are held in memory, not persisted, while offline; when the buffer is
        // full the oldest are dropped so new ones still fit.
        val disconnectedBufferOptions = DisconnectedBufferOptions().apply {
            isBufferEnabled = true
            bufferSize = 100
            isPersistBuffer = false
            isDeleteOldestMessages = true
        }
        mqttClient?.setBufferOpts(disconnectedBufferOptions)
    }

    private fun connectionOptions(): MqttConnectOptions {
        return MqttConnectOptions().apply {
            // The URI used to create the client is the only server given.
            serverURIs = arrayOf(mqttConfig.mqttUri!!)
            userName = mqttConfig.username
            password = mqttConfig.password!!.toCharArray()
            // The timeout is in seconds, so a connect attempt waits up to two minutes.
            connectionTimeout = 120
            maxInflight = 200
            // With automatic reconnect the client restores the link itself, and connectComplete
            // then reports CONNECTED.
            isAutomaticReconnect = true
            isHttpsHostnameVerificationEnabled = true
            // The socket factory is built from the config's caCert and p12Cert, with CERT_PASSWORD
            // as the certificate password.
            socketFactory = SslUtils.getSocketFactory(
                mqttConfig.caCert, mqttConfig.p12Cert, CERT_PASSWORD)
        }
    }

    /**
     * Publish a message to the routing key. Fails if the client is not connected
     * @param message String
     * @return Single<Boolean>
     */
    override fun enqueueMessageForSending(message: String): Single<Boolean> {
        // Connectedness is checked when the Single is built; while disconnected it fails at once
        // with "client is not ready".
        return if (mqttClient?.isConnected == true) {
            Single.create { emitter ->
                val mqttMessage = MqttMessage(message.toByteArray())
                // The message uses MqttMessage defaults, and success means the client's publish
                // action completed.
                mqttClient?.publish(routingKey, mqttMessage, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken) {
                        emitter.onSuccess(true)
                    }

                    override fun onFailure(
                        asyncActionToken: IMqttToken,
                        exception: Throwable?
                    ) {
                        emitter.tryOnError(
                            exception ?: IllegalStateException("publish message failed")
                        )
                    }
                })
            }
        } else Single.error(IllegalStateException("client is not ready"))
    }

    /**
     * Listen to the connection status
     * @return Observable<ConnectionStatus>
     */
    override fun listenConnection(): Observable<ConnectionStatus> {
        return connectionStatusSubject
    }

    /**
     * Check if the client is connected
     * @return Boolean
     */
    override fun isConnected(): Boolean {
        return mqttClient?.isConnected == true
    }

    @VisibleForTesting
    internal fun notifyChangeStatus(status: ConnectionStatus) {
        // Only real changes are logged, but every call emits again, so subscribers may see the
        // same status several times in a row.
        if (status != connectionStatus) {
            DLog.ic("MQTTImpl", "MQTT: connection status change: $status")
        }
        connectionStatusSubject.onNext(status)
        connectionStatus = status
    }

    /**
     * Called when the link drops; with automatic reconnect on, connectComplete later switches the
     * status back to CONNECTED.
     */
    override fun connectionLost(cause: Throwable?) {
        notifyChangeStatus(DISCONNECTED)
    }

    /**
     * Any arrival or delivery shows the link is up, so CONNECTED is emitted again.
     */
    override fun messageArrived(topic: String, message: MqttMessage) {
        notifyChangeStatus(CONNECTED)
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {
        notifyChangeStatus(CONNECTED)
    }

    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
        notifyChangeStatus(CONNECTED)
    }

    companion object {
        /**
         * The certificate password that connectionOptions passes to SslUtils.getSocketFactory.
         */
        const val CERT_PASSWORD = ""
    }
}
