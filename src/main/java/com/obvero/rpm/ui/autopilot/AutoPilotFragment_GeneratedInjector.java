/*
 * Declares the single method that injects dependencies into a given AutoPilotFragment.
 */
package com.obvero.rpm.ui.autopilot;

public interface AutoPilotFragment_GeneratedInjector {
  void injectAutoPilotFragment(AutoPilotFragment autoPilotFragment);
}
