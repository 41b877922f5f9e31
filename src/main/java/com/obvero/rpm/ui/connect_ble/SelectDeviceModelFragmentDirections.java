/*
 * Lists navigation actions from SelectDeviceModelFragment. There are two local actions built here,
 * for connect-device steps 3 and 4, and seven global actions forwarded to MainNavGraphDirections.
 */
package com.obvero.rpm.ui.connect_ble;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

public class SelectDeviceModelFragmentDirections {
  private SelectDeviceModelFragmentDirections() {
  }

  public static NavDirections actionNavigationConnectDeviceStep3() {
    // This wraps the action id with no arguments. The id must exist as an action reachable from
    // the current destination, or navigate() fails at runtime.
    return new ActionOnlyNavDirections(R.id.action_navigation_connect_device_step3);
  }

  public static NavDirections actionNavigationConnectDeviceStep4() {
    // The same action id is also used by AddDeviceStep3GuideLineFragmentDirections.
    return new ActionOnlyNavDirections(R.id.action_navigation_connect_device_step4);
  }

  public static NavDirections actionGlobalNavigateToMultiMeasurement() {
    // The global actions from here on are forwarded unchanged.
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
