/*
 * Adapts SyncHolterFragment.syncEcgRecorderFile to SingleItemHandler, so each EcgBean becomes a
 * HolterHistoryItem through the Single that the fragment returns.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.devices.device_api.holter.bean.EcgBean
import com.obvero.core.helper.rxjava.SingleItemHandler

import io.reactivex.rxjava3.core.Single

class EcgBeanHandler internal constructor(
    private val fragment: SyncHolterFragment,
) : SingleItemHandler<EcgBean, HolterHistoryItem> {
    override fun processItem(item: EcgBean): Single<HolterHistoryItem> =
        fragment.syncEcgRecorderFile(item)
}
