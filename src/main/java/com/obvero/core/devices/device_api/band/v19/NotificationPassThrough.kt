/*
 * Identity function used with flatMap. It flattens the inner Observable that setupNotification
 * emits into the individual notification payloads.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object NotificationPassThrough : Function<Observable<ByteArray>, ObservableSource<out ByteArray>> {
    override fun apply(observable: Observable<ByteArray>): ObservableSource<out ByteArray> {
        return observable
    }
}
