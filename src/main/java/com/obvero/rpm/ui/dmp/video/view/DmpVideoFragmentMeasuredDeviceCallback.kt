/*
 * On true, this callback rebinds the widget from vmMeasure.listViews and sets Next from
 * isFinishMeasuring; on false it does nothing.
 */
package com.obvero.rpm.ui.dmp.video.view

import com.obvero.rpm.ui.dmp.video.widget.JsMeasureVitalSignWidget

internal class DmpVideoFragmentMeasuredDeviceCallback(
  private val vsComponent: JsMeasureVitalSignWidget,
  private val fragment: DmpVideoFragment,
) : Function1<Boolean, Unit> {
  public override fun invoke(isUpdated: Boolean) {
    if (isUpdated) {
      vsComponent.bindData(fragment.vmMeasure.listViews)
      // Next is enabled only once measuring has finished.
      fragment.binding.control.updateNextEnable(fragment.vmMeasure.isFinishMeasuring())
    }
  }
}
