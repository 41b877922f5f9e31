/*
 * Splits a month into five consecutive date ranges for a calendar list, each able to hold events
 * grouped by a string key in dailyEvents. prepareWeekInMonth copies monthStart's time into working
 * calendars, builds four seven-day blocks from day 1, then adds a final range from the day after
 * the fourth block up to the month's last day.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import java.util.Calendar

data class WeekRangeNodeModel(
    val fromDate: Calendar,
    val toDate: Calendar,
    var dailyEvents: HashMap<String, ArrayList<EventNodeModel>> = hashMapOf()
) {

    companion object {
        fun prepareWeekInMonth(monthStart: Calendar): ArrayList<WeekRangeNodeModel> {
            val weeks = arrayListOf<WeekRangeNodeModel>()

            // Jumps to day 1, adds a month, then steps back a day; for a 30-day month this lands
            // on day 30.
            val endOfMonth = Calendar.getInstance().apply {
                time = monthStart.time
                set(Calendar.DAY_OF_MONTH, 1)
                add(Calendar.MONTH, 1)
                add(Calendar.DATE, -1)
            }

            val firstOfWeek = Calendar.getInstance().apply {
                time = monthStart.time
                set(Calendar.DAY_OF_MONTH, 1)
            }

            val endOfFirstWeek = Calendar.getInstance().apply {
                time = monthStart.time
                set(Calendar.DAY_OF_MONTH, 7)
            }

            var i = 1
            // Runs for i = 1 to 4, giving blocks 1–7, 8–14, 15–21 and 22–28.
            do {
                // Clones are stored because both calendars keep advancing; without them every
                // range would share the same moving objects.
                weeks.add(
                    WeekRangeNodeModel(
                        firstOfWeek.clone() as Calendar,
                        endOfFirstWeek.clone() as Calendar
                    )
                )
                firstOfWeek.add(Calendar.DATE, 7)
                endOfFirstWeek.add(Calendar.DATE, 7)
                i++
            } while (i < 5)

            // Remaining days up to the end of the month
            weeks.add(
                WeekRangeNodeModel(
                    firstOfWeek.clone() as Calendar,
                    endOfMonth.clone() as Calendar
                )
            )

            return weeks
        }
    }

}
