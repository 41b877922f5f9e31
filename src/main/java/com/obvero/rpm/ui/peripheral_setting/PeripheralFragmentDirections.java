/*
 * Lists the main-graph global actions reachable from the peripheral settings screen, each a direct
 * call to MainNavGraphDirections. It matches the health web screen's list, minus that screen's own
 * home action.
 */
package com.obvero.rpm.ui.peripheral_setting;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class PeripheralFragmentDirections {
  private PeripheralFragmentDirections() {
  }

  /**
   * Holds no logic of its own: the destination and any arguments are defined entirely by the main
   * graph's action.
   */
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
