/*
 * Declares one method that takes an OBSetupFragment to have its dependencies injected.
 */
package com.obvero.rpm.ui.onboarding;

public interface OBSetupFragment_GeneratedInjector {
  void injectOBSetupFragment(OBSetupFragment oBSetupFragment);
}
