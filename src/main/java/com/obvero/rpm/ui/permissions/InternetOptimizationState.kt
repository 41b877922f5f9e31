/*
 * Internet restriction status: only RESTRICTED supplies a guide string, and only READY counts as
 * ready.
 */
package com.obvero.rpm.ui.permissions

import com.obvero.rpm.R

enum class InternetOptimizationState {
  INIT,
  RESTRICTED,
  READY;

  val guildSrc: Int?
    get() {
      return when (this) {
        RESTRICTED -> R.string.internet_optimization_off_guide
        else -> null
      }
    }

  val isReady: Boolean
    get() = this == READY
}
