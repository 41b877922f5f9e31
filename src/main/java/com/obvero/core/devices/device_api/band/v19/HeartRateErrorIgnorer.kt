/*
 * Error handler that accepts any throwable and does nothing with it.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Consumer

internal object HeartRateErrorIgnorer : Consumer<Throwable> {
    override fun accept(value: Throwable) {
    }
}
