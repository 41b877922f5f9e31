/*
 * Displays home-screen health devices in a RecyclerView, with each row showing the device icon,
 * its type description, and either a seconds countdown or a scanning indicator. updateDevices
 * replaces the whole list and redraws every row. getItemViewType picks one layout for all rows
 * from the total count, and onCreateViewHolder inflates the matching binding and holder. Each
 * holder's bindData fills the views and sends row clicks to mBleCallback. getItem and getItemIndex
 * find rows by the device's hwid.
 */
package com.obvero.rpm.ui.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.databinding.ItemDeviceHomepageBinding
import com.obvero.rpm.databinding.ItemDeviceHomepageOneLineBinding
import com.obvero.rpm.databinding.ItemDeviceHomepageTwoLineBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.ui.custom.SingleClickListener

class HomeDeviceAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Backing list read by position in getItemCount, onBindViewHolder and the hwid lookups. If it
     * changes without a notify call, the rows stop matching their positions.
     */
    val mList: ArrayList<HomeDeviceViewItem> = ArrayList()

    /**
     * While this is null, row clicks do nothing. It can be assigned directly or through
     * setOnItemClick.
     */
    var mBleCallback: OnItemClickListener<HomeDeviceViewItem>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateDevices(devices: List<HomeDeviceViewItem>) {
        mList.clear()
        mList.addAll(devices)
        notifyDataSetChanged()
    }

    // The layout depends on how many devices are shown in total
    override fun getItemViewType(position: Int): Int =
        when (itemCount) {
            // The position is ignored, so all rows share one type: one item gives ONE_LINE, two
            // give TWO_LINE, and zero or three or more give NORMAL.
            1 -> HomeDeviceViewType.ONE_LINE_TYPE.value
            2 -> HomeDeviceViewType.TWO_LINE_TYPE.value
            else -> HomeDeviceViewType.NORMAL_TYPE.value
        }

    /**
     * Linear scan that returns the first item whose hwid matches, so duplicate hwids resolve to
     * the earliest one. Returns null when nothing matches.
     */
    fun getItem(hwid: String): HomeDeviceViewItem?  {
        for (deviceItem in mList) {
            if (deviceItem.device.hwid == hwid) {
                return deviceItem
            }
        }
        return null
    }

    /**
     * Same scan as getItem, but returns the position, or -1 when no item has this hwid.
     */
    fun getItemIndex(hwid: String): Int  {
        mList.forEachIndexed { index, deviceItem ->
            if (deviceItem.device.hwid == hwid) {
                return index
            }
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Maps each HomeDeviceViewType value to its binding and holder. Passing false for
        // attachToParent leaves it to RecyclerView to add the row to the parent.
        return when (viewType) {
            HomeDeviceViewType.NORMAL_TYPE.value -> {
                val itemBinding =
                        ItemDeviceHomepageBinding.inflate(LayoutInflater.from(parent.context),
                            parent,
                            false)
                HealthDeviceViewHolder(itemBinding)
            }
            HomeDeviceViewType.ONE_LINE_TYPE.value -> {
                val itemBinding =
                    ItemDeviceHomepageOneLineBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                HealthDeviceOneLineViewHolder(itemBinding)
            }
            HomeDeviceViewType.TWO_LINE_TYPE.value -> {
                val itemBinding =
                    ItemDeviceHomepageTwoLineBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                HealthDeviceTwoLineViewHolder(itemBinding)
            }
            else -> {
                // getItemViewType only returns the three values above, so this is reached only for
                // any other type value.
                throw Exception("Not support viewtype")
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewItem = mList[position]
        // Dispatches on the holder class, and a holder of any other class is left unbound.
        when (holder) {
            is HealthDeviceViewHolder -> {
                holder.bindData(viewItem)
            }
            is HealthDeviceOneLineViewHolder -> {
                holder.bindData(viewItem)
            }
            is HealthDeviceTwoLineViewHolder -> {
                holder.bindData(viewItem)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Row holder for NORMAL_TYPE. The three holders run identical bind logic and differ only in
     * their binding class.
     */
    inner class HealthDeviceViewHolder(val binding: ItemDeviceHomepageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(deviceItem: HomeDeviceViewItem) {
            val device = deviceItem.device

            // When HardwareMapper has no entry for the model, the method returns before touching
            // any view or the click listener for this item.
            val hardwareType = HardwareMapper.get(device.model) ?: return

            binding.imvDeviceIcon.setImageResource(hardwareType.image)
            binding.tvDeviceDescription.setText(
                HardwareMapper.getTypeDescription(device.type, EnvironmentHelper.isVaProduct()))

            // Integer division truncates. For example, 1999 ms gives 1 and shows "1s", while 999
            // ms gives 0 and shows the scanning indicator instead.
            val remainTime = deviceItem.remainTimeInMilliseconds / 1000
            // The countdown block and the scanning block are always shown one at a time, never
            // both.
            if (remainTime > 0L) {
                binding.tvCountDown.text = "${remainTime}s"
                binding.llCountDown.visibility = View.VISIBLE

                binding.llScanning.visibility = View.GONE
            } else {
                binding.tvCountDown.text = "0s"
                binding.llCountDown.visibility = View.GONE

                binding.llScanning.visibility = View.VISIBLE
            }

            // A new listener is attached on each bind and captures this deviceItem, so a click
            // reports the item that was bound to the row most recently.
            binding.root.setOnClickListener(object : SingleClickListener() {
                @SuppressLint("MissingPermission")
                override fun performClick(v: View) {
                    mBleCallback?.onItemClick(deviceItem)
                }
            })
        }
    }


    /**
     * Row holder for ONE_LINE_TYPE, used when the list holds exactly one device.
     */
    inner class HealthDeviceOneLineViewHolder(val binding: ItemDeviceHomepageOneLineBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(deviceItem: HomeDeviceViewItem) {
            val device = deviceItem.device

            val hardwareType = HardwareMapper.get(device.model) ?: return

            binding.imvDeviceIcon.setImageResource(hardwareType.image)
            binding.tvDeviceDescription.setText(
                HardwareMapper.getTypeDescription(device.type, EnvironmentHelper.isVaProduct()))

            val remainTime = deviceItem.remainTimeInMilliseconds / 1000
            if (remainTime > 0L) {
                binding.tvCountDown.text = "${remainTime}s"
                binding.llCountDown.visibility = View.VISIBLE

                binding.llScanning.visibility = View.GONE
            } else {
                binding.tvCountDown.text = "0s"
                binding.llCountDown.visibility = View.GONE

                binding.llScanning.visibility = View.VISIBLE
            }

            binding.root.setOnClickListener(object : SingleClickListener() {
                @SuppressLint("MissingPermission")
                override fun performClick(v: View) {

                    mBleCallback?.onItemClick(deviceItem)
                }
            })
        }
    }


    /**
     * Row holder for TWO_LINE_TYPE, used when the list holds exactly two devices.
     */
    inner class HealthDeviceTwoLineViewHolder(val binding: ItemDeviceHomepageTwoLineBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(deviceItem: HomeDeviceViewItem) {
            val device = deviceItem.device

            val hardwareType = HardwareMapper.get(device.model) ?: return

            binding.imvDeviceIcon.setImageResource(hardwareType.image)
            binding.tvDeviceDescription.setText(
                HardwareMapper.getTypeDescription(device.type, EnvironmentHelper.isVaProduct()))

            val remainTime = deviceItem.remainTimeInMilliseconds / 1000
            if (remainTime > 0L) {
                binding.tvCountDown.text = "${remainTime}s"
                binding.llCountDown.visibility = View.VISIBLE

                binding.llScanning.visibility = View.GONE
            } else {
                binding.tvCountDown.text = "0s"
                binding.llCountDown.visibility = View.GONE

                binding.llScanning.visibility = View.VISIBLE
            }

            binding.root.setOnClickListener(object : SingleClickListener() {
                @SuppressLint("MissingPermission")
                override fun performClick(v: View) {
                    mBleCallback?.onItemClick(deviceItem)
                }
            })
        }
    }

    /**
     * Replaces any earlier listener; this has the same effect as assigning mBleCallback.
     */
    fun setOnItemClick(bleCallback: OnItemClickListener<HomeDeviceViewItem>) {
        mBleCallback = bleCallback
    }
}
