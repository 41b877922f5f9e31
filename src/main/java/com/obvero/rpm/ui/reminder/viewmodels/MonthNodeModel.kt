/*
 * Groups week ranges under the month's starting date and gives it a localized title plus a sort
 * key.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import com.obvero.core.helper.DateTimeHelper
import java.util.Calendar
import java.util.Locale

data class MonthNodeModel(
    val startDateOfMonth: Calendar,
    val weekNodes: ArrayList<WeekRangeNodeModel>
) {
    fun getTitleOfMonth() = DateTimeHelper.convertToTimeString(startDateOfMonth, format = "MMMM, yyyy", locale = Locale.getDefault())

    /**
     * Zero-padded year, month and day make text order match date order.
     */
    fun getSortedBy() = DateTimeHelper.convertToTimeString(startDateOfMonth, "yyyy MM dd")

}
