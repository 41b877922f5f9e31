/*
 * Holds a timeline section's display time and its sync-pending flag, both of which can change.
 */
package com.obvero.rpm.ui.logbook.view.local

data class TimeLineSection(
    var timeDisplay: String,
    var syncPending: Boolean
)
