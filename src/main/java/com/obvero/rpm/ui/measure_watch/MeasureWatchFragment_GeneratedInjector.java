/*
 * Declares the single hook that injects dependencies into a MeasureWatchFragment.
 */
package com.obvero.rpm.ui.measure_watch;

public interface MeasureWatchFragment_GeneratedInjector {
  void injectMeasureWatchFragment(MeasureWatchFragment measureWatchFragment);
}
