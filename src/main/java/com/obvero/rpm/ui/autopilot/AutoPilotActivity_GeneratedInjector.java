/*
 * Declares the single method that injects dependencies into a given AutoPilotActivity.
 */
package com.obvero.rpm.ui.autopilot;

public interface AutoPilotActivity_GeneratedInjector {
  void injectAutoPilotActivity(AutoPilotActivity autoPilotActivity);
}
