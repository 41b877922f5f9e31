/*
 * Lists the navigation actions offered from DeviceScanFragment. It defines no local actions, so
 * all seven methods forward to the matching global actions in MainNavGraphDirections.
 */
package com.obvero.rpm.ui.connect_ble;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class DeviceScanFragmentDirections {
  /**
   * The class is not instantiable, and every member is static.
   */
  private DeviceScanFragmentDirections() {
  }

  public static NavDirections actionGlobalNavigateToMultiMeasurement() {
    // Returns whatever MainNavGraphDirections builds for this global action, without adding
    // arguments.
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
    // This is the last of the seven forwarded global actions, and the same set appears in the
    // other Directions classes in this package.
    return MainNavGraphDirections.actionNavigateToMyhealth();
  }
}
