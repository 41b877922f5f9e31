/*
 * Declares the hook through which MeasureSPO2Fragment receives its injected dependencies.
 */
package com.obvero.rpm.ui.measure_spo2.view;

public interface MeasureSPO2Fragment_GeneratedInjector {
  void injectMeasureSPO2Fragment(MeasureSPO2Fragment measureSPO2Fragment);
}
