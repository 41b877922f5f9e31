/*
 * Names the three Glucose Service characteristics, with UUIDs taken from GeneralGlucose so both
 * share one definition.
 */
package com.obvero.core.devices.device_api.glucose

import java.util.UUID

/**
 * Characteristics of the Bluetooth Glucose Service (0x1808) the glucose meters are read through.
 */
enum class BleGlucoseService(val uuid: UUID) {
    MEASUREMENT(GeneralGlucose.MEASUREMENT_UUID),
    CONTEXT(GeneralGlucose.BG_CONTEXT_MEASUREMENT),
    RACP(GeneralGlucose.RACP_UUID),
}
