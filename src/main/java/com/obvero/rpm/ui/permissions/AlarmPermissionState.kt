/*
 * Alarm permission status: only NOT_READY supplies a guide string, and only READY counts as ready.
 */
package com.obvero.rpm.ui.permissions

import com.obvero.rpm.R

enum class AlarmPermissionState {
  INIT,
  NOT_READY,
  READY;

  val guildSrc: Int?
    get() {
      return when (this) {
        NOT_READY -> R.string.alarm_permission_dennied_guide
        else -> null
      }
    }

  val isReady: Boolean
    get() = this == READY
}
