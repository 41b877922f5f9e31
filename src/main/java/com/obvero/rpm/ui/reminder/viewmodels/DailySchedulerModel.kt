/*
 * Pairs one day's date with its events and formats that date as a header title in the default
 * locale.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import com.obvero.core.helper.DateTimeHelper
import java.util.Calendar
import java.util.Locale

data class DailySchedulerModel(
    val eventDate: Calendar,
    var events: MutableList<EventNodeModel>
) {
    val dailyTitle: String
        get() = DateTimeHelper.convertToTimeString(
            eventDate,
            "EEE, MMM dd - yyyy",
            Locale.getDefault()
        )

}
