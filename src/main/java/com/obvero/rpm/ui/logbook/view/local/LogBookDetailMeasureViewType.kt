/*
 * Integer codes for the nine row kinds of a log book measurement detail list, numbered 0 to 8 in
 * declaration order.
 */
package com.obvero.rpm.ui.logbook.view.local

enum class LogBookDetailMeasureViewType(val value: Int) {
    ITEM_TIME_LINE_SECTION(0),
    ITEM_DEVICE_SECTION(1),
    ITEM_PPG_SECTION(2),
    ITEM_ECG_SECTION(3),
    ITEM_SINGLE_LOG_LINE(4),
    ITEM_EXPANDABLE_OPEN_HEADER_LINE(5),
    ITEM_EXPANDABLE_CLOSE_HEADER_LINE(6),
    ITEM_EXPANDABLE_CONTENT_LINE(7),
    ITEM_EXPANDABLE_CONTENT_LINE_LAST(8),
}
