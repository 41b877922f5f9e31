/*
 * Shows a list of device type strings, optionally followed by one extra "see more" row. When
 * hasMore is true, getItemCount adds a position at the end, getItemViewType gives that last
 * position the SeeMore type, and only normal rows are bound to list entries. Taps go to
 * mBleCallback, set through setBleItemOnclick; while it is null, taps do nothing.
 */
package com.obvero.rpm.ui.connect_ble.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemScanDeviceSeeMoreBinding
import com.obvero.rpm.databinding.ItemScanDeviceTypeBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper

class BLEDeviceTypeAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Public and mutable; edits made directly here bypass notifyDataSetChanged and leave the
     * displayed rows stale.
     */
    var mList: MutableList<String> = mutableListOf()
    var mBleCallback: OnItemTypeClickListener? = null

    private var hasMore: Boolean = false

    /**
     * Copies the given entries into mList, so later changes to the caller's list do not show up
     * here.
     */
    fun setData(types: List<String>) {
        mList.clear()
        mList.addAll(types)
        notifyDataSetChanged()
    }

    fun setHasMoreData(flag: Boolean) {
        hasMore = flag
        notifyDataSetChanged()
    }

    /**
     * Example: three types with hasMore true give itemCount 4, so position 3 is SeeMore and
     * positions 0 to 2 are NormalView.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasMore && position == itemCount - 1) {
            SeeMore
        } else {
            NormalView
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any unknown view type falls back to a normal device type row.
        val itemBinding = when (viewType) {
            SeeMore -> ItemScanDeviceSeeMoreBinding.inflate(inflater, parent, false)
                .let { SeeMoreViewHolder((it)) }

            NormalView -> ItemScanDeviceTypeBinding.inflate(inflater, parent, false)
                .let { DeviceTypeViewHolder(it) }

            else -> {
                //Default
                ItemScanDeviceTypeBinding.inflate(inflater, parent, false)
                    .let { DeviceTypeViewHolder((it)) }
            }
        }
        return itemBinding
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The see-more row carries no list data, so it needs no binding here.
        when (holder) {
            is DeviceTypeViewHolder -> {
                val item = mList[position]
                holder.bindData(item)
            }
            else -> {}
        }
    }

    override fun getItemCount(): Int {
        return if (hasMore) mList.size + 1 else mList.size
    }

    fun setBleItemOnclick(bleCallback: OnItemTypeClickListener) {
        this.mBleCallback = bleCallback
    }

    //View Holder for Normal List View
    inner class DeviceTypeViewHolder(
        val binding: ItemScanDeviceTypeBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Ignores taps on a row that has been removed or is not laid out yet.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The row is disabled while the callback runs and enabled again as soon as it
                // returns.
                it.isEnabled = false
                // adapterPosition indexes mList directly, which holds because normal rows occupy
                // positions 0 to size minus 1, ahead of the see-more row.
                val item = mList[adapterPosition]
                mBleCallback?.onItemClick(item)
                it.isEnabled = true
            }
        }

        fun bindData(deviceType: String){
            binding.tvDeviceDescription.setText( HardwareMapper.getTypeDescription(deviceType, EnvironmentHelper.isVaProduct()))
            binding.ivIconType.setImageResource(HardwareMapper.getTypeIcon(deviceType))
        }
    }

    //View Holder for Button See More
    inner class SeeMoreViewHolder(
        val binding: ItemScanDeviceSeeMoreBinding
    ) : ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                it.isEnabled = false
                mBleCallback?.onSeeMoreClick()
                it.isEnabled = true
            }
            // The text is set once at creation, since this row never changes with the data.
            binding.tvDeviceDescription.text = binding.root.context.getString(R.string.see_more_device)
        }
    }
}

/**
 * View type ids returned by getItemViewType and matched in onCreateViewHolder.
 */
const val NormalView = 0
const val SeeMore = 1
