/*
 * Holds a picked range: its title, from/to bounds and range type.
 */
package com.obvero.rpm.ui.logbook.view.cloud

data class TimePickerData(
    var titleRange: String,
    var from: Long,
    var to: Long,
    var type: RangeType
)
