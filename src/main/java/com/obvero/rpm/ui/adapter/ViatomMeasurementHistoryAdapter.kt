/*
 * Appends Holter history records one at a time into the list kept by BaseHistoryItemAdapter and
 * adds a day header before the first record of each new day. The keys map stays across addRecord
 * calls, so each day string gets a header only once for the adapter's lifetime. Item rows are
 * drawn by HolterEcgViewHolder, which shows the face icon, its tint, the date, the time and the
 * type icon.
 */
package com.obvero.rpm.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.helper.LocaleHelper
import com.obvero.rpm.databinding.ItemEcgOverviewBinding
import com.obvero.rpm.ui.sync_holter.HolterHistoryItem

class ViatomMeasurementHistoryAdapter : BaseHistoryItemAdapter() {

    class HolterEcgViewHolder(private val binding: ItemEcgOverviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): HolterEcgViewHolder {
                val binding = ItemEcgOverviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return HolterEcgViewHolder(binding)
            }
        }


        fun bind(item: HolterHistoryItem) {
            // A tint of 0 means none, so the tint list is cleared on the view.
            if (item.tintColor() != 0) {
                // A non-zero tintColor() is used as a colour resource id and resolved into a
                // ColorStateList.
                binding.imvFace.imageTintList = ContextCompat.getColorStateList(binding.root.context,item.tintColor())
            } else {
                binding.imvFace.imageTintList = null
            }
            binding.imvFace.setImageResource(item.drawableFaceType())
            binding.tvDate.text = item.getDisplayDate()
            binding.tvTime.text = item.getDisplayTime()
            binding.imvType.setImageResource(item.icon)
        }
    }

    // Day keys that already have a header item
    private val keys = hashMapOf<String, Long>()

    fun addRecord(record: HolterHistoryItem) {
        // The day key is the string from formatTimeEEE. Two records that give the same string
        // share one header, even if they are added far apart.
        val date = LocaleHelper.formatTimeEEE(record.time.time)
        if (!keys.containsKey(date)) {
            keys[date] = record.time.time
            addItem(buildHeaderItem(record.time.time))
        }
        addItem(Item(record, Type.ITEM, record.time.time))
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HolterEcgViewHolder.from(parent)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row whose record is null leaves the holder unbound.
        val item = items[position] as Item
        item.record?.let {
            (holder as HolterEcgViewHolder)
                .bind(it as HolterHistoryItem)
        }
    }
}
