/*
 * Gives the dashboard screen static factories for navigation actions, and every one forwards to
 * MainNavGraphDirections, so the dashboard reuses the global actions of the main navigation graph.
 * The class holds no state, and its private constructor keeps it from being instantiated. Calls
 * have no required order.
 */
package com.obvero.rpm.ui.dashboard;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class DashboardFragmentDirections {
  private DashboardFragmentDirections() {
  }

  public static NavDirections actionGlobalNavigateToMultiMeasurement() {
    return MainNavGraphDirections.actionGlobalNavigateToMultiMeasurement();
  }

  public static NavDirections actionNavigateToTutorial() {
    return MainNavGraphDirections.actionNavigateToTutorial();
  }

  public static NavDirections actionNavigationToScheduler() {
    return MainNavGraphDirections.actionNavigationToScheduler();
  }

  public static NavDirections actionGlobalNavigateToAddDevice() {
    return MainNavGraphDirections.actionGlobalNavigateToAddDevice();
  }

  public static NavDirections actionNavigationToShortcuts() {
    return MainNavGraphDirections.actionNavigationToShortcuts();
  }

  public static NavDirections actionNavigationToLogbook() {
    return MainNavGraphDirections.actionNavigationToLogbook();
  }

  public static NavDirections actionNavigateToMyhealth() {
    return MainNavGraphDirections.actionNavigateToMyhealth();
  }
}
