/*
 * Returns the given notification Observable as is, so flatMap over setupNotification emits each
 * heart rate packet itself, not nested Observables.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object HrNotificationPassThrough : Function<Observable<ByteArray>, ObservableSource<out ByteArray>> {
    override fun apply(observable: Observable<ByteArray>): ObservableSource<out ByteArray> = observable
}
