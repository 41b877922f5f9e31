/*
 * Keeps only the ECG entries dated after the device's last sync and emits them one by one. If none
 * are newer, it throws AlreadySyncedException instead of completing empty.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.devices.device_api.holter.bean.EcgBean
import com.obvero.core.devices.device_api.holter.format.EcgInfo
import com.obvero.core.exceptions.AlreadySyncedException

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class EcgBeanFilter(
    private val fragment: SyncHolterFragment,
) : Function<EcgInfo, ObservableSource<out EcgBean>> {
    override fun apply(info: EcgInfo): ObservableSource<out EcgBean> {
        val newItems = info.ecg.filter {
            // The comparison is strict, so with lastSync 1000 the entries 900, 1000 and 1100 leave
            // only 1100. A null mDevice throws here once any entry is checked.
            fragment.vm.mDevice!!.lastSync < it.date.time
        }
        if (newItems.isEmpty()) throw AlreadySyncedException()
        return Observable.fromIterable(newItems)
    }
}
