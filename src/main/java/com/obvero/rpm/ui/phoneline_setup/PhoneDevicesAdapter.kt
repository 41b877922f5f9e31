/*
 * Shows a list of USB devices in a RecyclerView, with each row marked by a success-tinted check
 * icon or an error-tinted cross icon depending on whether permission is granted. The owner pushes
 * a complete new list through updateDevices, which replaces the internal list and redraws every
 * row. onBindViewHolder hands each entry to its view holder's update method. Tapping a row passes
 * the bare UsbDevice, not the permission wrapper, to the listener given to the adapter.
 */
package com.obvero.rpm.ui.phoneline_setup

import android.content.Context
import android.content.res.ColorStateList
import android.hardware.usb.UsbDevice
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.helper.ResourceHelper
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemSimpleWithIconBinding

class PhoneDevicesAdapter(val listener: OnItemClickListener<UsbDevice>) : RecyclerView.Adapter<PhoneDevicesAdapter.PhoneDeviceViewHolder>() {
    /**
     * The adapter owns this list and only updateDevices changes it, so the positions in
     * onBindViewHolder index into the latest list.
     */
    private val devices: MutableList<UsbDeviceWithPermission> = mutableListOf()

    fun updateDevices(updatedDevices: List<UsbDeviceWithPermission>) {
        this.devices.clear()
        this.devices.addAll(updatedDevices)
        // A full refresh is needed because the list is replaced as a whole with no diff, so any
        // row's content may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneDeviceViewHolder {
        return PhoneDeviceViewHolder.from(listener, parent)
    }

    override fun onBindViewHolder(holder: PhoneDeviceViewHolder, position: Int) {
        holder.update(devices[position])
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    /**
     * Strings, drawables and colors are resolved once when the holder is built, so update, which
     * runs on every rebind, only assigns them.
     */
    class PhoneDeviceViewHolder(private val binding: ItemSimpleWithIconBinding, private val listener: OnItemClickListener<UsbDevice>, context: Context) : RecyclerView.ViewHolder(binding.root) {
        private val deviceDescription = context.getString(R.string.device_description)
        private val deviceTitle = "%s %s"
        private val unknownDevice = context.getString(R.string.unknown_device)
        private val checkDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_check_circle)
        private val successColor = ResourceHelper.getColor(context, R.color.successColor)
        private val crossDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_error_circle_outline)
        private val dangerColor = ResourceHelper.getColor(context, R.color.errorColor)

        fun update(item: UsbDeviceWithPermission) {
            val device = item.device
            binding.tvTitle.text = device.productName ?: unknownDevice
            // deviceDescription is a format string that receives productId first and vendorId
            // second.
            binding.tvSubTitle.text = String.format(deviceDescription, device.productId, device.vendorId)

            // The listener is set again on each bind so that a recycled row reports the device it
            // now shows, not one it showed before.
            binding.lnlContainer.setOnClickListener {
                listener.onItemClick(device)
            }

            if (item.isGranted) {
                binding.imvStatus.setImageDrawable(checkDrawable)
                binding.imvStatus.imageTintList = ColorStateList.valueOf(successColor)
            } else {
                binding.imvStatus.setImageDrawable(crossDrawable)
                binding.imvStatus.imageTintList = ColorStateList.valueOf(dangerColor)
            }
        }

        companion object {
            fun from(listener: OnItemClickListener<UsbDevice>, parent: ViewGroup): PhoneDeviceViewHolder {
                return PhoneDeviceViewHolder(
                        ItemSimpleWithIconBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        listener,
                        parent.context)
            }
        }
    }
}
