// Stand-in for RxAndroidBle 3's RxBleDevice: a BLE peripheral by MAC address, connected through
// Android's BluetoothDevice.connectGatt. Subscribers of establishConnection share one GATT link,
// which is closed when the last of them disposes.
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Build;
import com.polidea.rxandroidble3.RxBleConnection.RxBleConnectionState;
import com.polidea.rxandroidble3.exceptions.BleGattException;
import io.reactivex.rxjava3.core.Observable;

public class RxBleDevice {
    final Context context;
    private final BluetoothDevice bluetoothDevice;
    private volatile RxBleConnectionState state = RxBleConnectionState.DISCONNECTED;
    private Observable<RxBleConnection> connection;

    RxBleDevice(Context context, BluetoothDevice bluetoothDevice) {
        this.context = context;
        this.bluetoothDevice = bluetoothDevice;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public String getMacAddress() {
        return bluetoothDevice.getAddress();
    }

    /** The advertised name, or null when it is unknown or Bluetooth permission is missing. */
    public String getName() {
        try {
            return bluetoothDevice.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    public RxBleConnectionState getConnectionState() {
        return state;
    }

    void setState(RxBleConnectionState state) {
        this.state = state;
    }

    /**
     * Connects (with autoConnect, Android waits for the device to come in range) and emits the
     * connection once its services are discovered; errors with BleDisconnectedException when the
     * link goes down.
     */
    public synchronized Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        // Later subscribers share the open link through replay(1).refCount(), whereas RxAndroidBle
        // fails a second subscription with BleAlreadyConnectedException while a connection is
        // open.
        if (connection == null) {
            connection = Observable.<RxBleConnection>create(emitter -> {
                        state = RxBleConnectionState.CONNECTING;
                        GattConnection c = new GattConnection(this, emitter);
                        emitter.setCancellable(c::close);
                        BluetoothGatt gatt = Build.VERSION.SDK_INT >= 23
                                ? bluetoothDevice.connectGatt(context, autoConnect, c, BluetoothDevice.TRANSPORT_LE)
                                : bluetoothDevice.connectGatt(context, autoConnect, c);
                        if (gatt == null) emitter.tryOnError(new BleGattException(-1, "Connecting"));
                        else c.setGatt(gatt);
                    })
                    .doFinally(() -> {
                        synchronized (this) {
                            connection = null;
                        }
                    })
                    .replay(1).refCount();
        }
        return connection;
    }
}
