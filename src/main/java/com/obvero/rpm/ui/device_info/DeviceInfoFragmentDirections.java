/*
 * Gives the device-info screen static factories for navigation actions, each forwarded to
 * NavLoginOtpDirections, so the login and OTP graph's actions can be reached from this screen.
 */
package com.obvero.rpm.ui.device_info;

import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;

public class DeviceInfoFragmentDirections {
  private DeviceInfoFragmentDirections() {
  }

  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    return NavLoginOtpDirections.actionGlobalDeeplinkLoginAdvancedFragment();
  }

  /**
   * Passes authParams and otp through unchanged, and keeps the specific action type as the return
   * type instead of plain NavDirections.
   */
  public static NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
      String authParams, String otp) {
    return NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(authParams, otp);
  }

  public static NavDirections actionNavigateToTutorial() {
    return NavLoginOtpDirections.actionNavigateToTutorial();
  }
}
