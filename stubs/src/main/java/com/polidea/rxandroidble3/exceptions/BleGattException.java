// Stand-in for RxAndroidBle 3's BleGattException: a GATT operation could not start or ended with a
// status other than GATT_SUCCESS (status -1 when Android refused to start it).
package com.polidea.rxandroidble3.exceptions;

public class BleGattException extends BleException {
    private final int status;

    /**
     * Takes an operation name, where RxAndroidBle takes a BluetoothGatt and a
     * BleGattOperationType.
     */
    public BleGattException(int status, String operation) {
        super(operation + " failed with GATT status " + status);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
