/*
 * Builds an Android MQTT client for a given broker URI and client id; MqttConnectionImpl calls it
 * once, when it is constructed.
 */
package com.obvero.rpm.network

import android.content.Context
import info.mqtt.android.service.MqttAndroidClient

open class MqttClientFactory {

    fun createClient(context: Context, mqttUri: String, clientId: String): MqttAndroidClient {
        return MqttAndroidClient(
            context,
            mqttUri,
            clientId
        )
    }

}
