/*
 * Notification permission status: only NOT_GRANTED supplies a guide string, and only READY counts
 * as ready.
 */
package com.obvero.rpm.ui.permissions

import com.obvero.rpm.R

enum class NotificationPermissionState {
  INIT,
  NOT_GRANTED,
  READY;

  val guildSrc: Int?
    get() {
      return when (this) {
        NOT_GRANTED -> R.string.post_notification_permission_denied_guide
        else -> null
      }
    }

  val isReady: Boolean
    get() = this == READY
}
