/*
 * Declares the method through which a component injects dependencies into a DmpSetupFragment.
 */
package com.obvero.rpm.ui.dmp;

public interface DmpSetupFragment_GeneratedInjector {
  void injectDmpSetupFragment(DmpSetupFragment dmpSetupFragment);
}
