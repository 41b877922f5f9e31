/*
 * Shows DeviceTypeModel entries as rows whose icon and common name come from HardwareMapper,
 * looked up by each entry's model. setData replaces the list and redraws it, and tapping a row
 * passes its entry to onItemPress.
 */
package com.obvero.rpm.ui.connect_ble.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.databinding.ItemDeviceToChooseBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.ui.connect_ble.DeviceTypeModel

class ListDeviceAdapter(val onItemPress: (DeviceTypeModel) -> Unit) :
    RecyclerView.Adapter<ListDeviceAdapter.DeviceViewHolder>() {

    var mList = mutableListOf<DeviceTypeModel>()

    fun setData(devices: List<DeviceTypeModel>){
        mList.clear()
        mList.addAll(devices)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val replaceView = ItemDeviceToChooseBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DeviceViewHolder(replaceView)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bindData(mList[position])
    }

    override fun getItemCount(): Int = mList.size

    inner class DeviceViewHolder(val binding: ItemDeviceToChooseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Skips taps on rows that no longer have an adapter position.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The row stays disabled while onItemPress runs, then is enabled again.
                it.isEnabled = false
                val item = mList[adapterPosition]
                onItemPress(item)
                it.isEnabled = true
            }
        }

        fun bindData(device: DeviceTypeModel) {
            // When HardwareMapper has no entry for the model, the row's icon and name are left as
            // they are.
            val hardware = HardwareMapper.get(device.model) ?: return

            binding.imvDeviceIcon.setImageResource(hardware.image)
            binding.tvDeviceName.setText(hardware.commonName)
        }
    }
}
