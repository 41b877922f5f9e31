/*
 * Narrows a list of daily check items to those dated after the device's last sync, keeping their
 * order. It throws AlreadySyncedException when none remain, including for an empty input.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.devices.device_api.holter.format.DailyCheckItem
import com.obvero.core.exceptions.AlreadySyncedException

import io.reactivex.rxjava3.functions.Function

internal class NewDailyCheckItemsFilter(
    private val fragment: SyncHolterFragment,
) : Function<List<DailyCheckItem>, List<DailyCheckItem>> {
    override fun apply(items: List<DailyCheckItem>): List<DailyCheckItem> {
        // Equal timestamps count as synced: with lastSync 1000, items at 1000 and 1200 leave only
        // 1200.
        val newItems = items.filter { fragment.vm.mDevice!!.lastSync < it.date.time }
        if (newItems.isEmpty()) throw AlreadySyncedException()
        return newItems
    }
}
