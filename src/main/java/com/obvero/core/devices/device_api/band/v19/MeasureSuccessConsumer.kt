/*
 * Success handler for a measurement. It turns the finished Measure into one MeasureRecord, emits
 * it and completes, then releases the band's connection and background subscriptions.
 */
package com.obvero.core.devices.device_api.band.v19

import com.obvero.core.data.model.MeasureRecord

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Succeeded to a measurement
 */
class MeasureSuccessConsumer(
    private val emitter: ObservableEmitter<MeasureRecord>,
    private val band: V19IBand,
) : Consumer<V19IBand.Measure> {

    override fun accept(measure: V19IBand.Measure) {
        val pulse = measure.pulse
        val spo2h = measure.spo2h
        val lowHigh = measure.lowHigh

        // lowHigh must be set at this point. A null lowHigh throws at !! before anything is
        // emitted, so the emitter neither gets a record nor completes.
        emitter.onNext(
            MeasureRecord.buildFromV19Measure(
                pulse, spo2h, lowHigh!!.low, lowHigh.high
            )
        )
        emitter.onComplete()

        // Cleanup runs only after the record has been emitted and the emitter completed.
        band.mRxBleConnection = null
        band.backgroundDisposables.clear()
    }
}
