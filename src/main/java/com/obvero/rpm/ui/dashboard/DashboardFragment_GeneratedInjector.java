/*
 * Declares the one hook through which a DashboardFragment instance receives its injected
 * dependencies.
 */
package com.obvero.rpm.ui.dashboard;

public interface DashboardFragment_GeneratedInjector {
  void injectDashboardFragment(DashboardFragment dashboardFragment);
}
