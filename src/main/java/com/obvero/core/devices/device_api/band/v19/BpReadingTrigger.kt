/*
 * Logs the reply to the start command as hex, then subscribes to the band's blood pressure read.
 * It resubscribes each time that read completes, so readings keep coming until an error or
 * disposal.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class BpReadingTrigger(
    private val band: V19IBand
) : Function<ByteArray, ObservableSource<out V19IBand.LowHigh>> {

    override fun apply(bloodPressureBytes: ByteArray): ObservableSource<out V19IBand.LowHigh> {
        Timber.i(V19IBand.arrToHexStr(bloodPressureBytes))
        return band.getBloodPressure().toObservable()
            .repeat()
            .doOnNext(BpLowHighLogger(band))
    }

}
