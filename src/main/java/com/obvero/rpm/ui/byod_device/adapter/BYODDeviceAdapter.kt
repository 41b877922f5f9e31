/*
 * Backs a RecyclerView of DeviceTemplateRecord rows with ListAdapter, which diffs each submitted
 * list against the previous one. Every view holder is bound with the same listener object, which
 * forwards the tapped record to onClick.
 */
package com.obvero.rpm.ui.byod_device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obvero.core.data.local.db.entity.DeviceTemplateRecord
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.databinding.ItemByodDeviceBinding

/**
 * Lists the device templates a custom (BYOD) device can be made from; a tap passes the template
 * to onClick.
 */
class BYODDeviceAdapter(private val onClick: (DeviceTemplateRecord) -> Unit) :
    ListAdapter<DeviceTemplateRecord, BYODDeviceViewHolder>(object : DiffUtil.ItemCallback<DeviceTemplateRecord>() {
        /**
         * Identity is deviceType alone, so two templates with the same deviceType count as one row
         * whose contents are then compared with equals.
         */
        override fun areItemsTheSame(oldItem: DeviceTemplateRecord, newItem: DeviceTemplateRecord) =
            oldItem.deviceType == newItem.deviceType

        override fun areContentsTheSame(oldItem: DeviceTemplateRecord, newItem: DeviceTemplateRecord) = oldItem == newItem
    }) {

    // Built once per adapter rather than per bind, so binding allocates no new listener.
    private val listener = object : OnItemClickListener<DeviceTemplateRecord> {
        override fun onItemClick(data: DeviceTemplateRecord) = onClick(data)
    }

    // Inflated with attachToParent false because RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BYODDeviceViewHolder(
        ItemByodDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent.context
    )

    override fun onBindViewHolder(holder: BYODDeviceViewHolder, position: Int) = holder.bindData(getItem(position), listener)
}
