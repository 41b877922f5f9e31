/*
 * Shows glucose readings in a RecyclerView, split into day sections. addItems flattens the records
 * into ViewDataType rows and puts a header row before the first reading of each new day key.
 * getItemViewType and onCreateViewHolder pick the header holder or the reading holder from each
 * row's type, and onBindViewHolder fills that holder. setRisk stores medium and high ranges that
 * every reading row passes to its background styling.
 */
package com.obvero.rpm.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.local.db.entity.GlucoseRecord
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.omh.schema.advance.ClassificationRange
import com.obvero.rpm.databinding.ItemContour1GlucoseBinding
import com.obvero.rpm.databinding.ItemTitleDateBinding
import com.obvero.rpm.helper.backgroundBloodView
import com.obvero.rpm.helper.display
import com.obvero.rpm.helper.displayDateTime
import com.obvero.rpm.helper.mealInfoIcon
import java.util.Date

class Contour1GlucoseAdapter(val localizedUnit: LocalizedUnit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced wholesale by addItems; every position lookup in the adapter indexes this list.
     */
    var records: MutableList<ViewDataType> = mutableListOf()

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_ITEM_DATE_CONTAINER = 1
    }

    /**
     * Header rows carry a null record and that day's time; reading rows carry the record and time
     * 0. Binding unwraps only the field its type needs, so a row of the wrong shape throws.
     */
    class ViewDataType(
        val record: GlucoseRecord?,
        val type: Int,
        val time: Long?
    )

    private var mediumRisk : ClassificationRange? = null
    private var highRisk : ClassificationRange? = null

    /**
     * Clears before rebuilding and refreshes everything, so each call replaces the list rather
     * than appending.
     */
    fun addItems(newRecords: List<GlucoseRecord>) {
        this.records.clear()
        this.records.addAll(preFilterData(newRecords))
        notifyDataSetChanged()
    }

    /**
     * Rebinds all rows because each reading's background depends on these ranges; both stay null
     * until this is called.
     */
    fun setRisk(mediumRisk : ClassificationRange?, highRisk: ClassificationRange?) {
        this.mediumRisk = mediumRisk
        this.highRisk = highRisk
        notifyDataSetChanged()
    }

    // Inserts a date header before the first record of each day
    private fun preFilterData(records: List<GlucoseRecord>): List<ViewDataType> {
        val result = mutableListOf<ViewDataType>()
        val dateGrouping = HashMap<String, Date>()
        // Headers depend on input order, since the map only records whether a day key was already
        // seen. For days A, B, A the output is header A, A, header B, B, A, with no second header
        // for A. A record with a null time throws here.
        for (r in records) {
            val dateKey = LocaleHelper.formatTimeYYMMDDDD(r.time!!)
            if (dateGrouping[dateKey] == null) {
                dateGrouping[dateKey] = Date(r.time!!)
                // The literal 1 matches TYPE_ITEM_DATE_CONTAINER, and the time is that of the
                // day's first record, which the header formats.
                result += ViewDataType(
                    record = null,
                    type = 1,
                    time = r.time!!
                )
            }
            result += ViewDataType(
                record = r,
                type = 0,
                time = 0
            )
        }
        return result
    }

    override fun getItemViewType(position: Int): Int {
        return records[position].type
    }


    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM) {
            GlucoseViewHolder.from(parent)
        } else {
            TitleViewHolder.from(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataItem = records[position]
        // The holder's view type equals the row type, because onCreateViewHolder built the holder
        // from getItemViewType for this position.
        if (holder.itemViewType == TYPE_ITEM) {
            (holder as GlucoseViewHolder).bind(dataItem.record!!, localizedUnit, mediumRisk, highRisk)
        } else if (holder.itemViewType == TYPE_ITEM_DATE_CONTAINER) {
            (holder as TitleViewHolder).bind(dataItem.time!!)
        }
    }

    override fun getItemCount(): Int {
        return records.size
    }

    class TitleViewHolder(private val binding: ItemTitleDateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(time: Long) {
            binding.tvTitle.text = LocaleHelper.formatTimeEEE(time)
        }

        companion object {
            fun from(parent: ViewGroup): TitleViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemTitleDateBinding.inflate(layoutInflater, parent, false)
                return TitleViewHolder(binding)
            }
        }
    }

    class GlucoseViewHolder(private val binding: ItemContour1GlucoseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GlucoseRecord,
                 localizedUnit: LocalizedUnit,
                 mediumRisk : ClassificationRange?,
                 highRisk: ClassificationRange?
        ) {
            // Every view here is filled from bloodGlucose, so a record without it throws. The same
            // display call, given different string selectors, fills both the value view and the
            // unit view.
            binding.tvValue.display(item.bloodGlucose!!, localizedUnit, "VALUE")
            binding.tvUnit.display(item.bloodGlucose!!, localizedUnit, "UNIT")
            binding.ivMealInfo.mealInfoIcon(item.bloodGlucose!!)
            // The ranges passed in may be null when setRisk has not yet been called.
            binding.llMeasureData.backgroundBloodView(item.bloodGlucose!!, mediumRisk, highRisk)
            binding.tvTime.displayDateTime(item.bloodGlucose!!)
        }

        companion object {
            fun from(parent: ViewGroup): GlucoseViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemContour1GlucoseBinding.inflate(layoutInflater, parent, false)
                return GlucoseViewHolder(binding)
            }
        }
    }
}
