/*
 * Holds the device methods shown as menu rows, each bound to a name and an icon. A single listener
 * set by the owner receives the method of a tapped row. updateMethod replaces the whole list and
 * clearData empties it, and both redraw every row.
 */
package com.obvero.rpm.ui.device_preview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.rpm.databinding.LayoutDevicePreviewMenuBinding
import com.obvero.rpm.interfaces.OnMethodItemClickListener
import com.obvero.rpm.ui.custom.SingleClickListener

class DevicePreviewMenuAdapter : RecyclerView.Adapter<DevicePreviewMenuAdapter.SupportMethodViewHolder>() {
    /**
     * Read at click time, not at bind time, so a listener set after binding still gets the taps;
     * while it is null, taps do nothing.
     */
    var mBleCallback: OnMethodItemClickListener<DeviceMethod>? = null

    /**
     * updateMethod copies items into this list instead of keeping the caller's list, so later
     * changes to the caller's list are not shown.
     */
    var mList: MutableList<DeviceMethod> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateMethod(deviceMethods: List<DeviceMethod>) {
        mList.clear()
        mList.addAll(deviceMethods)
        // A full refresh, because the whole list is replaced and no per-item diff is computed.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        mList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportMethodViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutDevicePreviewMenuBinding.inflate(inflater, parent, false)
        return SupportMethodViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SupportMethodViewHolder, position: Int) {
        holder.bindData(mList[position])
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class SupportMethodViewHolder(val binding: LayoutDevicePreviewMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(method: DeviceMethod) {
            binding.tvOperatorName.setText(method.method)
            // The icon is a drawable resource id.
            binding.imvOperatorIcon.setImageResource(method.icon)

            // A fresh listener is set on each bind, so a recycled row reports the method it now
            // shows.
            binding.root.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    mBleCallback?.onItemClick(method)
                }
            })
        }
    }

    fun setMethodItemOnclick(
        bleCallback: OnMethodItemClickListener<DeviceMethod>,
    ) {
        // Replaces any earlier listener; rows already bound pick it up on their next tap.
        mBleCallback = bleCallback
    }

}
