/*
 * Declares the one method through which a LogBookDmpDetailFragment instance receives member
 * injection.
 */
package com.obvero.rpm.ui.logbook.view.local;

public interface LogBookDmpDetailFragment_GeneratedInjector {
  void injectLogBookDmpDetailFragment(LogBookDmpDetailFragment logBookDmpDetailFragment);
}
