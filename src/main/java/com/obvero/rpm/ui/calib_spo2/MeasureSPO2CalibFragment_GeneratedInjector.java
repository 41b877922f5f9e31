/*
 * Declares the Hilt injection entry point for MeasureSPO2CalibFragment instances.
 */
package com.obvero.rpm.ui.calib_spo2;

public interface MeasureSPO2CalibFragment_GeneratedInjector {
  void injectMeasureSPO2CalibFragment(MeasureSPO2CalibFragment measureSPO2CalibFragment);
}
