/*
 * Declares the one method through which a MeasureHolterFragment gets its dependencies injected.
 */
package com.obvero.rpm.ui.measure_holter;

public interface MeasureHolterFragment_GeneratedInjector {
  void injectMeasureHolterFragment(MeasureHolterFragment measureHolterFragment);
}
