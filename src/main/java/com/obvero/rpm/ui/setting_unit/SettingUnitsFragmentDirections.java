/*
 * Gives the unit settings screen the main graph's global actions. Every method delegates to the
 * same-named method in MainNavGraphDirections and returns that result as is. None needs arguments,
 * so the returned directions can go straight to navigation.
 */
package com.obvero.rpm.ui.setting_unit;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class SettingUnitsFragmentDirections {

  /**
   * Private constructor, as the class holds only static forwarding methods.
   */
  private SettingUnitsFragmentDirections() {
  }

  /**
   * The destination is chosen in MainNavGraphDirections, so changes there apply here too.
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
