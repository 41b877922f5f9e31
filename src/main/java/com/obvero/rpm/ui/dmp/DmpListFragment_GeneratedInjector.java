/*
 * Declares the method through which a component injects dependencies into a DmpListFragment.
 */
package com.obvero.rpm.ui.dmp;

public interface DmpListFragment_GeneratedInjector {
  void injectDmpListFragment(DmpListFragment dmpListFragment);
}
