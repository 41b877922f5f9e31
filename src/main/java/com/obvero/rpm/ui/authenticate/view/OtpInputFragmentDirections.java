/*
 * Offers three static navigation factories. Each one forwards its arguments unchanged to the
 * matching NavLoginOtpDirections method and returns that method's result. The private constructor
 * means the class is used only through these static methods.
 */
package com.obvero.rpm.ui.authenticate.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;

public class OtpInputFragmentDirections {
  private OtpInputFragmentDirections() {
  }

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
