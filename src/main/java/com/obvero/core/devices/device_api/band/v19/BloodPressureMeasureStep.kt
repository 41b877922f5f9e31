/*
 * Continues a measurement by reading blood pressure from the band and merging the resulting
 * low/high pair into the incoming Measure, keeping its pulse and spo2h.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class BloodPressureMeasureStep(
    private val band: V19IBand,
) : Function<V19IBand.Measure, SingleSource<out V19IBand.Measure>> {

    override fun apply(measure: V19IBand.Measure): SingleSource<out V19IBand.Measure> {
        val pressureMeasureStream = band.getBloodPressure()
            .map(MeasureLowHighMapper(measure))

        // The band's cycleDisposables are cleared when this stream terminates or is disposed.
        return pressureMeasureStream.doFinally {
            band.cycleDisposables.clear()
        }
    }
}
