// Stand-in for RxAndroidBle 3's RxBleConnection: the GATT operations the app runs on a connected
// device. Implemented over Android's BluetoothGatt by GattConnection.
package com.polidea.rxandroidble3;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public interface RxBleConnection {
    enum RxBleConnectionState { CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED }

    /** The current ATT MTU (23 until a larger one is negotiated). */
    int getMtu();

    /** The device's services, discovered when the connection was set up. */
    Single<RxBleDeviceServices> discoverServices();

    Single<byte[]> readCharacteristic(UUID characteristicUuid);

    /** Emits the bytes written once the device has acknowledged the write. */
    Single<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data);

    Single<byte[]> readDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid);

    Completable writeDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, byte[] data);

    /**
     * Emits, once notifications are on, an Observable of the characteristic's values. Disposing
     * switches them off again.
     */
    Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid);

    Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid, NotificationSetupMode mode);

    Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid, NotificationSetupMode mode);

    Single<Integer> requestMtu(int mtu);

    Single<Integer> readRssi();

    /** Runs the operation in the queue of GATT operations and emits its items when it has finished. */
    <T> Observable<T> queue(RxBleCustomOperation<T> operation);

    /** Asks for a connection priority and completes after the given delay, when it has taken effect. */
    Completable requestConnectionPriority(int priority, long delay, TimeUnit unit);
}
