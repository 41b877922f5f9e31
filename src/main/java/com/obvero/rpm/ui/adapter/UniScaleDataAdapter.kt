/*
 * Turns a list of scale readings into a flat list of rows for a RecyclerView, putting a day header
 * row before the first reading of each day, and keeps a checkbox state on each reading row.
 * addItems replaces the whole list through preFilterData. selectAll and getSelectedItems work on
 * reading rows only, skipping headers. Each checkbox tap flips the flag on its row's
 * UniScaleDataItem and then reports two values to the listener: whether every reading row is
 * checked, and how many are.
 */
package com.obvero.rpm.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.devices.device_api.scale.ScaleResponse
import com.obvero.core.devices.device_api.scale.ScaleUnit
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.omh.HealthUnits
import com.obvero.rpm.databinding.ItemHistoryWeightScaleBinding
import com.obvero.rpm.databinding.ItemTitleDateBinding
import java.util.Date

class UniScaleDataAdapter(
    var localizedUnit: LocalizedUnit,
    val listener: OnAllSelectedChangedListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes; getItemViewType returns them and onCreateViewHolder and onBindViewHolder
     * branch on them.
     */
    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_ITEM_DATE_CONTAINER = 1
    }

    var records: MutableList<UniScaleDataItem> = mutableListOf()

    fun addItems(newRecords: List<ScaleResponse>) {
        records.clear()
        records.addAll(preFilterData(newRecords))
        notifyDataSetChanged()
    }

    fun selectAll(isSelected: Boolean) {
        // The checked state is stored on the data item, not the view, so it survives recycling;
        // the full rebind then redraws every checkbox.
        records.filter { it.type == TYPE_ITEM }.forEach { it.isChecked = isSelected }
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<ScaleResponse> {

        // The !! relies on preFilterData, which always builds TYPE_ITEM rows with a non-null
        // record.
        return records
            .filter { it.type == TYPE_ITEM }
            .filter { it.isChecked }
            .map { it.record!! }

    }

    /**
     * On a list with no reading rows, all returns true, so the listener would be told everything
     * is selected.
     */
    private fun isAllSelected(): Boolean {
        return records
            .filter { it.type == TYPE_ITEM }
            .all { it.isChecked }
    }

    private fun getCheckedCount(): Int {
        return records
            .filter { it.type == TYPE_ITEM }
            .count { it.isChecked }
    }

    /**
     * Builds the display list: a date header is inserted before the first record of each day.
     */
    private fun preFilterData(list: List<ScaleResponse>): MutableList<UniScaleDataItem> {
        val result = mutableListOf<UniScaleDataItem>()
        // Keyed by the formatted day string; only the key's presence is checked, and the stored
        // Date is never read.
        val map = hashMapOf<String, Date>()
        // Headers follow input order. For example, readings at 09:00 and 18:00 on one day and
        // 08:00 the next give header, item, item, header, item, which is five rows. A day that
        // comes back later in the list gets no second header.
        list.forEach {
            val date = LocaleHelper.formatTimeYYMMDDDD(it.from)
            if (map[date] == null) {
                map[date] = Date(it.from)
                // The header row has no record but carries the reading's time, which
                // TitleViewHolder formats as the header text.
                result.add(UniScaleDataItem(null, TYPE_ITEM_DATE_CONTAINER, it.from))
            }

            // Reading rows store 0L as their time, because the bind code reads the time from
            // record.from instead.
            result.add(UniScaleDataItem(it, TYPE_ITEM, 0L))
        }
        return result
    }

    class UniScaleDataItem(
        val record: ScaleResponse?,
        val type: Int,
        val time: Long?,
        var isChecked: Boolean = false
    )

    override fun getItemViewType(position: Int): Int = records[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> {
                UniScaleViewHolder(
                    ItemHistoryWeightScaleBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            else -> {
                TitleViewHolder.from(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = records[position]
        when (holder.itemViewType) {
            TYPE_ITEM -> (holder as UniScaleViewHolder).bind(item, localizedUnit)
            // The !! holds because preFilterData always gives header rows a time.
            TYPE_ITEM_DATE_CONTAINER -> (holder as TitleViewHolder).bind(item.time!!)
        }
    }

    override fun getItemCount(): Int {
        return records.size
    }

    class TitleViewHolder(private val binding: ItemTitleDateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): TitleViewHolder {
                val binding = ItemTitleDateBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return TitleViewHolder(binding)
            }
        }

        fun bind(time: Long) {
            binding.tvTitle.text = LocaleHelper.formatTimeEEE(time)
        }
    }

    /**
     * This holder is an inner class so its click handler can call the adapter's isAllSelected and
     * getCheckedCount.
     */
    inner class UniScaleViewHolder(private val binding: ItemHistoryWeightScaleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UniScaleDataItem, localizedUnit: LocalizedUnit) {
            val record = item.record!!
            // KG maps to the KG code, and every other device unit is treated as pounds before
            // LocalizedUnit converts the value for display.
            val code = if (record.unit == ScaleUnit.KG) HealthUnits.KG.code else HealthUnits.LBS.code
            binding.tvValue.text = localizedUnit.getWeightDisplay(record.weight, code)
            binding.tvUnit.text = localizedUnit.weightUnitDisplay
            binding.cbSelectItem.text = LocaleHelper.formatTimeAA(record.from);

            binding.cbSelectItem.isChecked = item.isChecked
            // The listener is set again on each bind, so it always closes over the item now shown
            // in this holder.
            binding.cbSelectItem.setOnClickListener {
                binding.cbSelectItem.isChecked = !item.isChecked
                item.isChecked = !item.isChecked
                listener?.onAllSelected(isAllSelected(), getCheckedCount())
            }
        }
    }
}
