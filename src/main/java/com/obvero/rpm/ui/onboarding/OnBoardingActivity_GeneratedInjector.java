/*
 * Declares one method that takes an OnBoardingActivity to have its dependencies injected.
 */
package com.obvero.rpm.ui.onboarding;

public interface OnBoardingActivity_GeneratedInjector {
  void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);
}
