/*
 * Shows a list of vital sign ranges as checkbox rows, comparing each submitted list with
 * CheckBoxDiff.
 */
package com.obvero.rpm.ui.byod_device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.databinding.ItemCheckBoxBinding

class CheckBoxAdapter : ListAdapter<CheckBookVitalSignData, RecyclerView.ViewHolder>(CheckBoxDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCheckBoxBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Passes the parent's context so the holder can resolve string resources.
        return CheckBoxViewHolder(binding, parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds only CheckBoxViewHolder instances, and onCreateViewHolder creates no other type.
        if (holder is CheckBoxViewHolder) {
            val currentItem = getItem(position)
            holder.bindingData(currentItem)
        }
    }
}
