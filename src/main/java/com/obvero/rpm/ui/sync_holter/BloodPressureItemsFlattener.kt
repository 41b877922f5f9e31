/*
 * flatMap-style mapper that turns one emitted list of blood pressure items into a stream of its
 * elements in list order. An empty list emits nothing and completes.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.devices.device_api.holter.format.BloodPressureItem

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object BloodPressureItemsFlattener : Function<List<BloodPressureItem>, ObservableSource<out BloodPressureItem>> {
    override fun apply(it: List<BloodPressureItem>): ObservableSource<out BloodPressureItem> =
        Observable.fromIterable(it)
}
