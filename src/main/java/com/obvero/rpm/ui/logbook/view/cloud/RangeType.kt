/*
 * Selectable logbook time ranges, each with a fixed integer code.
 */
package com.obvero.rpm.ui.logbook.view.cloud

enum class RangeType(val value: Int) {
    WEEKLY(0),
    BIWEEKLY(1),
    MONTHLY(2)
}
