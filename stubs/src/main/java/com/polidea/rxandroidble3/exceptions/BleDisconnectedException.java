// Stand-in for RxAndroidBle 3's BleDisconnectedException: the link to a device went down; state is
// the GATT status Android reported with the disconnection (e.g. 8 timeout, 19 peer, 22 local host).
package com.polidea.rxandroidble3.exceptions;

public class BleDisconnectedException extends BleException {
    public final String bluetoothDeviceAddress;
    public final int state;

    public BleDisconnectedException(String bluetoothDeviceAddress, int state) {
        super("Disconnected from " + bluetoothDeviceAddress + " with status " + state);
        this.bluetoothDeviceAddress = bluetoothDeviceAddress;
        this.state = state;
    }
}
