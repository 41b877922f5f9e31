// Stand-in for RxAndroidBle 3's RxBleCustomOperation: work on the raw BluetoothGatt that runs in the
// connection's operation queue (no other GATT operation runs until its Observable terminates).
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothGatt;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

public interface RxBleCustomOperation<T> {
    /**
     * Receives the RxBleConnection, where RxAndroidBle passes an RxBleGattCallback.
     */
    Observable<T> asObservable(BluetoothGatt bluetoothGatt, RxBleConnection connection, Scheduler scheduler);
}
