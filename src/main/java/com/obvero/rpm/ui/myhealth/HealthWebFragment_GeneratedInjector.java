/*
 * Declares one method that takes a HealthWebFragment to have its dependencies injected.
 */
package com.obvero.rpm.ui.myhealth;

public interface HealthWebFragment_GeneratedInjector {
  void injectHealthWebFragment(HealthWebFragment healthWebFragment);
}
