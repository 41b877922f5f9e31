/*
 * Battery optimization status: only NEED_TURN_OFF supplies a guide string, and only READY counts
 * as ready.
 */
package com.obvero.rpm.ui.permissions

import com.obvero.rpm.R

enum class BatteryOptimizationState {
  INIT,
  NEED_TURN_OFF,
  READY;

  val guildSrc: Int?
    get() {
      return when (this) {
        NEED_TURN_OFF -> R.string.battery_optimization_off_guide
        else -> null
      }
    }

  val isReady: Boolean
    get() = this == READY
}
