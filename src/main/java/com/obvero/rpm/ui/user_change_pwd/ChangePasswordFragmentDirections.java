/*
 * Lists the global actions reachable from the change-password screen. Each of the seven methods
 * takes no arguments and delegates to MainNavGraphDirections, which supplies the action id and the
 * NavDirections object.
 */
package com.obvero.rpm.ui.user_change_pwd;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class ChangePasswordFragmentDirections {
  /**
   * Private so the class is used only through its static methods.
   */
  private ChangePasswordFragmentDirections() {
  }

  /**
   * If an action in MainNavGraphDirections is renamed or removed, the matching method here stops
   * compiling and must be changed with it.
   */
  public static NavDirections actionNavigationToShortcuts() {
    return MainNavGraphDirections.actionNavigationToShortcuts();
  }

  public static NavDirections actionNavigateToMyhealth() {
    return MainNavGraphDirections.actionNavigateToMyhealth();
  }

  public static NavDirections actionNavigateToTutorial() {
    return MainNavGraphDirections.actionNavigateToTutorial();
  }

  public static NavDirections actionNavigationToLogbook() {
    return MainNavGraphDirections.actionNavigationToLogbook();
  }

  public static NavDirections actionGlobalNavigateToAddDevice() {
    return MainNavGraphDirections.actionGlobalNavigateToAddDevice();
  }

  public static NavDirections actionNavigationToScheduler() {
    return MainNavGraphDirections.actionNavigationToScheduler();
  }

  public static NavDirections actionGlobalNavigateToMultiMeasurement() {
    return MainNavGraphDirections.actionGlobalNavigateToMultiMeasurement();
  }
}
