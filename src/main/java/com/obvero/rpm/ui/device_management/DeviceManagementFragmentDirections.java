/*
 * Collects the navigation actions available from the device-management screen. Five are local to
 * this screen and are built directly as ActionOnlyNavDirections around resource ids. The other
 * seven forward to MainNavGraphDirections and match the global actions of the dashboard screen. No
 * state is kept, and the private constructor prevents instances.
 */
package com.obvero.rpm.ui.device_management;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

public class DeviceManagementFragmentDirections {
  private DeviceManagementFragmentDirections() {
  }

  /**
   * Each call returns a new ActionOnlyNavDirections that carries only the action id, so the
   * destination receives an empty arguments bundle. The same holds for the four local actions
   * below.
   */
  public static NavDirections actionNavigationHomeToNavigationConnectDevice() {
    return new ActionOnlyNavDirections(R.id.action_navigation_home_to_navigation_connect_device);
  }

  public static NavDirections actionNavigationHomeToNavigationCalibration() {
    return new ActionOnlyNavDirections(R.id.action_navigation_home_to_navigation_calibration);
  }

  public static NavDirections actionNavigationHomeToSyncContour1() {
    return new ActionOnlyNavDirections(R.id.action_navigation_home_to_sync_contour1);
  }

  public static NavDirections actionNavigationHomeToSyncTemperature() {
    return new ActionOnlyNavDirections(R.id.action_navigation_home_to_sync_temperature);
  }

  public static NavDirections actionNavigationToScanDevice() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_scan_device);
  }

  /**
   * From here down the methods match DashboardFragmentDirections one for one. Both classes
   * delegate to MainNavGraphDirections, so a change to a global action in the main graph reaches
   * both screens.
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
