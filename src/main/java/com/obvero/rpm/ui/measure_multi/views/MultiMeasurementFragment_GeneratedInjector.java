/*
 * Declares the method through which a MultiMeasurementFragment receives its injected dependencies.
 */
package com.obvero.rpm.ui.measure_multi.views;

public interface MultiMeasurementFragment_GeneratedInjector {
  void injectMultiMeasurementFragment(MultiMeasurementFragment multiMeasurementFragment);
}
