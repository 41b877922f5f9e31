/*
 * Declares the method a Hilt component uses to inject a CalibrationFragment.
 */
package com.obvero.rpm.ui.watch_calibration;

public interface CalibrationFragment_GeneratedInjector {
  void injectCalibrationFragment(CalibrationFragment calibrationFragment);
}
