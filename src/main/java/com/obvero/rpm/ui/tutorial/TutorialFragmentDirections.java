/*
 * Lists the navigation actions reachable from the tutorial fragment; each method forwards
 * unchanged to NavLoginOtpDirections, so action ids and argument handling live in that class.
 */
package com.obvero.rpm.ui.tutorial;

import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;

public class TutorialFragmentDirections {
  /**
   * Private so the class is used only through its static action methods.
   */
  private TutorialFragmentDirections() {
  }

  public static NavDirections actionNavigateToTutorial() {
    return NavLoginOtpDirections.actionNavigateToTutorial();
  }

  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    return NavLoginOtpDirections.actionGlobalDeeplinkLoginAdvancedFragment();
  }

  public static NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
      String authParams, String otp) {
    // Both strings are passed through as given.
    return NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(authParams, otp);
  }
}
