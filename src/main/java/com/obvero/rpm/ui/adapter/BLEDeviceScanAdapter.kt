/*
 * Collects BLE scan results one at a time into a list sorted by RSSI, with each hardware ID
 * appearing once. Each row shows the device's icon, name, signal bars and raw RSSI. A tap resolves
 * the row's device when clicked and passes it to onItemPress.
 */
package com.obvero.rpm.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemScanDeviceBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.ui.custom.SingleClickListener
import timber.log.Timber

class BLEDeviceScanAdapter(val onItemPress: (HealthDevice) -> Unit) :
    RecyclerView.Adapter<BLEDeviceScanAdapter.HealthDeviceViewHolder>() {

    var mList = mutableListOf<HealthDevice>()
    /**
     * Holds hardware IDs already in mList, used to reject repeats, and grows in step with it.
     */
    var mAddress = mutableListOf<String>()

    fun updateDataSet(device: HealthDevice) {
        // A repeated hwid is ignored, so a later result does not refresh that device's RSSI. The
        // sort is ascending, so -90 is placed before -60.
        if (mAddress.contains(device.hwid).not()) {
            mList.add(device)
            mList.sortWith { a, b -> a.rssi - b.rssi }
            mAddress.add(device.hwid)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthDeviceViewHolder {
        val binding =
            ItemScanDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HealthDeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HealthDeviceViewHolder, position: Int) {
        val device = mList[position]
        // If HardwareMapper does not map the model, the method returns before setting any view.
        val hardware = HardwareMapper.get(device.model) ?: return

        holder.imvDeviceIcon.setImageResource(hardware.image)
        holder.tvDeviceDescription.setText( HardwareMapper.getTypeDescription(device.type, EnvironmentHelper.isVaProduct()))
        holder.tvDeviceName.text = HealthDeviceHelper.formatDeviceScanName(device)
        holder.ivDeviceStatus.setImageResource(getSignalIcon(device.rssi))
        holder.tvRssi.text = device.rssi.toString()
        holder.tvHwid.text = device.hwid
    }

    /**
     * Bounds are exclusive: -70 gives signal_3, -75 gives signal_2, and -85 gives signal_1.
     */
    private fun getSignalIcon(rssi: Int): Int {
        return if (rssi > -75) R.drawable.signal_3
        else if (rssi > -85) R.drawable.signal_2
        else R.drawable.signal_1
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class HealthDeviceViewHolder(binding: ItemScanDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var tvDeviceName: TextView = binding.tvDeviceName
        var tvHwid: TextView = binding.tvHwid
        var tvDeviceDescription: TextView = binding.tvDeviceDescription
        var imvDeviceIcon: ImageView = binding.imvDeviceIcon
        var ivDeviceStatus: ImageView = binding.ivDeviceStatus
        var tvRssi: TextView = binding.tvRssi

        init {
            binding.root.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    // Read at click time because the holder is reused for other devices.
                    // NO_POSITION means the holder is not bound to an item, so the click is
                    // dropped.
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return
                    val device = mList[position]
                    Timber.i(device.name)
                    onItemPress(device)
                }
            })
        }
    }
}
