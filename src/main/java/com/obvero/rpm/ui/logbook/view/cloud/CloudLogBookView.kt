/*
 * One cloud logbook list row: typeView selects the row kind, and all other fields are optional,
 * defaulting to null.
 */
package com.obvero.rpm.ui.logbook.view.cloud

data class CloudLogBookView(
    val typeView: CloudLogBookViewType,
    val title: String? = null,
    val timeDisplay: String? = null,
    val time: Long? = null,
    val displayName: String? = null,
    val deviceModel: String? = null,
    val vitalSignList: List<CloudLogBookViewBaseVitalSignInfo>? = null,
    val timePickerData: TimePickerData? = null,
)
