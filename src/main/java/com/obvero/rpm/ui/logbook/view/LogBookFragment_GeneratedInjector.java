/*
 * Declares the one method through which a LogBookFragment instance receives member injection.
 */
package com.obvero.rpm.ui.logbook.view;

public interface LogBookFragment_GeneratedInjector {
  void injectLogBookFragment(LogBookFragment logBookFragment);
}
