/*
 * flatMap-style mapper that turns one emitted list of daily check items into a stream of its
 * elements in order. An empty list completes without emitting.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.devices.device_api.holter.format.DailyCheckItem

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object DailyCheckItemsFlattener : Function<List<DailyCheckItem>, ObservableSource<out DailyCheckItem>> {
    override fun apply(it: List<DailyCheckItem>): ObservableSource<out DailyCheckItem> =
        Observable.fromIterable(it)
}
