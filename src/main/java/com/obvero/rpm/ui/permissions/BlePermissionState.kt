/*
 * Bluetooth status: each of the three failure states maps to its own guide string, and INIT,
 * EMULATOR and READY map to none.
 */
package com.obvero.rpm.ui.permissions

import com.obvero.rpm.R

enum class BlePermissionState {
  INIT,
  EMULATOR,
  BLE_TURN_OFF,
  BLE_INCOMPATIBILITY,
  BLE_NOT_GRANTED,
  READY;

  val guildSrc: Int?
    get() {
      return when (this) {
        BLE_TURN_OFF -> R.string.bluetooth_disabled_guide
        BLE_INCOMPATIBILITY -> R.string.bluetooth_is_not_available_guide
        BLE_NOT_GRANTED -> R.string.bluetooth_permission_denied_guide
        else -> null
      }
    }

  /**
   * An emulator is treated as ready so its missing Bluetooth does not block the flow.
   */
  val isReady: Boolean
    get() = this == EMULATOR || this == READY
}
