/*
 * Declares the one method through which a LogBookMeasurementDetailFragment instance receives
 * member injection.
 */
package com.obvero.rpm.ui.logbook.view.local;

public interface LogBookMeasurementDetailFragment_GeneratedInjector {
  void injectLogBookMeasurementDetailFragment(
      LogBookMeasurementDetailFragment logBookMeasurementDetailFragment);
}
