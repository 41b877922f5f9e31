/*
 * Exposes the navigation actions reachable from the profile update screen. Each static method
 * returns the NavDirections built by the same-named method on MainNavGraphDirections, so every
 * action here is a graph-wide action and not one defined only for this screen. The class holds no
 * state, and its methods can be called in any order.
 */
package com.obvero.rpm.ui.profile_update;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class UpdateProfileFragmentDirections {
  /**
   * Private so the class is used only through its static methods and never instantiated.
   */
  private UpdateProfileFragmentDirections() {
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
