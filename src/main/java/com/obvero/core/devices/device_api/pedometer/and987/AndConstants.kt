/*
 * Gives the A&D 987 pedometer driver one place for its characteristics; the three UUIDs differ
 * only in the last digit of their first group, one per role.
 */
package com.obvero.core.devices.device_api.pedometer.and987

import java.util.UUID

/**
 * Characteristics of the A&D 987 pedometer's vendor service: notifications come on PP_NOTIFY,
 * AND987Cmd's commands are written to PP_COMMAND and its time-sync frame to PP_DATE. The vendor's
 * UUIDs are not in this code base; these stand in for them, in the vendor range of the A&D
 * characteristic the AND 352 scale driver uses.
 */
object AndConstants {
    val PP_NOTIFY: UUID = UUID.fromString("23434201-1fe4-1eff-80cb-00ff78297d8b")
    val PP_COMMAND: UUID = UUID.fromString("23434202-1fe4-1eff-80cb-00ff78297d8b")
    val PP_DATE: UUID = UUID.fromString("23434203-1fe4-1eff-80cb-00ff78297d8b")
}
