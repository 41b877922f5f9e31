/*
 * Shows DeviceSettingMethod rows in a RecyclerView and reports taps to a listener. updateMethod or
 * clearData replace the contents and redraw the whole list. Each bound row shows its constant's
 * label and icon, and a tap passes that constant to mBleCallback.
 */
package com.obvero.rpm.ui.device_settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvero.rpm.databinding.LayoutDeviceSettingMenuBinding
import com.obvero.rpm.interfaces.OnMethodItemClickListener
import com.obvero.rpm.ui.custom.SingleClickListener

class DeviceSettingMethodAdapter : RecyclerView.Adapter<DeviceSettingMethodAdapter.SupportMethodViewHolder>() {

	var mList: MutableList<DeviceSettingMethod> = mutableListOf()
	var mBleCallback: OnMethodItemClickListener<DeviceSettingMethod>? = null

	/**
	 * The items are copied into the adapter's own list, so later changes to the caller's list only
	 * show after updateMethod runs again.
	 */
	fun updateMethod(deviceMethods: List<DeviceSettingMethod>) {
		mList.clear()
		mList.addAll(deviceMethods)
		notifyDataSetChanged()
	}

	fun clearData() {
		mList.clear()
		notifyDataSetChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup,
									viewType: Int): SupportMethodViewHolder {
		val binding = LayoutDeviceSettingMenuBinding.inflate(LayoutInflater.from(parent.context),
									parent,
									false)
		return SupportMethodViewHolder(binding)
	}

	override fun onBindViewHolder(holder: SupportMethodViewHolder, position: Int) {
		holder.bindData(mList[position])
	}

	override fun getItemCount(): Int = mList.size

	fun setMethodItemOnclick(bleCallback: OnMethodItemClickListener<DeviceSettingMethod>) {
		this.mBleCallback = bleCallback
	}

	inner class SupportMethodViewHolder(val binding: LayoutDeviceSettingMenuBinding) : RecyclerView.ViewHolder(
		binding.root) {
		fun bindData(method: DeviceSettingMethod) {
			binding.tvOperatorName.setText(method.method)
			binding.imvOperatorIcon.setImageResource(method.icon)

			// mBleCallback is read at tap time, so a callback set after binding still receives
			// taps, and nothing is reported while it is null.
			binding.root.setOnClickListener(object : SingleClickListener() {
				override fun performClick(v: View) {
					mBleCallback?.onItemClick(method)
				}
			})
		}
	}
}
