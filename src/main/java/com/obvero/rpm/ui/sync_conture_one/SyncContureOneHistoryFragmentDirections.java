/*
 * Exposes the navigation actions available from the history screen. Each one returns the
 * NavDirections built by MainNavGraphDirections, so the screen reuses the app-wide global actions
 * instead of defining its own.
 */
package com.obvero.rpm.ui.sync_conture_one;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class SyncContureOneHistoryFragmentDirections {
  /**
   * The private constructor keeps this a holder of static methods only.
   */
  private SyncContureOneHistoryFragmentDirections() {
  }

  /**
   * Every method here delegates directly, so changing a destination means editing the main graph,
   * not this class.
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
