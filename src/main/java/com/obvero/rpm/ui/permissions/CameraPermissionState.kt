/*
 * Camera status: NOT_AVAILABLE and NOT_GRANTED supply guide strings.
 */
package com.obvero.rpm.ui.permissions

import com.obvero.rpm.R

enum class CameraPermissionState {
  INIT,
  NOT_AVAILABLE,
  NOT_GRANTED,
  READY;

  val guildSrc: Int?
    get() {
      return when (this) {
        NOT_AVAILABLE -> R.string.camera_is_not_available_guide
        NOT_GRANTED -> R.string.camera_permission_denied_guide
        else -> null
      }
    }

  /**
   * Returns true for every state, so camera status never blocks readiness even while a guide is
   * shown.
   */
  val isReady: Boolean
    //TODO: Should VERIFY for Device use Camera
    get() = true
}
