/*
 * Declares the hook through which SpirometerFragment receives its injected dependencies.
 */
package com.obvero.rpm.ui.measure_spirometer;

public interface SpirometerFragment_GeneratedInjector {
  void injectSpirometerFragment(SpirometerFragment spirometerFragment);
}
