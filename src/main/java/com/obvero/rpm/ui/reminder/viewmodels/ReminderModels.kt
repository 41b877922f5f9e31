/*
 * Parses a dd/MM/yyyy key and reformats it as a month-and-year title in the default locale.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import com.obvero.core.helper.DateTimeHelper
import java.util.Locale

fun convertKeyToMonthTitle(ddMMyyyy: String): String {
    var calculatedDate = DateTimeHelper.convertToDate(ddMMyyyy, "dd/MM/yyyy")
    return DateTimeHelper.convertToDateString(calculatedDate, "MMMM, yyyy", Locale.getDefault())
}
