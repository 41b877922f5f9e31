/*
 * Supplies the phone-line setup screen's navigation actions by forwarding each of its three static
 * methods to the method of the same name on NavLoginOtpDirections, so callers get whatever
 * NavDirections objects that class builds.
 */
package com.obvero.rpm.ui.phoneline_setup;

import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;

public class FragmentPhoneLineSetupDirections {
  private FragmentPhoneLineSetupDirections() {
  }

  public static NavDirections actionNavigateToTutorial() {
    return NavLoginOtpDirections.actionNavigateToTutorial();
  }

  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    return NavLoginOtpDirections.actionGlobalDeeplinkLoginAdvancedFragment();
  }

  public static NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
      String authParams, String otp) {
    return NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(authParams, otp);
  }
}
