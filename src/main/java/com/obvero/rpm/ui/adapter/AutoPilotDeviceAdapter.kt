/*
 * Shows health devices as RecyclerView rows with icon, type description, hardware ID and short
 * name, all styled active or greyed by the mode fixed at construction. updateDevices replaces the
 * list and redraws every row. Each bind fills one row and attaches a click handler that reports
 * that row's device to mBleCallback.
 */
package com.obvero.rpm.ui.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemDeviceAutopilotBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.ui.custom.SingleClickListener
import java.util.ArrayList

class AutoPilotDeviceAdapter @JvmOverloads constructor(context: Context, private val mMode: AdapterMode = AdapterMode.ENABLED) :
    RecyclerView.Adapter<AutoPilotDeviceAdapter.HealthDeviceViewHolder>() {

    // Couleurs résolues une fois à la création de l'adapter
    private val colorPrimaryBlack = ContextCompat.getColor(context, R.color.textPrimaryBlack)
    private val txtDeviceAutopilotDone =
        ContextCompat.getColor(context, R.color.txt_device_autopilot_done)
    private val colorTextBlue = ContextCompat.getColor(context, R.color.primaryBlue)
    private val colorBgDisabled = ContextCompat.getColor(context, R.color.bg_cell_disable_device)
    private val colorBgActive = ContextCompat.getColor(context, R.color.bg_cell_active_device)

    // ColorMatrix calculé une seule fois, réutilisé à chaque bind
    private val normalMatrix = ColorMatrix().apply { setSaturation(1f) }
    private val grayscaleMatrix = ColorMatrix().apply { setSaturation(0f) }

    /**
     * Read when a row is clicked, not when it is bound, so a listener set after binding still
     * receives clicks.
     */
    var mBleCallback: OnItemClickListener<HealthDevice>? = null
    var mList: List<HealthDevice> = ArrayList()

    fun updateDevices(devices: List<HealthDevice>) {
        // Sorts strongest signal first: rssi -55 precedes -80 because b - a is positive for that
        // pair. The caller's list is left as is, and a sorted copy replaces mList.
        mList = devices.sortedWith { a, b -> b.rssi - a.rssi }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthDeviceViewHolder {
        val binding =
            ItemDeviceAutopilotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HealthDeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HealthDeviceViewHolder, position: Int) {
        holder.bindData(mList[position])
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Only redraws rows from the current mList; it does not clear it.
     */
    fun resetScanResults() {
        notifyDataSetChanged()
    }

    fun setOnItemClick(bleCallback: OnItemClickListener<HealthDevice>?) {
        mBleCallback = bleCallback
    }

    enum class AdapterMode {
        ENABLED, DISABLED
    }

    inner class HealthDeviceViewHolder(val binding: ItemDeviceAutopilotBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(device: HealthDevice) {
            // A device whose model `HardwareMapper` does not recognise is bound without an icon.
            val hardware = HardwareMapper.get(device.model)

            if (hardware != null) {
                binding.imvDeviceIcon.setImageResource(hardware.image)
            } else {
                // Holders are recycled, so without this a row could keep the icon of the device it
                // showed before.
                binding.imvDeviceIcon.setImageDrawable(null)
            }
            binding.tvDeviceDescription.setText( HardwareMapper.getTypeDescription(device.type, EnvironmentHelper.isVaProduct()))
            binding.tvHwid.text = device.hwid
            binding.tvDeviceName.text = HealthDeviceHelper.formatDeviceShortName(device)

            // Both branches set the same properties, so a recycled holder's look depends only on
            // mMode.
            when (mMode) {
                AdapterMode.DISABLED -> setViewAsDisabled()
                else -> setViewAsEnabled() // AdapterMode.ENABLED
            }

            // Register the item click listener
            binding.root.setOnClickListener(object : SingleClickListener() {
                // The listener is replaced on each bind and captures this bind's device, so a
                // click reports the device the row currently shows.
                override fun performClick(v: View) {
                    mBleCallback?.onItemClick(device)
                }
            })
        }

        private fun setViewAsDisabled() {
            // A new filter wraps the shared grayscale matrix on each bind. Together with half
            // alpha, it dims the icon.
            binding.imvDeviceIcon.colorFilter = ColorMatrixColorFilter(grayscaleMatrix)
            binding.imvDeviceIcon.alpha = 0.5f

            binding.lnlContainer.setBackgroundColor(colorBgDisabled)
            binding.tvDeviceDescription.setTextColor(txtDeviceAutopilotDone)
            binding.tvDeviceName.setTextColor(txtDeviceAutopilotDone)
            binding.tvHwid.setTextColor(txtDeviceAutopilotDone)
        }

        private fun setViewAsEnabled() {
            binding.imvDeviceIcon.alpha = 1f
            binding.imvDeviceIcon.colorFilter = ColorMatrixColorFilter(normalMatrix)

            binding.lnlContainer.setBackgroundColor(colorBgActive)
            binding.tvDeviceDescription.setTextColor(colorTextBlue)
            binding.tvDeviceName.setTextColor(colorPrimaryBlack)
            binding.tvHwid.setTextColor(colorPrimaryBlack)
        }
    }
}
