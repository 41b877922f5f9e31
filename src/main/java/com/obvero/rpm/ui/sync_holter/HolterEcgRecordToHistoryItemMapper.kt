/*
 * Maps a HolterEcgRecord to a HolterHistoryItem that keeps its time and face, with a drawable
 * chosen by the record's drawableMeasureType().
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.devices.device_api.holter.HolterEcgRecord

import io.reactivex.rxjava3.functions.Function

internal object HolterEcgRecordToHistoryItemMapper : Function<HolterEcgRecord, HolterHistoryItem> {
    override fun apply(it: HolterEcgRecord): HolterHistoryItem =
        HolterHistoryItem(it.time, it.face, it.drawableMeasureType())
}
