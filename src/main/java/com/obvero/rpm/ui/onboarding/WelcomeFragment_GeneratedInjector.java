/*
 * Declares one method that takes a WelcomeFragment to have its dependencies injected.
 */
package com.obvero.rpm.ui.onboarding;

public interface WelcomeFragment_GeneratedInjector {
  void injectWelcomeFragment(WelcomeFragment welcomeFragment);
}
