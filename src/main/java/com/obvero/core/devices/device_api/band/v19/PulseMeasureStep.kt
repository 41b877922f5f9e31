/*
 * Takes a pulse value, logs it, reads Spo2h from the band, and maps the result through
 * MeasureResult built with that pulse.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

class PulseMeasureStep(
    private val band: V19IBand,
) : Function<Int, SingleSource<out V19IBand.Measure>> {
    override fun apply(pulse: Int): SingleSource<out V19IBand.Measure> {
        Timber.i("Pulse $pulse")
        val spo2hMeasureStream = band.getSPO2H()
            .map(MeasureResult(pulse))
        // The band's spo2hDisposables are logged by size and cleared when the stream finishes,
        // fails or is disposed.
        return spo2hMeasureStream.doFinally {
            Timber.i("spo2hDisposables " + band.spo2hDisposables.size())
            band.spo2hDisposables.clear()
        }
    }
}
