/*
 * Tells the list differ how to match measurement items and what changed between them. Items are
 * matched by key, and only value and unit count as content, so a change to name or icon alone
 * triggers no rebind. The payload Bundle carries only the changed fields, under the keys the
 * adapters read.
 */
package com.obvero.rpm.ui.adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.obvero.core.data.model.MeasureDataResultModel

class MeasureDataResultDiffCallback : DiffUtil.ItemCallback<MeasureDataResultModel>() {
    override fun areItemsTheSame(
        oldItem: MeasureDataResultModel,
        newItem: MeasureDataResultModel,
    ): Boolean = oldItem.key == newItem.key

    override fun areContentsTheSame(
        oldItem: MeasureDataResultModel,
        newItem: MeasureDataResultModel,
    ): Boolean = (oldItem.value == newItem.value) && (oldItem.unit == newItem.unit)

    override fun getChangePayload(
        oldItem: MeasureDataResultModel,
        newItem: MeasureDataResultModel,
    ): Any? {
        if (oldItem.key == newItem.key) {
            if (oldItem.value == newItem.value && oldItem.unit == newItem.unit) {
                // Falls back to the default payload, null, which makes the adapter do a full bind.
                return super.getChangePayload(oldItem, newItem)
            } else {
                // For example, old value "120" with unit "mmHg" and new value "125" with the same
                // unit gives a Bundle holding only value_change = "125".
                return Bundle().apply {
                    if (oldItem.value != newItem.value) {
                        putString("value_change", newItem.value)
                    }
                    if (oldItem.unit != newItem.unit) {
                        putString("unit_change", newItem.unit)
                    }
                }
            }
        } else {
            return super.getChangePayload(oldItem, newItem)
        }
    }
}
