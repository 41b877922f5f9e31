/*
 * Adapts SyncHolterFragment.handleHolterDlcFile to SingleItemHandler, so each DailyCheckItem
 * becomes a HolterHistoryItem through the Single that the fragment builds.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.devices.device_api.holter.format.DailyCheckItem
import com.obvero.core.helper.rxjava.SingleItemHandler

import io.reactivex.rxjava3.core.Single

class DailyCheckItemHandler internal constructor(
    private val fragment: SyncHolterFragment,
) : SingleItemHandler<DailyCheckItem, HolterHistoryItem> {
    override fun processItem(item: DailyCheckItem): Single<HolterHistoryItem> =
        fragment.handleHolterDlcFile(item)
}
