/*
 * Tells DiffUtil how to compare MeasureDataResultModel items. The key marks the same item, value
 * and unit mark equal content, and the payload carries only the fields that changed.
 */
package com.obvero.rpm.healthwidget

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.obvero.core.data.model.MeasureDataResultModel

public class MeasureDataResultDiffCallback : DiffUtil.ItemCallback<MeasureDataResultModel>() {
    override fun areItemsTheSame(
        oldItem: MeasureDataResultModel,
        newItem: MeasureDataResultModel
    ): Boolean = oldItem.key == newItem.key


    override fun areContentsTheSame(
        oldItem: MeasureDataResultModel,
        newItem: MeasureDataResultModel
    ) = oldItem.value == newItem.value && oldItem.unit == newItem.unit


    override fun getChangePayload(
        oldItem: MeasureDataResultModel,
        newItem: MeasureDataResultModel
    ): Any? {
        if (oldItem.key == newItem.key) {
            // A value changing from "120" to "125" with the same unit yields a Bundle holding only
            // value_change "125".
            return if (oldItem.value != newItem.value || oldItem.unit != newItem.unit) {
                Bundle().apply {
                    if (oldItem.value != newItem.value) {
                        putString("value_change", newItem.value)
                    }
                    if (oldItem.unit != newItem.unit) {
                        putString("unit_change", newItem.unit)
                    }
                }
            } else {
                super.getChangePayload(oldItem, newItem)
            }
        }
        // Items with different keys fall back to the default payload.
        return super.getChangePayload(oldItem, newItem)
    }
}
