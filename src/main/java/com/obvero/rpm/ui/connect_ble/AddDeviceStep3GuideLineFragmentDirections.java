/*
 * Lists the navigation actions available from AddDeviceStep3GuideLineFragment. There is one local
 * action to the step-4 destination and seven global actions that delegate to
 * MainNavGraphDirections, and none of them carries arguments.
 */
package com.obvero.rpm.ui.connect_ble;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

public class AddDeviceStep3GuideLineFragmentDirections {
  /**
   * The constructor is private because the class only holds static methods.
   */
  private AddDeviceStep3GuideLineFragmentDirections() {
  }

  public static NavDirections actionNavigationConnectDeviceStep4() {
    // ActionOnlyNavDirections wraps just the action id with an empty argument bundle, and a new
    // object is built on each call.
    return new ActionOnlyNavDirections(R.id.action_navigation_connect_device_step4);
  }

  public static NavDirections actionGlobalNavigateToMultiMeasurement() {
    // Global actions are forwarded, so callers can reach them through this class alone.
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
