/*
 * Declares the method through which a PedometerFragment receives its injected dependencies.
 */
package com.obvero.rpm.ui.measure_pedometer;

public interface PedometerFragment_GeneratedInjector {
  void injectPedometerFragment(PedometerFragment pedometerFragment);
}
