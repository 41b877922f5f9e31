/*
 * On a scan result it logs the device's MAC and completes the Completable.
 */
package com.obvero.core.devices.device_api.band.v19

import com.polidea.rxandroidble3.scan.ScanResult

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal class DeviceReadyComplete(private val emitter: CompletableEmitter, private val band: V19IBand) : Consumer<ScanResult> {
    override fun accept(scanResult: ScanResult) {
        Timber.i(scanResult.bleDevice.macAddress)
        emitter.onComplete()
        // Clearing disposes every subscription held in deviceReadyDisposables, so no later scan
        // result reaches this emitter.
        band.deviceReadyDisposables.clear()
    }
}
