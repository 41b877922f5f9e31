/*
 * Turns blood pressure history records into rows of the shared history adapter and draws each
 * reading row. addRecords maps every record to a header or item entry and hands the whole list to
 * the base class through updateItems. The base class then uses the two overrides to create and
 * fill reading rows. Each row shows systolic/diastolic pressure and pulse, each with its own label
 * and unit.
 */
package com.obvero.rpm.ui.sync_bp_history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvero.core.helper.LocaleHelper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.SyncHistoryBpAdapterLayoutBinding
import com.obvero.rpm.ui.adapter.BaseHistoryItemAdapter
import com.obvero.rpm.ui.sync_bp_history.BloodPressureRecordHistory

class BloodPressureHistoryAdapter : BaseHistoryItemAdapter() {

    /**
     * Each record keeps its position and is tagged HEADER or ITEM from isHeader, with
     * record.time.time passed along as its time value.
     */
    fun addRecords(records: List<BloodPressureRecordHistory>) {
        val adapterList = records.map { record ->
            if (record.isHeader)
                Item(record, Type.HEADER,  record.time.time)
            else
                Item(record, Type.ITEM, record.time.time)
        }
        updateItems(adapterList)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int) = BloodPressureViewHolder.from(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row is bound only when the entry holds a record. The casts require the holder to
        // come from onCreateItemViewHolder and the record to be a BloodPressureRecordHistory, or a
        // ClassCastException is thrown.
        items[position].record?.let { (holder as BloodPressureViewHolder).bind(it as BloodPressureRecordHistory) }
    }

    class BloodPressureViewHolder(
        val binding: SyncHistoryBpAdapterLayoutBinding,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Labels and units are written on every bind. Time and values come only from the nested
         * item.record, so when it is null those views are not touched.
         */
        fun bind(item: BloodPressureRecordHistory) {
            binding.bloodLayout.measureText.setText(context.getString(R.string.blood_pressure))
            binding.bloodLayout.measureUnit.setText(context.getString(R.string.mmhg))
            item.record?.let {
                binding.timeText.setText(LocaleHelper.formatTimeAA(it.time))
                // Pressure is shown as systolic over diastolic, e.g. sys 120 and dia 80 give
                // "120/80".
                binding.bloodLayout.measureValue.setText("${it.sys}/${it.dia}")
            }
            binding.heartLayout.measureText.setText(context.getString(R.string.heart_rate))
            binding.heartLayout.measureUnit.setText(context.getString(R.string.beat_min))
            item.record?.let {
                binding.heartLayout.measureValue.setText(it.pul.toString())
            }
        }

        companion object {
            fun from(parent: ViewGroup): BloodPressureViewHolder {
                // attachToRoot is false because RecyclerView attaches the row itself; parent is
                // passed only so the row gets its layout params.
                val binding = SyncHistoryBpAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BloodPressureViewHolder(binding, parent.context)
            }
        }
    }
}
