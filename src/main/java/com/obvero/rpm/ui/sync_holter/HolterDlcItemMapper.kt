/*
 * Maps a HolterEcgRecord to a HolterHistoryItem that keeps its time and face. It always uses the
 * dlc_l drawable, whatever the record's type.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.devices.device_api.holter.HolterEcgRecord
import com.obvero.rpm.R

import io.reactivex.rxjava3.functions.Function

internal object HolterDlcItemMapper : Function<HolterEcgRecord, HolterHistoryItem> {
    override fun apply(it: HolterEcgRecord): HolterHistoryItem =
        HolterHistoryItem(it.time, it.face, R.drawable.dlc_l)
}
