/*
 * Displays one device template as a list row and forwards taps on that row to a click listener
 * that the caller passes in.
 */
package com.obvero.rpm.ui.byod_device.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.local.db.entity.DeviceTemplateRecord
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.databinding.ItemByodDeviceBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper

class BYODDeviceViewHolder(
    val binding: ItemByodDeviceBinding,
    val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: DeviceTemplateRecord, callback: OnItemClickListener<DeviceTemplateRecord>) {
        // The label is a string resource looked up from the device type, with isVaProduct passed
        // so the mapper can choose a different description.
        binding.deviceName.text = context.getString(
            HardwareMapper.getTypeDescription(data.deviceType, EnvironmentHelper.isVaProduct())
        )
        binding.root.setOnClickListener {
            callback.onItemClick(data)
        }
    }

}
