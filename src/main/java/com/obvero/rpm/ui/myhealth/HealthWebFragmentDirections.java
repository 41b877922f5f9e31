/*
 * Supplies the navigation actions available from the health web screen. One action is specific to
 * this screen and is built from a resource ID. The other seven pass straight through to the main
 * navigation graph's global actions, so callers can use one class for every destination reachable
 * from here.
 */
package com.obvero.rpm.ui.myhealth;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

public class HealthWebFragmentDirections {
  /**
   * Private, so the class acts only as a holder of static factories.
   */
  private HealthWebFragmentDirections() {
  }

  /**
   * This action takes no arguments, so an ActionOnlyNavDirections holding just the action ID is
   * enough. A new object is returned on each call.
   */
  public static NavDirections actionMyhealthToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_myhealth_to_homeFragment);
  }

  /**
   * Returns whatever the main graph builds, so a change to that global action applies here without
   * an edit.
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
