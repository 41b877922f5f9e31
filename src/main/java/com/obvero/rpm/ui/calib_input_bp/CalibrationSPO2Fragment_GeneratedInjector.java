/*
 * Declares the Hilt injection entry point for CalibrationSPO2Fragment instances.
 */
package com.obvero.rpm.ui.calib_input_bp;

public interface CalibrationSPO2Fragment_GeneratedInjector {
  void injectCalibrationSPO2Fragment(CalibrationSPO2Fragment calibrationSPO2Fragment);
}
