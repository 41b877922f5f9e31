// Stand-in for info.mqtt.android.service.MqttAndroidClient (the Android MQTT service client, not
// served): the app uses it as a paho IMqttAsyncClient, so it hands everything on to the served
// paho mqttv3 MqttAsyncClient, which talks to the broker directly, keeping in-flight state in memory.
package info.mqtt.android.service;

import android.content.Context;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient extends MqttAsyncClient {
    public MqttAndroidClient(Context context, String serverURI, String clientId) throws MqttException {
        // Context is ignored; the library binds its MqttService with it.
        super(serverURI, clientId, new MemoryPersistence());
    }
}
