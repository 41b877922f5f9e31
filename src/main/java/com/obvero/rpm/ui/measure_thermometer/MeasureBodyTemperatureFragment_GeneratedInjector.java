/*
 * Declares the single hook that injects dependencies into a MeasureBodyTemperatureFragment.
 */
package com.obvero.rpm.ui.measure_thermometer;

public interface MeasureBodyTemperatureFragment_GeneratedInjector {
  void injectMeasureBodyTemperatureFragment(MeasureBodyTemperatureFragment measureBodyTemperatureFragment);
}
