/*
 * Callbacks a device widget raises to show a tutorial, disconnect to rescan, or stop a session.
 */
package com.obvero.rpm.ui.measure_multi.views

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.omh.schema.PatientLog

interface DeviceWidgetAction {
    fun openTutorialPage(device: HealthDevice)
    fun disconnectToScanAgain(item: DeviceMeasuringItem)
    fun onStop(item: DeviceMeasuringItem, sessionId: Long, log: PatientLog?)
}
