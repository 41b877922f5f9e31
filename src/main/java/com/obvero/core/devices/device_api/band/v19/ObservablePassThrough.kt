/*
 * Identity function for flatMap. It returns the given Observable of byte arrays unchanged so its
 * items are flattened into the outer stream. NotificationSetupStep uses it.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object ObservablePassThrough : Function<Observable<ByteArray>, ObservableSource<out ByteArray>> {
    override fun apply(observable: Observable<ByteArray>): ObservableSource<out ByteArray> {
        return observable
    }
}
