// Stand-in for RxAndroidBle 3's ScanSettings: scan mode and callback type of a BLE scan; the scan
// mode goes to Android's scanner, the callback type is applied to the results by RxBleClient.
package com.polidea.rxandroidble3.scan;

public class ScanSettings {
    public static final int SCAN_MODE_LOW_POWER = android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_POWER;
    public static final int SCAN_MODE_BALANCED = android.bluetooth.le.ScanSettings.SCAN_MODE_BALANCED;
    public static final int SCAN_MODE_LOW_LATENCY = android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_LATENCY;
    public static final int CALLBACK_TYPE_ALL_MATCHES = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
    public static final int CALLBACK_TYPE_FIRST_MATCH = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_FIRST_MATCH;

    private final int scanMode;
    private final int callbackType;

    ScanSettings(int scanMode, int callbackType) {
        this.scanMode = scanMode;
        this.callbackType = callbackType;
    }

    public int getScanMode() {
        return scanMode;
    }

    public int getCallbackType() {
        return callbackType;
    }

    public static class Builder {
        private int scanMode = SCAN_MODE_LOW_POWER;
        private int callbackType = CALLBACK_TYPE_ALL_MATCHES;

        public Builder setScanMode(int scanMode) {
            // Takes any value, where RxAndroidBle's builder throws IllegalArgumentException for an
            // unknown scan mode.
            this.scanMode = scanMode;
            return this;
        }

        public Builder setCallbackType(int callbackType) {
            // Takes any value; the library throws IllegalArgumentException on an invalid callback
            // type.
            this.callbackType = callbackType;
            return this;
        }

        public ScanSettings build() {
            return new ScanSettings(scanMode, callbackType);
        }
    }
}
