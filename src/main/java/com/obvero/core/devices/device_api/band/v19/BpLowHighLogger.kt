/*
 * For each LowHigh reading, logs and clears the band's cycleDisposables; the reading itself is not
 * used.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class BpLowHighLogger(
    private val band: V19IBand
) : Consumer<V19IBand.LowHigh> {

    override fun accept(it: V19IBand.LowHigh) {
        Timber.i("Next")
        band.cycleDisposables.clear()
    }

}
