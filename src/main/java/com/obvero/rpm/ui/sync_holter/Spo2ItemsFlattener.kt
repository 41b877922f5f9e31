/*
 * flatMap-style mapper that turns one emitted list of SpO2 items into a stream of its elements in
 * order. An empty list just completes.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.devices.device_api.holter.format.SPO2Item

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object Spo2ItemsFlattener : Function<List<SPO2Item>, ObservableSource<out SPO2Item>> {
    override fun apply(it: List<SPO2Item>): ObservableSource<out SPO2Item> =
        Observable.fromIterable(it)
}
