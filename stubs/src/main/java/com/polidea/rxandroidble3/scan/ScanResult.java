// Stand-in for RxAndroidBle 3's ScanResult: one advertisement seen by a scan, with the device it
// came from, its signal strength and its advertised record (Android's ScanRecord).
package com.polidea.rxandroidble3.scan;

import android.bluetooth.le.ScanRecord;
import com.polidea.rxandroidble3.RxBleDevice;

public class ScanResult {
    private final RxBleDevice bleDevice;
    private final int rssi;
    private final ScanRecord scanRecord;

    public ScanResult(RxBleDevice bleDevice, int rssi, ScanRecord scanRecord) {
        this.bleDevice = bleDevice;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public RxBleDevice getBleDevice() {
        return bleDevice;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Gives Android's ScanRecord, where RxAndroidBle's ScanResult gives its own ScanRecord
     * interface.
     */
    public ScanRecord getScanRecord() {
        return scanRecord;
    }
}
