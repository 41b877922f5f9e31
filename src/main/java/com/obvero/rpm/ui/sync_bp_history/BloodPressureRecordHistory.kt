/*
 * Holds one row of the blood pressure history list: a header with headerTime, or an entry with a
 * record. Its base date is the record time, or the current time when there is no record.
 */
package com.obvero.rpm.ui.sync_bp_history

import com.obvero.core.devices.device_api.bp.BloodPressureRecord
import com.obvero.rpm.ui.adapter.BaseHistoryItemAdapter
import java.util.Date

data class BloodPressureRecordHistory(
    val isHeader: Boolean,
    val headerTime: String?,
    val record: BloodPressureRecord?
) : BaseHistoryItemAdapter.BaseItem(Date(record?.time ?: System.currentTimeMillis()))
