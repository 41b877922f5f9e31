/*
 * Tells the adapter's differ which measurement rows are the same item (same key) and whether they
 * need redrawing. Only value and unit are compared, so a change to name, icon or found state alone
 * causes no rebind. For a changed row it builds a Bundle holding just the changed fields, which
 * the adapter applies without a full bind.
 */
package com.obvero.coreui.ui.adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.obvero.core.data.model.MeasureDataResultModel

class MeasureDataResultDiffCallback : DiffUtil.ItemCallback<MeasureDataResultModel>() {
    override fun areItemsTheSame(oldItem: MeasureDataResultModel, newItem: MeasureDataResultModel): Boolean {
        return oldItem.key == newItem.key
    }

    override fun areContentsTheSame(oldItem: MeasureDataResultModel, newItem: MeasureDataResultModel): Boolean {
        return oldItem.value == newItem.value && oldItem.unit == newItem.unit
    }

    override fun getChangePayload(oldItem: MeasureDataResultModel, newItem: MeasureDataResultModel): Any? {
        if (oldItem.key == newItem.key) {
            if (oldItem.value == newItem.value && oldItem.unit == newItem.unit) {
                return super.getChangePayload(oldItem, newItem)
            }
            val bundle = Bundle()
            if (oldItem.value != newItem.value) {
                // These strings must match VALUE_CHANGE and UNIT_CHANGE in the adapter. For
                // example, a value going from 72 to 75 with the same unit yields only
                // value_change.
                bundle.putString("value_change", newItem.value)
            }
            if (oldItem.unit != newItem.unit) {
                bundle.putString("unit_change", newItem.unit)
            }
            return bundle
        }
        return super.getChangePayload(oldItem, newItem)
    }
}
