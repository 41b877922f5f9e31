/*
 * Lets DmpSetupFragment reach the main graph's global destinations. Each method returns the
 * matching NavDirections from MainNavGraphDirections, so this class adds no arguments or actions
 * of its own.
 */
package com.obvero.rpm.ui.dmp;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class DmpSetupFragmentDirections {
  private DmpSetupFragmentDirections() {
  }

  public static NavDirections actionGlobalNavigateToMultiMeasurement() {
    return MainNavGraphDirections.actionGlobalNavigateToMultiMeasurement();
  }

  /**
   * Uses the main graph's tutorial action, whereas the Dmp list and web fragments use
   * DmpNavGraphDirections.
   */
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
