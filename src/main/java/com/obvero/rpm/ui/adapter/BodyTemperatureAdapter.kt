/*
 * Shows body temperature records in a RecyclerView, grouped under date titles. addItems replaces
 * the whole list with rows built by preFilterData, which puts a title row before the first record
 * of each formatted day. View types then route each row to a title holder or a temperature holder.
 * The temperature holder formats the value and the time using the LocalizedUnit passed to the
 * adapter.
 */
package com.obvero.rpm.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.local.db.entity.BodyTemperatureRecord
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.rpm.databinding.ItemTemperatureBinding
import com.obvero.rpm.databinding.ItemTitleDateBinding
import java.util.Date

class BodyTemperatureAdapter(val localizedUnit: LocalizedUnit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var records: MutableList<ViewDataType> = ArrayList()

    /**
     * Replaces all rows. Records are not sorted here, so the order of newRecords decides both row
     * order and grouping.
     */
    fun addItems(newRecords: List<BodyTemperatureRecord>) {
        records.clear()
        records.addAll(preFilterData(newRecords))
        notifyDataSetChanged()
    }

    /**
     * A day is recognized by its formatted date string, and a title is added only the first time
     * that string is seen, so records must arrive grouped by day. With days A, B, A the rows are
     * title A, record, title B, record, record, and the last A record lands under B's title. Title
     * rows keep the first record's time, while record rows get 0.
     */
    private fun preFilterData(newRecords: List<BodyTemperatureRecord>): List<ViewDataType> {
        val result: MutableList<ViewDataType> = ArrayList()

        // preserve map of all date data
        val titleMap = HashMap<String, Date>()
        for (record in newRecords) {
            // record.time must be non-null, or the !! throws.
            val formatTimeYYMMDDDD: String = LocaleHelper.formatTimeYYMMDDDD(record.time!!)
            if (null == titleMap[formatTimeYYMMDDDD]) {
                titleMap[formatTimeYYMMDDDD] = Date(record.time!!)
                result.add(ViewDataType(null, TYPE_ITEM_DATE_CONTAINER, record.time!!))
            }
            result.add(ViewDataType(record, TYPE_ITEM, 0L))
        }
        return result
    }

    override fun getItemViewType(position: Int): Int = records[position].type

    /**
     * Any view type other than TYPE_ITEM gets a title holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM) {
            TemperatureViewHolder.from(parent)
        } else {
            TitleViewHolder.from(parent)
        }
    }

    /**
     * Record rows need a non-null record and title rows need a non-null time; preFilterData sets
     * both.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = records[position]
        if (holder.itemViewType == TYPE_ITEM) {
            (holder as TemperatureViewHolder).bind(type.record!!, localizedUnit)
        } else if (holder.itemViewType == TYPE_ITEM_DATE_CONTAINER) {
            (holder as TitleViewHolder).bind(type.time!!)
        }
    }

    override fun getItemCount(): Int = records.size

    companion object {

        const val TYPE_ITEM = 0
        const val TYPE_ITEM_DATE_CONTAINER = 1
    }

    class ViewDataType(
        val record: BodyTemperatureRecord?,
        val type: Int,
        val time: Long?
    )

    class TitleViewHolder(private val binding: ItemTitleDateBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(time: Long) {
            binding.tvTitle.text = LocaleHelper.formatTimeEEE(time)
        }

        companion object {

            fun from(
                parent: ViewGroup
            ): TitleViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemTitleDateBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return TitleViewHolder(binding)
            }

        }
    }

    class TemperatureViewHolder(
        private val binding: ItemTemperatureBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The value is shown with two digits in the chosen unit. The displayed time comes from the
         * reading's effectiveTimeFrame, not from the record.time used for grouping.
         * bodyTemperature, effectiveTimeFrame and its dateTime must all be non-null.
         */
        fun bind(item: BodyTemperatureRecord, localizedUnit: LocalizedUnit) {
            val tp = item.bodyTemperature!!.temperature
            val tempValue: String = StringHelper.formatTemperature(
                localizedUnit.getTemperatureDisplay2Digit(tp.value),
                localizedUnit.temperatureUnitDisplay
            )
            binding.tvValue.text = tempValue
            binding.tvTime.text =
                LocaleHelper.formatTimeAA(item.bodyTemperature!!.effectiveTimeFrame!!.dateTime!!)
        }

        companion object {

            fun from(
                parent: ViewGroup
            ): TemperatureViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemTemperatureBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return TemperatureViewHolder(binding)
            }

        }
    }
}
