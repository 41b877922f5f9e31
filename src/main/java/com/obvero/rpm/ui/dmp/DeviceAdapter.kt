/*
 * Binds scanned health devices to list rows, each showing an icon, a type description, a hardware
 * id and a short name. updateDevices refills the list and redraws every row. onBindViewHolder then
 * colours each row from mActiveDevices and the AdapterMode fixed at construction: DISABLED greys
 * out the icon and text, while ENABLED keeps normal colours and highlights active devices. Row
 * clicks pass through the view holder to mBleCallback with the device at the clicked position, in
 * either mode.
 */
package com.obvero.rpm.ui.dmp

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.R
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.ui.custom.SingleClickListener
import java.util.HashMap

class DeviceAdapter @JvmOverloads constructor(context: Context, private val mMode: AdapterMode = AdapterMode.ENABLED) : RecyclerView.Adapter<DeviceAdapter.HealthDeviceViewHolder>() {
    /**
     * Backing list read both when binding and on row clicks; updateDevices keeps this same
     * instance and refills it.
     */
    var mList: ArrayList<HealthDevice> = ArrayList()
    var mBleCallback: OnItemClickListener<HealthDevice>? = null
    /**
     * Keyed by hwid; a missing key counts as inactive. Assigning a new map does not redraw any
     * rows, so the caller must notify the adapter afterwards.
     */
    var mActiveDevices: Map<String, Boolean> = HashMap()
    private val colorPrimaryBlack = ContextCompat.getColor(context, R.color.textPrimaryBlack)
    private val colorBgActive = ContextCompat.getColor(context, R.color.bg_active)
    private val colorWhite = ContextCompat.getColor(context, R.color.white)
    private val colorBlack60 = ContextCompat.getColor(context, R.color.black_60)
    private val colorDisabled = ContextCompat.getColor(context, R.color.disabledBackground)

    /**
     * A saturation of 1 leaves colours unchanged; the 0 in grayscaleMatrix removes all colour for
     * disabled rows.
     */
    private val normalMatrix = ColorMatrix().apply { setSaturation(1f) }
    private val grayscaleMatrix = ColorMatrix().apply { setSaturation(0f) }

    fun updateDevices(devices: ArrayList<HealthDevice>) {
        // Sorts the caller's list in place, in ascending rssi order. For -40 and -70, -40 - (-70)
        // = 30 is positive, so -70 is placed first.
        devices.sortWith { lhs, rhs -> lhs.rssi - rhs.rssi }
        this.mList.clear()
        this.mList.addAll(devices)
        // Redraws every row, because no per-item diff is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthDeviceViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_scan_device, parent, false)
        return HealthDeviceViewHolder(v)
    }

    override fun onBindViewHolder(holder: HealthDeviceViewHolder, position: Int) {
        val device = mList[position]
        // Models HardwareMapper does not know are shown without an icon.
        val hal = HardwareMapper.get(device.model)

        if (hal != null) {
            holder.imvDeviceIcon.setImageResource(hal.image)
        } else {
            holder.imvDeviceIcon.setImageDrawable(null)
        }
        // The description depends on the device type and on EnvironmentHelper.isVaProduct().
        holder.tvDeviceDescription.setText(
            HardwareMapper.getTypeDescription(
                device.type,
                EnvironmentHelper.isVaProduct()
            )
        )

        holder.tvHwid.text = device.hwid
        holder.tvDeviceName.text = HealthDeviceHelper.formatDeviceShortName(device)
        // The rssi label and status icon are hidden on every bind, so recycled rows never show old
        // values.
        holder.tvRssi.visibility = View.INVISIBLE
        holder.ivDeviceStatus.visibility = View.INVISIBLE

        // A missing hwid and a false value both give the white background.
        if (mActiveDevices.containsKey(device.hwid) && mActiveDevices[device.hwid] == true) {
            holder.lnlContainer.setBackgroundColor(colorBgActive)
        } else {
            holder.lnlContainer.setBackgroundColor(colorWhite)
        }
        // Both modes set the background again after it is set above; enabled mode then restores
        // the active-row colour.
        when (mMode) {
            // Disabled rows get the disabled background even when the device is active.
            AdapterMode.DISABLED -> setViewAsDisabled(holder)
            AdapterMode.ENABLED -> {
                setViewAsEnabled(holder)
                if (mActiveDevices[device.hwid] == true) {
                    holder.lnlContainer.setBackgroundColor(colorBgActive)
                }
            }
        }
    }

    private fun setViewAsEnabled(holder: HealthDeviceViewHolder) {
        holder.imvDeviceIcon.alpha = 1f
        holder.imvDeviceIcon.colorFilter = ColorMatrixColorFilter(normalMatrix)
        // This resets the background; onBindViewHolder applies the active colour afterwards.
        holder.lnlContainer.setBackgroundColor(colorWhite)
        holder.tvDeviceName.setTextColor(colorPrimaryBlack)
        holder.tvDeviceDescription.setTextColor(colorPrimaryBlack)
        holder.tvHwid.setTextColor(colorPrimaryBlack)
    }

    private fun setViewAsDisabled(holder: HealthDeviceViewHolder) {
        // Disabled icons get a greyscale filter and half alpha, and setViewAsEnabled undoes both.
        holder.imvDeviceIcon.colorFilter = ColorMatrixColorFilter(grayscaleMatrix)
        holder.imvDeviceIcon.alpha = 0.5f
        holder.lnlContainer.setBackgroundColor(colorDisabled)
        holder.tvDeviceName.setTextColor(colorBlack60)
        holder.tvDeviceDescription.setTextColor(colorBlack60)
        holder.tvHwid.setTextColor(colorBlack60)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Has the same effect as assigning mBleCallback directly; null stops click delivery.
     */
    fun setOnItemClick(bleCallback: OnItemClickListener<HealthDevice>?) {
        this.mBleCallback = bleCallback
    }

    inner class HealthDeviceViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        var ivDeviceStatus: ImageView =
            root.findViewById<View>(R.id.ivDeviceStatus) as ImageView
        var tvDeviceName: TextView =
            root.findViewById<View>(R.id.tvDeviceName) as TextView
        var lnlContainer: LinearLayout =
            root.findViewById<View>(R.id.lnlContainer) as LinearLayout
        var tvHwid: TextView = root.findViewById<View>(R.id.tvHwid) as TextView
        var tvDeviceDescription: TextView =
            root.findViewById<View>(R.id.tvDeviceDescription) as TextView
        var imvDeviceIcon: ImageView = root.findViewById<View>(R.id.imvDeviceIcon) as ImageView
        var tvRssi: TextView = root.findViewById<View>(R.id.tvRssi) as TextView

        init {
            // The holder is inner, so at click time it reads the adapter's current mList and
            // mBleCallback, and clicks are delivered in both modes.
            root.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    // adapterPosition can be NO_POSITION (-1) during a layout change.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    // Looks up the device at the current adapter position rather than the one used
                    // at bind time, so a click returns the device the row shows now.
                    val d = mList.get(adapterPosition)
                    mBleCallback?.onItemClick(d)
                }
            })
        }
    }

    /**
     * Set once per adapter through the constructor and read on every bind.
     */
    enum class AdapterMode {
        ENABLED,
        DISABLED
    }
}
