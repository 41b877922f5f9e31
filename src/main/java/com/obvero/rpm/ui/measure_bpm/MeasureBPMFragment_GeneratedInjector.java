/*
 * Declares the entry point Hilt uses to inject a MeasureBPMFragment.
 */
package com.obvero.rpm.ui.measure_bpm;

public interface MeasureBPMFragment_GeneratedInjector {
  void injectMeasureBPMFragment(MeasureBPMFragment measureBloodPressureFragment);
}
