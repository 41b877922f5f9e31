/*
 * Event pairing a HealthDevice with a ReportData log, shaped like PPPFreeStyleDeviceEvent.
 */
package com.obvero.rpm.data.event_models

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.vpnrt.data.model.ReportData

class PPPFreeStyleLogDataEvent(
    val device: HealthDevice,
    val log: ReportData
) : BaseEvent()
