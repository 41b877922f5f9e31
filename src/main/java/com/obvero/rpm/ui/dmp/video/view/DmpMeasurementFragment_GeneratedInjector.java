/*
 * Lets a Dagger component fill a DmpMeasurementFragment's injected fields.
 */
package com.obvero.rpm.ui.dmp.video.view;

public interface DmpMeasurementFragment_GeneratedInjector {
  void injectDmpMeasurementFragment(DmpMeasurementFragment dmpMeasurementFragment);
}
