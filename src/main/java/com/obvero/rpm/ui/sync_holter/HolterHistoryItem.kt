/*
 * Holds one Holter history row: a time passed to the base item, an ECG face, an icon and box
 * values. It also has helpers that format the time and date and expose the face's drawable and
 * tint.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.devices.device_api.holter.HolterEcgFace
import com.obvero.core.helper.LocaleHelper
import com.obvero.rpm.ui.adapter.BaseHistoryItemAdapter

import java.util.Date

class HolterHistoryItem(
    time: Date,
    val face: HolterEcgFace,
    val icon: Int,
    val vs: List<BoxValue> = listOf()
) : BaseHistoryItemAdapter.BaseItem(time) {

    fun getDisplayTime() = LocaleHelper.formatTimeAA(time)

    fun getDisplayDate() = LocaleHelper.formatDate(time)

    fun drawableFaceType() = face.drawable

    fun tintColor() = face.tintColor
}
