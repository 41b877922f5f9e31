/*
 * Gives the DMP download list screen typed access to seven actions of the main navigation graph by
 * delegating each one to MainNavGraphDirections. The screen declares no actions of its own. Every
 * destination reachable from here is therefore defined at the main graph level, and changes made
 * there show up here.
 */
package com.obvero.rpm.ui.dmp.video.view;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class DmpDownloadListFragmentDirections {
  private DmpDownloadListFragmentDirections() {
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
