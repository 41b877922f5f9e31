/*
 * Location status: GPS off and precise location missing each supply their own guide string. Only
 * READY counts as ready.
 */
package com.obvero.rpm.ui.permissions

import com.obvero.rpm.R

enum class LocationPermissionState {
  INIT,
  GPS_DISABLE,
  PRECISE_GPS_DISABLE,
  READY;

  val guildSrc: Int?
    get() {
      return when (this) {
        GPS_DISABLE -> R.string.gps_disabled_guide
        PRECISE_GPS_DISABLE -> R.string.gps_permission_denied_guide
        else -> null
      }
    }

  val isReady: Boolean
    get() = this == READY
}
