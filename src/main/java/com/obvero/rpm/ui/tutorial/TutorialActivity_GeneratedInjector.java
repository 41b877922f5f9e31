/*
 * Declares the one method that injects dependencies into a TutorialActivity.
 */
package com.obvero.rpm.ui.tutorial;

public interface TutorialActivity_GeneratedInjector {
  void injectTutorialActivity(TutorialActivity tutorialActivity);
}
