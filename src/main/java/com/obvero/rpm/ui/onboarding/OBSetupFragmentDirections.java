/*
 * Gives the setup screen three actions from the login and OTP navigation graph, passing each call
 * unchanged to NavLoginOtpDirections.
 */
package com.obvero.rpm.ui.onboarding;

import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;

public class OBSetupFragmentDirections {
  private OBSetupFragmentDirections() {
  }

  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    return NavLoginOtpDirections.actionGlobalDeeplinkLoginAdvancedFragment();
  }

  /**
   * Both strings are forwarded as given. The return type is the specific action class rather than
   * NavDirections, so callers can still reach its argument values.
   */
  public static NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
      String authParams, String otp) {
    return NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(authParams, otp);
  }

  public static NavDirections actionNavigateToTutorial() {
    return NavLoginOtpDirections.actionNavigateToTutorial();
  }
}
