/*
 * Lists one row per day from DailySchedulerModel, each headed by its formatted date and holding a
 * nested EventAdapter built from that day's events. The same OnSchedulerItemListener is handed to
 * every nested adapter, so a tap on any event reaches one callback. updateData swaps in a new list
 * and redraws every row.
 */
package com.obvero.rpm.ui.reminder.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.helper.DateTimeHelper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemDailyScheduleBinding
import com.obvero.rpm.ui.reminder.viewmodels.DailySchedulerModel
import java.util.Calendar
import java.util.Locale

/**
 * [DailySchedulerModel] recyclerview adapter
 *
 * @constructor Creates a Recyclerview Adapter
 *
 * @property mList records of events group by day
 */
class SchedulerAdapter(
    val callback: OnSchedulerItemListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter; updateData clears and refills it in place rather than replacing the
     * reference.
     */
    var mList: MutableList<DailySchedulerModel> = mutableListOf()

    // Return the size of your items
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * @param data
     *
     * update recyclerview with new data and refresh
     */
    fun updateData(data: List<DailySchedulerModel>) {
        mList.clear()
        mList.addAll(data)
        // The whole list is redrawn, with no per-item change animations.
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemDailyScheduleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DailyViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = mList[position]
        // onCreateViewHolder only creates DailyViewHolder, so this check always passes for holders
        // from this adapter.
        if (holder is DailyViewHolder) {
            (holder).bindingData(item)
        }
    }

    inner class DailyViewHolder(val binding: ItemDailyScheduleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindingData(data: DailySchedulerModel) {

            var title: String = DateTimeHelper.convertToDateString(data.eventDate,"EEE, MMM dd - yyyy", Locale.getDefault())
            val strDay = DateTimeHelper.convertToDateString(data.eventDate,"dd/MM/yyyy", Locale.getDefault())
            val today = Calendar.getInstance()
            val tomorrow = Calendar.getInstance()
            tomorrow.add(Calendar.DATE, 1)
            // Days are matched by their dd/MM/yyyy strings, which ignores the time of day: an
            // event at 23:00 today matches today, and its title gains the date_today wording with
            // the formatted date as argument.
            if(strDay == DateTimeHelper.convertToDateString(today,"dd/MM/yyyy", Locale.getDefault())){
                title = binding.root.context.getString(R.string.date_today, title)
            } else if(strDay == DateTimeHelper.convertToDateString(tomorrow,"dd/MM/yyyy", Locale.getDefault())){
                title = binding.root.context.getString(R.string.date_tomorrow, title)
            }

            // display title header
            binding.tvTitle.text = title

            // display events in the day
            binding.rcDailySchedule.adapter = EventAdapter(data.events, callback)
        }
    }
}
