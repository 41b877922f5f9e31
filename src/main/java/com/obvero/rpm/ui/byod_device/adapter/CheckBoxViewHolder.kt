/*
 * Binds one vital sign range to a checkbox and writes the user's toggles back into the item.
 */
package com.obvero.rpm.ui.byod_device.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.model.VSCapability
import com.obvero.rpm.databinding.ItemCheckBoxBinding

class CheckBoxViewHolder(
    val binding: ItemCheckBoxBinding,
    val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bindingData(data: CheckBookVitalSignData) {
        // If the name matches no VSCapability, the label keeps the text the recycled view already
        // had.
        VSCapability.fromValue(data.vitalSignsRange.name)?.nameRes?.let {
            context.getString(it)
        }?.let {
            binding.checkVitalSign.text = it
        }
        binding.checkVitalSign.isChecked = data.isChecked
        binding.checkVitalSign.setOnClickListener {
            // Writes into the item object itself, so the list data reflects the tick without a
            // resubmit.
            data.isChecked = binding.checkVitalSign.isChecked
        }
    }
}
