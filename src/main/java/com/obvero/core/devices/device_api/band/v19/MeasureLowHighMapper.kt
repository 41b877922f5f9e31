/*
 * Builds a new Measure that keeps the captured measure's pulse and spo2h and takes its blood
 * pressure pair from the incoming LowHigh.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Function

class MeasureLowHighMapper(
    private val measure: V19IBand.Measure,
) : Function<V19IBand.LowHigh, V19IBand.Measure> {
    override fun apply(lowHigh: V19IBand.LowHigh): V19IBand.Measure {
        return V19IBand.Measure(measure.pulse, measure.spo2h, lowHigh)
    }
}
