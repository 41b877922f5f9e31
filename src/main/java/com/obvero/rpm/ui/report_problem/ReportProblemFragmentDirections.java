/*
 * Offers the problem-report screen the global actions of the login and OTP graph, and adds no
 * actions of its own. Each method forwards to the same-named method in NavLoginOtpDirections, so
 * both always yield the same action.
 */
package com.obvero.rpm.ui.report_problem;

import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;

public class ReportProblemFragmentDirections {

  private ReportProblemFragmentDirections() {
  }

  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    return NavLoginOtpDirections.actionGlobalDeeplinkLoginAdvancedFragment();
  }

  /**
   * Passes authParams and otp through unchanged, and returns the specific action type instead of
   * plain NavDirections.
   */
  public static NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
      String authParams, String otp) {
    return NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(authParams, otp);
  }

  public static NavDirections actionNavigateToTutorial() {
    return NavLoginOtpDirections.actionNavigateToTutorial();
  }
}
