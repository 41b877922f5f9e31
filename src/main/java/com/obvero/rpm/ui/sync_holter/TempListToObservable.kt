/*
 * Rx flatMap function that turns a list of temperature items into an Observable that emits each
 * item in list order; an empty list completes without emitting anything.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.devices.device_api.holter.format.TempItem

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object TempListToObservable : Function<List<TempItem>, ObservableSource<out TempItem>> {
    @Throws(Throwable::class)
    override fun apply(it: List<TempItem>): ObservableSource<out TempItem> {
        return Observable.fromIterable(it)
    }
}
