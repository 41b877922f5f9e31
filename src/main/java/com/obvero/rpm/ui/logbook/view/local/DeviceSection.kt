/*
 * Holds an optional, reassignable HealthDevice for a logbook detail section.
 */
package com.obvero.rpm.ui.logbook.view.local

import com.obvero.core.data.local.db.entity.HealthDevice

data class DeviceSection(
    var device: HealthDevice? = null
)
