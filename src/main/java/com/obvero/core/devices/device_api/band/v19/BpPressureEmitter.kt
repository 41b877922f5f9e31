/*
 * Builds a BloodPressure from each LowHigh reading through the band, stamped with the current time
 * in epoch milliseconds, and emits it as a successful Result.
 */
package com.obvero.core.devices.device_api.band.v19

import com.obvero.omh.schema.BloodPressure
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class BpPressureEmitter(
    private val band: V19IBand,
    private val emitter: ObservableEmitter<Result<BloodPressure>>
) : Consumer<V19IBand.LowHigh> {

    override fun accept(lowHigh: V19IBand.LowHigh) {
        val bloodPressure = band.bloodPressureBuilder(lowHigh, System.currentTimeMillis())
        emitter.onNext(Result.success(bloodPressure))
    }

}
