/*
 * Declares the single hook through which a MeasureGlucoseFragment receives its injected
 * dependencies.
 */
package com.obvero.rpm.ui.measure_glucose;

public interface MeasureGlucoseFragment_GeneratedInjector {
  void injectMeasureGlucoseFragment(MeasureGlucoseFragment measureGlucoseFragment);
}
