/*
 * NFC status: each of the three failure states supplies a guide string.
 */
package com.obvero.rpm.ui.permissions

import com.obvero.rpm.R

enum class NFCPermissionState {
  INIT,
  NFC_NOT_AVAILABLE,
  NFC_TURN_OFF,
  NFC_NOT_GRANTED,
  READY;

  val guildSrc: Int?
    get() {
      return when (this) {
        NFC_NOT_AVAILABLE -> R.string.nfc_is_not_available_guide
        NFC_TURN_OFF -> R.string.nfc_disabled_guide
        NFC_NOT_GRANTED -> R.string.nfc_permission_denied_guide
        else -> null
      }
    }

  /**
   * A device without NFC still counts as ready, so it is not blocked, though its guide text still
   * shows.
   */
  val isReady: Boolean
    get() = this == READY || this == NFC_NOT_AVAILABLE
}
