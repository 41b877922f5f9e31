/*
 * Exposes to the DMP test screen seven actions of the main navigation graph, each forwarded
 * unchanged to MainNavGraphDirections. The screen adds no actions of its own. Its reachable
 * destinations are therefore exactly those defined at main graph level, and renaming or removing
 * one there breaks the matching method here.
 */
package com.obvero.rpm.ui.dmp.video.view;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class DmpTestFragmentDirections {
  private DmpTestFragmentDirections() {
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
