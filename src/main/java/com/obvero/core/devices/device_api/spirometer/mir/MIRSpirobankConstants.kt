/*
 * Holds three fixed UUIDs, named for the spirometer's write, notify and setup roles.
 */
package com.obvero.core.devices.device_api.spirometer.mir

import java.util.UUID

object MIRSpirobankConstants {
    val PP_WRITE: UUID = UUID.fromString("92b403f0-b665-11e3-a5e2-0800200c9a66")
    val PP_NOTIFY: UUID = UUID.fromString("7d32c0f0-bef5-11e3-b1b6-0800200c9a66")
    val PP_SETUP: UUID = UUID.fromString("2d417c80-b667-11e3-a5e2-0800200c9a66")
}
