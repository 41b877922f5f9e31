// Stand-in for RxAndroidBle 3's BleException: the base of the errors the BLE stand-in reports.
package com.polidea.rxandroidble3.exceptions;

public class BleException extends RuntimeException {
    public BleException(String message) {
        super(message);
    }
}
