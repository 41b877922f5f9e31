/*
 * Declares the single hook that injects dependencies into a MeasureVBeatFragment.
 */
package com.obvero.rpm.ui.measure_vbeat;

public interface MeasureVBeatFragment_GeneratedInjector {
  void injectMeasureVBeatFragment(MeasureVBeatFragment measureVBeatFragment);
}
