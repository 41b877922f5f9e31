/*
 * Gives DexcomConnectFragment its navigation actions. Every method forwards to the matching global
 * action in MainNavGraphDirections, so each destination is defined once on the main graph and
 * reused here.
 */
package com.obvero.rpm.ui.connect_dexcom;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class DexcomConnectFragmentDirections {
  /**
   * Private because the class is used only through its static methods.
   */
  private DexcomConnectFragmentDirections() {
  }

  /**
   * These methods take no parameters, so callers choose an action and pass nothing else.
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
