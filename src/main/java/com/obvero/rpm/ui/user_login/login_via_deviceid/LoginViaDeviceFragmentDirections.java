/*
 * Builds the navigation actions that leave the login-via-device screen. Three of the four
 * factories forward to NavLoginOtpDirections, so those actions are defined there; only
 * goOtpInputFragment is built in this class. GoOtpInputFragment stores authParams and otp in a raw
 * HashMap, rejects a null authParams in its constructor and setter, and copies both values into a
 * new Bundle on each getArguments call. Its equals, hashCode and toString use those two values
 * plus the action id.
 */
package com.obvero.rpm.ui.user_login.login_via_deviceid;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;
import com.obvero.rpm.R;

import java.util.HashMap;

public class LoginViaDeviceFragmentDirections {
  private LoginViaDeviceFragmentDirections() {
  }

  @NonNull
  public static NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
      @NonNull String authParams, @Nullable String otp) {
    // Passes both arguments through unchanged and returns the type declared in
    // NavLoginOtpDirections.
    return NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(authParams, otp);
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    return NavLoginOtpDirections.actionNavigateToTutorial();
  }

  @NonNull
  public static GoOtpInputFragment goOtpInputFragment(@NonNull String authParams,
      @Nullable String otp) {
    return new GoOtpInputFragment(authParams, otp);
  }

  @NonNull
  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    return NavLoginOtpDirections.actionGlobalDeeplinkLoginAdvancedFragment();
  }

  public static class GoOtpInputFragment implements NavDirections {
    /**
     * The constructor sets both keys and nothing removes them, so both always reach the bundle,
     * even when otp is null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private GoOtpInputFragment(@NonNull String authParams, @Nullable String otp) {
      // A null authParams fails here with IllegalArgumentException, since the annotation alone
      // does not stop it.
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      this.arguments.put("otp", otp);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoOtpInputFragment setAuthParams(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoOtpInputFragment setOtp(@Nullable String otp) {
      // A null otp is accepted and stored, and it is later written to the bundle as null.
      this.arguments.put("otp", otp);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built per call, holding the keys authParams and otp.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("authParams")) {
        String authParams = (String) arguments.get("authParams");
        __outBundle.putString("authParams", authParams);
      }
      if (arguments.containsKey("otp")) {
        String otp = (String) arguments.get("otp");
        __outBundle.putString("otp", otp);
      }
      return __outBundle;
    }

    @Override
    @SuppressWarnings({"unchecked","ConstantConditions"})
    public int getActionId() {
      return R.id.go_otp_input_fragment;
    }

    @SuppressWarnings({"unchecked","ConstantConditions"})
    @NonNull
    public String getAuthParams() {
      return (String) arguments.get("authParams");
    }

    @SuppressWarnings({"unchecked","ConstantConditions"})
    @Nullable
    public String getOtp() {
      return (String) arguments.get("otp");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoOtpInputFragment that = (GoOtpInputFragment) object;
      // For each key this compares presence, then value, and finally the action id; the first
      // mismatch returns false.
      if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
        return false;
      }
      if (getAuthParams() != null ? !getAuthParams().equals(that.getAuthParams()) : that.getAuthParams() != null) {
        return false;
      }
      if (arguments.containsKey("otp") != that.arguments.containsKey("otp")) {
        return false;
      }
      if (getOtp() != null ? !getOtp().equals(that.getOtp()) : that.getOtp() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For example, with an authParams hash of a and a null otp the steps are 1, 31 + a, 961 +
      // 31a, then 29791 + 961a + id.
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      result = 31 * result + (getOtp() != null ? getOtp().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "GoOtpInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + ", otp=" + getOtp()
          + "}";
    }
  }
}
