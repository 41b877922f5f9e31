package com.obvero.rpm.ui.reminder.adapter

import com.obvero.rpm.ui.reminder.viewmodels.EventNodeModel

/**
 * Receives the tapped event row so its details can be shown.
 */
interface OnSchedulerItemListener {
    fun onViewDetail(data: EventNodeModel)
}
