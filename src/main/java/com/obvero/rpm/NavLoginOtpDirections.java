/*
 * Builds navigation actions for the login-OTP graph: two argument-free actions and one action that
 * carries an authParams string and an optional otp string. ActionGlobalDeeplinkOtpInputFragment
 * keeps both values in a map and lets them be replaced through chainable setters. It copies them
 * into a Bundle when the navigator asks for arguments. Equality and hashing follow both values and
 * the action ID.
 */
package com.obvero.rpm;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class NavLoginOtpDirections {
  private NavLoginOtpDirections() {
  }

  @NonNull
  public static ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
      @NonNull String authParams, @Nullable String otp) {
    return new ActionGlobalDeeplinkOtpInputFragment(authParams, otp);
  }

  @NonNull
  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_deeplink_loginAdvancedFragment);
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    return new ActionOnlyNavDirections(R.id.action_navigate_to_tutorial);
  }

  public static class ActionGlobalDeeplinkOtpInputFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. The constructor puts both keys, so they stay present from
     * then on, and otp may map to null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalDeeplinkOtpInputFragment(@NonNull String authParams,
        @Nullable String otp) {
      // Checks at run time because @NonNull is not enforced, so a null authParams throws
      // IllegalArgumentException instead of reaching the Bundle.
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      this.arguments.put("otp", otp);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalDeeplinkOtpInputFragment setAuthParams(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalDeeplinkOtpInputFragment setOtp(@Nullable String otp) {
      // Stores null as a value instead of removing the key, so getArguments still writes an otp
      // entry.
      this.arguments.put("otp", otp);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call, so changes to the returned Bundle do not reach this
      // action. A null otp is written as a null string under the otp key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("authParams")) {
        String authParams = (String) arguments.get("authParams");
        __result.putString("authParams", authParams);
      }
      if (arguments.containsKey("otp")) {
        String otp = (String) arguments.get("otp");
        __result.putString("otp", otp);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_deeplink_otpInputFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthParams() {
      return (String) arguments.get("authParams");
    }

    @SuppressWarnings("unchecked")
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
      ActionGlobalDeeplinkOtpInputFragment that = (ActionGlobalDeeplinkOtpInputFragment) object;
      // Compares key presence first, then values with a null-safe equals, so a null otp matches
      // only another null otp.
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
      // Combines the same fields that equals compares, using the usual 31 multiplier. With a null
      // otp the result is (31 plus the authParams hash) times 961, plus the action ID.
      int result = 1;
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      result = 31 * result + (getOtp() != null ? getOtp().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalDeeplinkOtpInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + ", otp=" + getOtp()
          + "}";
    }
  }
}
