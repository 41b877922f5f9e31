/*
 * Decides after speech setup whether DmpVideoFragment shows its video UI or a not-supported
 * dialog.
 */
package com.obvero.rpm.ui.dmp.video.view

import timber.log.Timber

internal class DmpVideoFragmentTtsCallback(
  private val fragment: DmpVideoFragment,
) : Function2<Boolean, Boolean, Unit> {
  public override fun invoke(initialized: Boolean, supported: Boolean) {
    val checkDmpMaterialIsReady = fragment.vm.checkDmpMaterialIsReady(fragment.requireContext())
    Timber.tag("LDEV").i("dmpLiveEvent initTts END with " + initialized + " - " + checkDmpMaterialIsReady)
    // Ready material shows the UI whatever the speech result, for example initialized false.
    if (checkDmpMaterialIsReady) {
      fragment.onPrepareVideoUIReady()
    } else {
      // Without ready material, initialized true but supported false still gives the dialog.
      if (!initialized) {
        fragment.showTTSNotSupportedDialog()
      } else if (!supported) {
        fragment.showTTSNotSupportedDialog()
      } else {
        fragment.onPrepareVideoUIReady()
      }
    }
  }
}
