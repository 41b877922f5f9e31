/*
 * Declares the one method through which a LocalLogBookFragment instance receives member injection.
 */
package com.obvero.rpm.ui.logbook.view.local;

public interface LocalLogBookFragment_GeneratedInjector {
  void injectLocalLogBookFragment(LocalLogBookFragment localLogBookFragment);
}
