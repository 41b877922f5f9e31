/*
 * Creates an MqttConnectionImpl from a context and broker config and returns it as the
 * MqttConnection interface, so callers depend only on that interface.
 */
package com.obvero.rpm.network

import android.content.Context
import com.obvero.core.data.api.response.MqttConfig
import com.obvero.core.interfaces.MqttConnection
import javax.inject.Inject

class MqttConnectionFactory @Inject constructor() {
    fun createConnection(context: Context, config: MqttConfig): MqttConnection {
        return MqttConnectionImpl(context, config)
    }
}
