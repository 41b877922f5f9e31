/*
 * Declares the hook through which MeasureScaleFragment receives its injected dependencies.
 */
package com.obvero.rpm.ui.measure_scale;

public interface MeasureScaleFragment_GeneratedInjector {
  void injectMeasureScaleFragment(MeasureScaleFragment measureScaleFragment);
}
