/*
 * Lists navigation actions from SelectDeviceTypeFragment. There are four local actions built from
 * R.id action ids and seven global actions forwarded to MainNavGraphDirections, and the local ones
 * differ only in the id they wrap.
 */
package com.obvero.rpm.ui.connect_ble;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

public class SelectDeviceTypeFragmentDirections {
  private SelectDeviceTypeFragmentDirections() {
  }

  public static NavDirections actionNavigationConnectDeviceToNavigationConnectDexcom() {
    // Each local action returns a new argument-free ActionOnlyNavDirections. Navigation fails at
    // runtime if the current destination has no action with this id.
    return new ActionOnlyNavDirections(R.id.action_navigation_connect_device_to_navigation_connect_dexcom);
  }

  public static NavDirections actionConnectDeviceToByodList() {
    return new ActionOnlyNavDirections(R.id.action_connect_device_to_byod_list);
  }

  public static NavDirections actionNavigationConnectDeviceStep2() {
    // Step 2 is the only connect-device step among this screen's local actions.
    return new ActionOnlyNavDirections(R.id.action_navigation_connect_device_step2);
  }

  public static NavDirections actionConnectDeviceToScan() {
    return new ActionOnlyNavDirections(R.id.action_connect_device_to_scan);
  }

  public static NavDirections actionGlobalNavigateToMultiMeasurement() {
    // The global actions below return exactly what MainNavGraphDirections returns.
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
