// Stand-in for RxAndroidBle 3's BleCharacteristicNotFoundException: no discovered service of the
// connected device has the characteristic asked for.
package com.polidea.rxandroidble3.exceptions;

import java.util.UUID;

public class BleCharacteristicNotFoundException extends BleException {
    public BleCharacteristicNotFoundException(UUID uuid) {
        super("Characteristic not found with UUID " + uuid);
    }
}
