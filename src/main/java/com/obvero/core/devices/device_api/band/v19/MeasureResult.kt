package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Function

internal class MeasureResult(private val pulse: Int) : Function<Int, V19IBand.Measure> {
    /**
     * Pairs the pulse taken earlier with the new value spo2h.
     */
    override fun apply(spo2h: Int): V19IBand.Measure = V19IBand.Measure(pulse, spo2h)
}
