/*
 * Once readiness is reported, this callback rebinds the vital-sign widget from the measure view
 * model's list and sets the Next control from the measuring state.
 */
package com.obvero.rpm.ui.dmp.video.view

import com.obvero.rpm.ui.dmp.video.widget.JsMeasureVitalSignWidget

internal class DmpVideoFragmentMeasureReadyCallback(
  private val vsComponent: JsMeasureVitalSignWidget,
  private val fragment: DmpVideoFragment,
) : Function1<Boolean, Unit> {
  /**
   * Does nothing until readiness is reported as true.
   */
  public override fun invoke(isReady: Boolean) {
    if (isReady) {
      vsComponent.bindData(fragment.vmMeasure.listViews)
      // Next is enabled only once measuring has finished.
      fragment.binding.control.updateNextEnable(fragment.vmMeasure.isFinishMeasuring())
    }
  }
}
