/*
 * Supplies the home screen's navigation directions as static factories. Two of them build
 * argument-free actions from ids in R. The rest delegate to MainNavGraphDirections, so the home
 * screen and the main graph resolve to the same shared actions. The private constructor keeps the
 * class from being instantiated.
 */
package com.obvero.rpm.ui.home;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections carries only the action id and an empty argument bundle, so the
   * destination receives no arguments.
   */
  public static NavDirections actionNavigationToDeviceManagement() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_device_management);
  }

  public static NavDirections actionHomeToNavigationContact() {
    return new ActionOnlyNavDirections(R.id.action_home_to_navigation_contact);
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
