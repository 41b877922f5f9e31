/*
 * Turns each EventNodeModel in a fixed list into a schedule row showing its title, time range, an
 * optional bold-labelled note and an alarm icon. Rows switch to the past-event color once
 * isPastEvent is true, and tapping a row passes its model to the OnSchedulerItemListener. The list
 * is never changed here, so a caller replaces the whole adapter to show other events.
 */
package com.obvero.rpm.ui.reminder.adapter

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.Helper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemScheduleEventBinding
import com.obvero.rpm.ui.reminder.viewmodels.EventNodeModel

/**
 * [EventAdapter] bind the [EventNodeModel] to the view.
 *
 * @constructor Creates an EventAdapter
 *
 * @property mList records of events
 * @property callback callback of user interaction
 */
class EventAdapter(
    val mList: List<EventNodeModel>,
    val callback: OnSchedulerItemListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Return the size of your event
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemScheduleEventBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = mList[position]
        (holder as EventViewHolder).bindingData(item)
    }

    inner class EventViewHolder(val binding: ItemScheduleEventBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindingData(data: EventNodeModel) {
            val context = binding.root.context

            binding.tvTitle.text = data.title
            binding.tvNote.text = data.note

            // The note is rendered as HTML with a bold localized label and replaces the plain text
            // set just above; when the note is null or empty the view is hidden below, so the
            // label never shows alone.
            val strNote: String =
                "<font size=\"18\"><b>${context.getString(R.string.note)}:</b></font> ${data.note}"
            // The flag overload exists from API 24; older devices fall back to the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvNote.text = (Html.fromHtml(strNote, Html.FROM_HTML_MODE_COMPACT))
            } else {
                binding.tvNote.text = (Html.fromHtml(strNote))
            }

            binding.tvNote.visibility = if (data.note.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvTimeStartEnd.text = data.getTimeStartEndDisplay()

            // show the alarm icon when the reminder is disabled or muted on this day
            val mutedOnDates = data.orgRecord.muteOnDates ?: arrayListOf()
            // isMuted is true when the event's start date, as a date string, is in muteOnDates or
            // when enable is not true (false or null). For example, enable true with the date
            // absent gives false and hides the icon.
            val isMuted = !((!mutedOnDates.contains(
                DateTimeHelper.convertToDateString(
                    data.eventStartDate
                )
            )) && (data.orgRecord.enable == true))
            binding.ivAlarm.visibility = if (isMuted) View.VISIBLE else View.GONE
            binding.parentLayout.setOnClickListener {
                // The row is disabled while onViewDetail runs and enabled again once it returns.
                it.isEnabled = false
                callback.onViewDetail(data)
                it.isEnabled = true
            }

            // use the past-event color for past events
            binding.tvTitle.setTextColor(Helper.getCompatColor(context,  if (data.isPastEvent()) {
                // The title is primaryBlue for upcoming events, while time and note use
                // textPrimarySub; all three switch to txt_scheduler_pass for past events.
                R.color.txt_scheduler_pass
            } else {
                R.color.primaryBlue
            }))

            binding.tvTimeStartEnd.setTextColor(
                Helper.getCompatColor(context,
                    if (data.isPastEvent()) {
                        R.color.txt_scheduler_pass
                    } else {
                        R.color.textPrimarySub
                    })
            )

            binding.tvNote.setTextColor(
                Helper.getCompatColor(context,
                    if (data.isPastEvent()) {
                        R.color.txt_scheduler_pass
                    } else {
                        R.color.textPrimarySub
                    }
            ))
        }
    }
}
