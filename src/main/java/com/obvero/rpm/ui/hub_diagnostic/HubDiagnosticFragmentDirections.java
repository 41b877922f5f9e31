/*
 * Exposes the hub diagnostic screen's navigation directions by delegating each call to
 * NavLoginOtpDirections. This screen reuses that graph's global login, OTP-input and tutorial
 * actions.
 */
package com.obvero.rpm.ui.hub_diagnostic;

import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;

public class HubDiagnosticFragmentDirections {
  private HubDiagnosticFragmentDirections() {
  }

  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    return NavLoginOtpDirections.actionGlobalDeeplinkLoginAdvancedFragment();
  }

  /**
   * Returns the typed action, carrying authParams and otp unchanged.
   */
  public static NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
      String authParams, String otp) {
    return NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(authParams, otp);
  }

  public static NavDirections actionNavigateToTutorial() {
    return NavLoginOtpDirections.actionNavigateToTutorial();
  }
}
