/*
 * Static factories for this graph's global actions, each returning a new ActionOnlyNavDirections
 * that carries only the action ID and an empty argument Bundle. They cover multi-measurement,
 * tutorial, scheduler, add device, shortcuts, logbook and myhealth.
 */
package com.obvero.rpm;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MainNavGraphDirections {
  /**
   * The private constructor blocks instantiation, since every member is static and the class keeps
   * no state.
   */
  private MainNavGraphDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalNavigateToMultiMeasurement() {
    return new ActionOnlyNavDirections(R.id.action_global_navigate_to_multi_measurement);
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    return new ActionOnlyNavDirections(R.id.action_navigate_to_tutorial);
  }

  @NonNull
  public static NavDirections actionNavigationToScheduler() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_scheduler);
  }

  @NonNull
  public static NavDirections actionGlobalNavigateToAddDevice() {
    return new ActionOnlyNavDirections(R.id.action_global_navigate_to_add_device);
  }

  @NonNull
  public static NavDirections actionNavigationToShortcuts() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_shortcuts);
  }

  @NonNull
  public static NavDirections actionNavigationToLogbook() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_logbook);
  }

  @NonNull
  public static NavDirections actionNavigateToMyhealth() {
    return new ActionOnlyNavDirections(R.id.action_navigate_to_myhealth);
  }
}
