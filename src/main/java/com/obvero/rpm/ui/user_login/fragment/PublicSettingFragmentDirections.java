/*
 * Supplies the navigation requests available from the public settings screen. Each local action
 * carries no arguments, so it returns an ActionOnlyNavDirections holding just its R.id action id
 * and an empty Bundle. The global deeplink and tutorial actions are delegated unchanged to
 * NavLoginOtpDirections, so this screen and the OTP login screen produce the same requests for
 * them. Only the deeplink OTP action takes arguments: a non-null authParams and an optional otp.
 */
package com.obvero.rpm.ui.user_login.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;
import com.obvero.rpm.R;

public class PublicSettingFragmentDirections {
  /**
   * The private constructor means the class is used only through its static methods and never
   * instantiated.
   */
  private PublicSettingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigationSettingToNavigationContact() {
    return new ActionOnlyNavDirections(R.id.action_navigation_setting_to_navigation_contact);
  }

  @NonNull
  public static NavDirections actionNavigationSettingToReportProblem() {
    return new ActionOnlyNavDirections(R.id.action_navigation_setting_to_report_problem);
  }

  @NonNull
  public static NavDirections actionNavigationSettingToPermisions() {
    return new ActionOnlyNavDirections(R.id.action_navigation_setting_to_permisions);
  }

  @NonNull
  public static NavDirections actionNavigationSettingToNavigationLanguageSet() {
    return new ActionOnlyNavDirections(R.id.action_navigation_setting_to_navigation_language_set);
  }

  @NonNull
  public static NavDirections actionNavigationHubDiagnostic() {
    return new ActionOnlyNavDirections(R.id.action_navigation_hub_diagnostic);
  }

  @NonNull
  public static NavDirections actionNavigationVpnConfiguration() {
    return new ActionOnlyNavDirections(R.id.action_navigation_vpn_configuration);
  }

  @NonNull
  public static NavDirections actionNavigationPhonelineSetup() {
    return new ActionOnlyNavDirections(R.id.action_navigation_phoneline_setup);
  }

  @NonNull
  public static NavDirections actionGoDeviceInfo() {
    return new ActionOnlyNavDirections(R.id.action_go_device_info);
  }

  /**
   * These delegations return whatever NavLoginOtpDirections builds, so any change to those actions
   * there takes effect here as well.
   */
  @NonNull
  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    return NavLoginOtpDirections.actionGlobalDeeplinkLoginAdvancedFragment();
  }

  @NonNull
  public static NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
      @NonNull String authParams, @Nullable String otp) {
    return NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(authParams, otp);
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    return NavLoginOtpDirections.actionNavigateToTutorial();
  }
}
