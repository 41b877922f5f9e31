/*
 * Holds one reminder occurrence for a list row: its start, optional end, text and source record,
 * plus helpers that format times as HH:mm and a month heading in the default locale. An end time
 * is shown only when it exists and differs from the start at minute resolution.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import android.text.TextUtils
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.helper.DateTimeHelper
import java.util.Calendar
import java.util.Locale

data class EventNodeModel(
    val eventStartDate: Calendar,
    val eventEndDate: Calendar? = null,
    val title: String,
    val note: String,
    val isShowHead: Boolean = false,
    val orgRecord: LocalReminderExtendRecord
) {
    /**
     * Compares only the start with the current moment, so an event that has begun but not yet
     * ended already counts as past.
     */
    fun isPastEvent(): Boolean {
        val now = Calendar.getInstance()
        return eventStartDate.before(now)
    }

    fun getTimeStartDisplay(): String {
        return DateTimeHelper.convert(eventStartDate.time, "HH:mm")
    }

    /**
     * Returns an empty string when there is no end or when both format the same, e.g. 09:00 and
     * 09:00.
     */
    fun getTimeEndDisplay(): String {
        val startStr = DateTimeHelper.convert(eventStartDate.time, "HH:mm")
        val endStr = eventEndDate?.let { DateTimeHelper.convert(it.time, "HH:mm") } ?: ""

        if (!TextUtils.isEmpty(endStr) && endStr != startStr) {
            return endStr
        }
        return ""
    }

    /**
     * For start 09:00 and end 10:30 this gives "09:00 - 10:30"; a missing or equal end collapses
     * to "09:00".
     */
    fun getTimeStartEndDisplay(): String {
        val startStr = DateTimeHelper.convert(eventStartDate.time, "HH:mm")
        val endStr = eventEndDate?.let { DateTimeHelper.convert(it.time, "HH:mm") } ?: ""

        if (TextUtils.isEmpty(endStr) || endStr == startStr) {
            return startStr
        }
        return "$startStr - $endStr"
    }

    fun getMonthTitleOfEvent(): String {
        return DateTimeHelper.convertToTimeString(eventStartDate, format = "MMMM, yyyy", locale = Locale.getDefault())
    }
}
