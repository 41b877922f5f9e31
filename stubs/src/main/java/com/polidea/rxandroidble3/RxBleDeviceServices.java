// Stand-in for RxAndroidBle 3's RxBleDeviceServices: the GATT services discovered on a connected
// device.
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import com.polidea.rxandroidble3.exceptions.BleCharacteristicNotFoundException;
import io.reactivex.rxjava3.core.Single;
import java.util.List;
import java.util.UUID;

public class RxBleDeviceServices {
    private final List<BluetoothGattService> services;

    RxBleDeviceServices(List<BluetoothGattService> services) {
        this.services = services;
    }

    /** Emits the first characteristic with the UUID in any service, or BleCharacteristicNotFoundException. */
    public Single<BluetoothGattCharacteristic> getCharacteristic(UUID characteristicUuid) {
        return Single.fromCallable(() -> {
            for (BluetoothGattService s : services) {
                BluetoothGattCharacteristic c = s.getCharacteristic(characteristicUuid);
                if (c != null) return c;
            }
            throw new BleCharacteristicNotFoundException(characteristicUuid);
        });
    }
}
