/*
 * Gives the VPN configuration screen its navigation actions as NavDirections. The hub-diagnostic
 * action is a bare action ID. The other three forward to NavLoginOtpDirections, which defines
 * their destinations and arguments.
 */
package com.obvero.rpm.ui.vpn_configuration;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;
import com.obvero.rpm.R;

public class VpnConfigurationFragmentDirections {
  private VpnConfigurationFragmentDirections() {
  }

  public static NavDirections actionNavigationToHubDiagnostic() {
    // ActionOnlyNavDirections carries only the action ID, so this navigation passes no argument
    // bundle.
    return new ActionOnlyNavDirections(R.id.action_navigation_to_hub_diagnostic);
  }

  /**
   * @see NavLoginOtpDirections#actionGlobalDeeplinkLoginAdvancedFragment()
   */
  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    return NavLoginOtpDirections.actionGlobalDeeplinkLoginAdvancedFragment();
  }

  /**
   * @see NavLoginOtpDirections#actionGlobalDeeplinkOtpInputFragment(String, String)
   */
  public static NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
      String authParams, String otp) {
    // Both strings are handed over unchanged, in the same order.
    return NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(authParams, otp);
  }

  /**
   * @see NavLoginOtpDirections#actionNavigateToTutorial()
   */
  public static NavDirections actionNavigateToTutorial() {
    return NavLoginOtpDirections.actionNavigateToTutorial();
  }
}
