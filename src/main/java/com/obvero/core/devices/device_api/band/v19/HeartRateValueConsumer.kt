/*
 * Turns each heart rate packet into a successful HeartRate result stamped with the current time.
 * It logs the raw bytes and pushes the result to the emitter.
 */
package com.obvero.core.devices.device_api.band.v19

import com.obvero.omh.schema.HeartRate

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

import kotlin.Result

import timber.log.Timber

internal class HeartRateValueConsumer(
    private val band: V19IBand,
    private val emitter: ObservableEmitter<Result<HeartRate>>
) : Consumer<ByteArray> {
    override fun accept(value: ByteArray) {
        Timber.d(V19IBand.arrToHexStr(value))
        // Byte 1 is read unsigned, so a byte of -76 becomes 180 instead of a negative rate.
        val heartRate = value[1].toInt() and 0xff
        emitter.onNext(
            Result.success(
                band.heartRateBuilder(
                    heartRate,
                    System.currentTimeMillis()
                )
            )
        )
    }
}
