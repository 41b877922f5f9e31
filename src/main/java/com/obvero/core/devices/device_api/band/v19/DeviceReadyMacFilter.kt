/*
 * Keeps only scan results whose device MAC equals band.macAddress, with letter case ignored.
 */
package com.obvero.core.devices.device_api.band.v19

import com.polidea.rxandroidble3.scan.ScanResult

import io.reactivex.rxjava3.functions.Predicate

internal class DeviceReadyMacFilter(private val band: V19IBand) : Predicate<ScanResult> {
    override fun test(scanResult: ScanResult): Boolean = scanResult.bleDevice.macAddress.equals(band.macAddress, true)
}
