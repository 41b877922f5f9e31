/*
 * A single-method interface, so the adapter's callback can be a lambda. CommonViewHolder calls it
 * after every validation, including the one done on bind.
 */
package com.obvero.rpm.ui.device_manual_input.adapter

import com.obvero.core.data.model.MeasureDataManualInputBase

/**
 * Receives each input row's current value and validity, keyed by the row's vital sign number.
 */
fun interface ManualInputAdapterCallback {
    fun responseData(vitalSign: Int, data: MeasureDataManualInputBase)
}
