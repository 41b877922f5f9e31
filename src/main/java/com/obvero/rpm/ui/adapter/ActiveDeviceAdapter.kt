/*
 * Lists HealthDevice rows in a RecyclerView. Each row shows the hardware image, the name and a
 * description, and greys out devices whose status is disabled or pending. updateDevices replaces
 * the whole list. Tapping a row header forwards that row's device to mBleCallback, which
 * setBleItemOnclick or a direct assignment sets.
 */
package com.obvero.rpm.ui.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.ResourceHelper
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemDevicePreviewBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper

class ActiveDeviceAdapter() : RecyclerView.Adapter<ActiveDeviceAdapter.HealthDeviceViewHolder>() {
    /**
     * Public and mutable; updateDevices is the only method here that notifies the view of a change
     * to it.
     */
    var mList: MutableList<HealthDevice> = mutableListOf()
    var mBleCallback: OnItemClickListener<HealthDevice>? = null

    fun updateDevices(devices: List<HealthDevice>) {
        mList.clear()
        mList.addAll(devices)
        // Rebinds every visible row, because the new list is not diffed against the old one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthDeviceViewHolder {
        val binding = ItemDevicePreviewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HealthDeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HealthDeviceViewHolder, position: Int) {
        val item = mList[position]
        holder.bindData(item)
    }

    override fun getItemCount() = mList.size

    inner class HealthDeviceViewHolder(val binding: ItemDevicePreviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is attached once per holder, and adapterPosition is read at tap time,
            // so a recycled holder reports its current row.
            binding.ctrDeviceOperatorHeader.setOnClickListener {
                val position = adapterPosition
                // NO_POSITION comes back while the row is being removed or laid out, so such a tap
                // is ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // The callback runs synchronously, so the header is disabled only for its
                // duration.
                it.isEnabled = false
                val device = mList[position]
                mBleCallback?.onItemClick(device)
                it.isEnabled = true
            }
        }

        fun bindData(device: HealthDevice) {
            // model must be non-null. If HardwareMapper has no entry for it, nothing below runs
            // and none of the row's views are updated.
            val hardware = HardwareMapper.get(device.model!!) ?: return

            binding.imvDeviceIcon.setImageResource(hardware.image)
            binding.tvDeviceName.text = HealthDeviceHelper.formatDeviceShortName(device).uppercase()
            // Manual devices show their own deviceName; every other device needs a non-null type,
            // and its description text depends on the product environment.
            if (device.type == "manual") {
                binding.tvDeviceDescription.text = device.deviceName
            } else {
                binding.tvDeviceDescription.setText( HardwareMapper.getTypeDescription(device.type!!, EnvironmentHelper.isVaProduct()))
            }

            val context = binding.root.context
            // Disabled and pending share the same greyed colours and icon; they differ only in the
            // last-update text. A device with status "pending" gets grey text and "pending";
            // status "active" gets normal colours and the formatted update time.
            val isDisabled = device.status == "disabled"
            val isPending = device.status == "pending"
            val disablePendingColor = isDisabled || isPending

            binding.tvDeviceName.setTextColor(
                ResourceHelper.getColor(
                    context, if (disablePendingColor)
                        R.color.txt_disable_device else R.color.textPrimaryBlack
                )
            )
            binding.tvDeviceDescription.setTextColor(
                ResourceHelper.getColor(
                    context, if (disablePendingColor)
                        R.color.txt_disable_device else R.color.primaryBlue
                )
            )
            binding.tvLastUpdate.setTextColor(
                ResourceHelper.getColor(
                    context, if (disablePendingColor)
                        R.color.txt_disable_device else R.color.textPrimaryBlack
                )
            )
            binding.ctrDeviceOperatorHeader.setBackgroundColor(
                ResourceHelper.getColor(
                    context, if (disablePendingColor)
                        R.color.bg_cell_disable_device else R.color.bg_cell_active_device
                )
            )

            val disabled = context.getString(R.string.disabled_device)
            val lastUpdate = LocaleHelper.formatLocaleTimeString(context, R.string.updated_at, device.updatedAt)

            binding.tvLastUpdate.apply {
                val content = when {
                    isDisabled -> disabled
                    isPending -> "pending"
                    else -> lastUpdate
                }
                // The line is hidden when the chosen text is empty, rather than left as a blank
                // gap.
                isVisible = content.isNotEmpty()
                text = content
            }

            // Saturation 0 renders the icon in greyscale and 1 leaves it unchanged. It is always
            // reset, so a recycled holder does not keep a previous row's grey filter.
            val matrix = ColorMatrix().apply {
                setSaturation(if (disablePendingColor) 0f else 1f)
            }
            binding.imvDeviceIcon.colorFilter = ColorMatrixColorFilter(matrix)
            binding.imvDeviceIcon.alpha = if (disablePendingColor) 0.5f else 1f
        }
    }

    fun setBleItemOnclick(bleCallback: OnItemClickListener<HealthDevice>) {
        this.mBleCallback = bleCallback
    }
}
