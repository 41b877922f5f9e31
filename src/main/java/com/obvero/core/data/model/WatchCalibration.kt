/*
 * Holds mutable per-watch settings (skin colour, wrist, blood-pressure record), each with a
 * default.
 */
package com.obvero.core.data.model

import com.obvero.core.devices.device_api.bp.BloodPressureRecord

data class WatchCalibration(
    var skinColor: SkinColor = SkinColor.LIGHT_BROWN,
    var wearPosition: WatchPosition = WatchPosition.LEFT_HAND,
    var bpCalibration: BloodPressureRecord = BloodPressureRecord(0, 110, 90, 0, 0L),
)
