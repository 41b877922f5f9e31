/*
 * Pairs a logbook detail row's view type with its untyped payload.
 */
package com.obvero.rpm.ui.logbook.view.local

data class BaseItem(
    var typeView: LogBookDetailMeasureViewType,
    val data: Any,
)
