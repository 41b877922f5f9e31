/*
 * flatMap-style mapper that turns one emitted list of glucose items into a stream of its elements
 * in order. An empty list simply completes.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.devices.device_api.holter.format.GlucoseItem

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object GlucoseItemsFlattener : Function<List<GlucoseItem>, ObservableSource<out GlucoseItem>> {
    override fun apply(it: List<GlucoseItem>): ObservableSource<out GlucoseItem> =
        Observable.fromIterable(it)
}
