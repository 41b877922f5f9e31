/*
 * Declares the one method that injects dependencies into a TutorialFragment.
 */
package com.obvero.rpm.ui.tutorial;

public interface TutorialFragment_GeneratedInjector {
  void injectTutorialFragment(TutorialFragment tutorialFragment);
}
