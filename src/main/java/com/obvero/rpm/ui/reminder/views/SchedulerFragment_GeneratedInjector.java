/*
 * Declares one void method that takes a SchedulerFragment for injection.
 */
package com.obvero.rpm.ui.reminder.views;

public interface SchedulerFragment_GeneratedInjector {
  void injectSchedulerFragment(SchedulerFragment schedulerFragment);
}
