/*
 * Pairs a health log item with its view type, an optional parent and a history list.
 */
package com.obvero.rpm.ui.logbook.view.local

data class MeasureLogItem(
    var typeView: LogBookDetailMeasureViewType,
    val contentItem: BaseHealthLogItem,
    val parentItem: BaseHealthLogItem? = null,
    val vsHistoryList: List<BaseHealthLogItem> = mutableListOf()
)
