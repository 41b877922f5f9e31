/*
 * Gives the logbook screen its own entry point for navigation actions that are declared on the
 * main navigation graph. Each static method forwards to the matching MainNavGraphDirections call
 * and returns its NavDirections unchanged, ready to pass to a NavController.
 */
package com.obvero.rpm.ui.logbook.view;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class LogBookFragmentDirections {
  /**
   * Private constructor: the class holds only static forwarding methods and is never instantiated.
   */
  private LogBookFragmentDirections() {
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
