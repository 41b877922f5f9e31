/*
 * Renders a RecyclerView list of blood-pressure calibration entries, diffing updates with
 * CalibrationEntryDiffCallback. Trash-button taps go to a CalibrationItemAction, so the list's
 * owner decides how an item is removed.
 */
package com.obvero.rpm.ui.calib_input_bp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obvero.core.helper.LocaleHelper
import com.obvero.rpm.databinding.CalibrationSpo2ItemBinding
import com.obvero.rpm.ui.calib_input_bp.model.CalibrationModelAdapter

class CalibrationAdapter(val callback: CalibrationItemAction) :
    ListAdapter<CalibrationModelAdapter, RecyclerView.ViewHolder>(CalibrationEntryDiffCallback()) {
    inner class CalibrationHolder(val binding: CalibrationSpo2ItemBinding,
                                  val callback: CalibrationItemAction) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindingData(data: CalibrationModelAdapter) {
            // Shows the pair as systolic/diastolic, for example 120 and 80 become "120/80".
            binding.bpValue.text = "${data.sys}/${data.dia}"
            // An entry without a linked log keeps whatever device name and date the recycled view
            // showed last.
            data.log?.let {
                binding.tvHwid.text = it.deviceName
                binding.tvHwid.visibility =
                    if (it.deviceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.tvCreateDate.text = LocaleHelper.formatTime(it.time)
            }
            // The listener is replaced on every bind, so a recycled row removes its current item,
            // not an earlier one.
            binding.btnTrash.setOnClickListener {
                callback.remove(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CalibrationSpo2ItemBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return CalibrationHolder(binding, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CalibrationHolder).bindingData(getItem(position))
    }
}
