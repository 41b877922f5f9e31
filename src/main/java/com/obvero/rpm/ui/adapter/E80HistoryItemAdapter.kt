/*
 * Shows a day-grouped history of patient logs in a RecyclerView. addItems replaces the whole list
 * with rows built by preFilterData, which puts a date header row before the first log of each day.
 * getItemViewType reads each row's type, and that type decides which holder is created and bound.
 * Each log row fills its own nested two-column grid with one InfoModel for each vital sign present
 * in that log.
 */
package com.obvero.rpm.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemE80HistoryRecordBinding
import com.obvero.rpm.databinding.ItemHistoryE80Binding
import com.obvero.rpm.databinding.ItemTitleDateBinding
import java.util.Date

class E80HistoryItemAdapter(var localizedUnit: LocalizedUnit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat mix of header and log rows; adapter positions index straight into this list.
     */
    var records: MutableList<ViewDataType> = mutableListOf()
    /**
     * Replaces the old contents instead of appending, then redraws every row. Logs keep the order
     * they are given in.
     */
    fun addItems(newRecords: List<PatientLog>) {
        records.clear()
        records.addAll(preFilterData(newRecords))

        notifyDataSetChanged()
    }

    // Inserts a date header before the first record of each day.
    private fun preFilterData(newRecords: List<PatientLog>): List<ViewDataType> {
        val result = mutableListOf<ViewDataType>()
        // Keyed by the formatted day string; only the presence of a key matters. Two logs from the
        // same day map to one key, so they give one header and two log rows, three rows in all.
        val mapTimes = hashMapOf<String, Date>()
        newRecords.forEach {
            // Every log must have a non-null measureTime, or the !! throws here.
            val timeStr = LocaleHelper.formatTimeYYMMDDDD(it.measureTime!!)
            if (mapTimes[timeStr] == null) {
                mapTimes[timeStr] = Date(it.measureTime!!)
                // The header row has no log and takes the timestamp of the first log seen for that
                // day.
                result.add(ViewDataType(null, TYPE_ITEM_DATE_CONTAINER, it.measureTime!!))
            }
            // Log rows carry 0L as time; only header rows read it.
            result.add(ViewDataType(it, TYPE_ITEM, 0L))
        }
        return result
    }

    override fun getItemViewType(position: Int): Int {
        return records[position].type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than TYPE_ITEM gets a date header holder.
        return if (viewType == TYPE_ITEM) {
            E80ItemViewHolder.from(parent)
        } else {
            TitleViewHolder.from(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = records[position]
        // The non-null asserts hold because preFilterData sets record on every log row and time on
        // every header row.
        if (holder.itemViewType == TYPE_ITEM) {
            (holder as E80ItemViewHolder).bind(model.record!!)
        } else if (holder.itemViewType == TYPE_ITEM_DATE_CONTAINER) {
            (holder as TitleViewHolder).bind(model.time!!)
        }
    }

    override fun getItemCount(): Int {
        return records.size
    }

    class E80ItemViewHolder(private val binding: ItemHistoryE80Binding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): E80ItemViewHolder {
                val layoutInflater =
                    LayoutInflater.from(parent.context)
                val binding = ItemHistoryE80Binding.inflate(layoutInflater, parent, false)
                return E80ItemViewHolder(binding)
            }
        }

        /**
         * Builds a new InfoAdapter on every bind. Readings are added in a fixed order (respiratory
         * rate, steps, heart rate variability, heart rate, blood oxygen, blood pressure,
         * temperature), and a reading is skipped when its field is null. When a reading is
         * present, its unit must be non-null or the !! throws.
         */
        fun bind(item: PatientLog) {
            val mContext = binding.root.context
            // A missing measureTime is formatted as 0L.
            binding.timeText.text = LocaleHelper.formatTimeAA(item.measureTime ?: 0L)

            val infoAdapter = InfoAdapter()
            // Two columns, so three readings fill one full row and half of a second row.
            val layoutManager = GridLayoutManager(mContext, 2)
            binding.rvInfo.layoutManager = layoutManager

            if (item.respiratoryRate != null) {
                infoAdapter.addData(
                    InfoModel(
                        mContext.getString(R.string.respiratory_rate),
                        item.respiratoryRate!!.rr.value.toString(),
                        item.respiratoryRate!!.rr.unit!!.code
                    )
                )
            }

            if (item.stepCount != null) {
                infoAdapter.addData(
                    InfoModel(
                        mContext.getString(R.string.step),
                        item.stepCount!!.mStepCount!!.value.toString(),
                        item.stepCount!!.mStepCount!!.unit!!.code
                    )
                )
            }
            if (item.heartRateVariability != null) {
                infoAdapter.addData(
                    InfoModel(
                        mContext.getString(R.string.heart_rate_variability),
                        item.heartRateVariability!!.floatValue.value.toString(),
                        item.heartRateVariability!!.floatValue.unit!!.code
                    )
                )
            }

            if (item.heartRate != null) {
                infoAdapter.addData(
                    InfoModel(
                        mContext.getString(R.string.heart_rate),
                        item.heartRate!!.heartRate.value.toString(),
                        item.heartRate!!.heartRate.unit!!.code
                    )
                )
            }

            if (item.oxygenSaturation != null) {
                infoAdapter.addData(
                    InfoModel(
                        mContext.getString(R.string.blood_oxygen),
                        item.oxygenSaturation!!.oxygenSaturation?.value.toString(),
                        item.oxygenSaturation!!.oxygenSaturation?.unit!!.code
                    )
                )
            }

            // The value shows both numbers, such as "120 / 80", and the unit comes from the
            // systolic reading only.
            if (item.bloodPressure != null) {
                infoAdapter.addData(
                    InfoModel(
                        mContext.getString(R.string.blood_pressure),
                        "${item.bloodPressure!!.systolic.value} / ${item.bloodPressure!!.diastolic.value}",
                        item.bloodPressure!!.systolic.unit!!.code
                    )
                )
            }

            if (item.bodyTemperature != null) {
                infoAdapter.addData(
                    InfoModel(
                        mContext.getString(R.string.temperature),
                        item.bodyTemperature!!.temperature.value.toString(),
                        item.bodyTemperature!!.temperature.unit!!.code
                    )
                )
            }

            // The adapter is attached only after all addData calls, so the grid reads the finished
            // list when it first lays out.
            binding.rvInfo.adapter = infoAdapter
            binding.rvInfo.setHasFixedSize(true)
        }

    }

    class TitleViewHolder(private val binding: ItemTitleDateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): TitleViewHolder {
                val layoutInflater =
                    LayoutInflater.from(parent.context)
                val binding = ItemTitleDateBinding.inflate(layoutInflater, parent, false)
                return TitleViewHolder(binding)
            }
        }

        /**
         * The header text comes from the timestamp of the first log of that day.
         */
        fun bind(time: Long) {
            binding.tvTitle.text = LocaleHelper.formatTimeEEE(time)
        }
    }

    /**
     * Append-only list of label, value and unit entries for one log's grid; addData notifies only
     * the one inserted position.
     */
    class InfoAdapter :
        RecyclerView.Adapter<InfoAdapter.InfoViewHolder>() {
        val datas = mutableListOf<InfoModel>()
        fun addData(model: InfoModel) {
            datas.add(model)
            notifyItemInserted(datas.size - 1)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): InfoViewHolder {
            val binding = ItemE80HistoryRecordBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return InfoViewHolder(binding)
        }

        override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
            holder.bind(datas[position])
        }

        override fun getItemCount(): Int = datas.size

        class InfoViewHolder(
            private val binding: ItemE80HistoryRecordBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: InfoModel) {
                binding.measureText.text = item.name
                binding.measureValue.text = item.value
                binding.measureUnit.text = item.unit
            }
        }
    }

    /**
     * Header rows have a null record and a set time; log rows have a record and a time of 0L.
     */
    class ViewDataType(val record: PatientLog?, val type: Int, val time: Long?)
    class InfoModel(
        val name: String,
        val value: String,
        val unit: String
    )

    companion object {
        /**
         * Row type values returned by getItemViewType and checked in onCreateViewHolder and
         * onBindViewHolder.
         */
        const val TYPE_ITEM = 0
        const val TYPE_ITEM_DATE_CONTAINER = 1
    }
}
