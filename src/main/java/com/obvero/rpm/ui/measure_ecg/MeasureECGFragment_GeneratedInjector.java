/*
 * Declares the entry point Hilt uses to inject a MeasureECGFragment.
 */
package com.obvero.rpm.ui.measure_ecg;

public interface MeasureECGFragment_GeneratedInjector {
  void injectMeasureECGFragment(MeasureECGFragment measureECGFragment);
}
