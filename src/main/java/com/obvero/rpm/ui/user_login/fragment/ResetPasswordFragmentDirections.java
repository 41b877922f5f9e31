/*
 * Builds the navigation actions that leave the reset-password screen. Each static factory returns
 * a NavDirections object that pairs an action id from R.id with a bundle of string arguments. Each
 * action class keeps its arguments in a raw HashMap keyed by argument name. The private
 * constructor and the setters fill that map, and getArguments copies it into a new Bundle on every
 * call. authParams is rejected when null, while otp may be null. equals, hashCode and toString
 * work on the stored values plus the action id, so two actions built with the same strings compare
 * equal.
 */
package com.obvero.rpm.ui.user_login.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.obvero.rpm.NavChangePasswordDirections;
import com.obvero.rpm.R;

import java.util.HashMap;

public class ResetPasswordFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private ResetPasswordFragmentDirections() {
  }

  @NonNull
  public static ActionResetPasswordFragmentToOtpInputFragment actionResetPasswordFragmentToOtpInputFragment(
      @NonNull String authParams, @Nullable String otp) {
    return new ActionResetPasswordFragmentToOtpInputFragment(authParams, otp);
  }

  @NonNull
  public static ActionResetPasswordFragmentToNameInputFragment actionResetPasswordFragmentToNameInputFragment(
      @NonNull String authParams) {
    return new ActionResetPasswordFragmentToNameInputFragment(authParams);
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    // Forwards to NavChangePasswordDirections, so this action's id and arguments are defined there
    // rather than in this class.
    return NavChangePasswordDirections.actionNavigateToTutorial();
  }

  public static class ActionResetPasswordFragmentToOtpInputFragment implements NavDirections {
    /**
     * Maps argument name to value. The map is raw, which is why the accessors suppress unchecked
     * warnings. A key that is present with a null value is still written to the bundle as a null
     * string.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionResetPasswordFragmentToOtpInputFragment(@NonNull String authParams,
        @Nullable String otp) {
      // The @NonNull annotation is not enforced at run time, so a null authParams is caught here
      // with IllegalArgumentException instead of ending up in the bundle.
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      // otp is stored even when it is null. Because nothing removes keys, every bundle this action
      // builds contains an otp entry.
      this.arguments.put("otp", otp);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionResetPasswordFragmentToOtpInputFragment setAuthParams(
        @NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      // Returns this so that setter calls can be chained.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionResetPasswordFragmentToOtpInputFragment setOtp(@Nullable String otp) {
      // There is no null check here: a null otp replaces any earlier value and is later written to
      // the bundle as null.
      this.arguments.put("otp", otp);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the returned bundle leaves this action's
      // map untouched.
      Bundle __outBundle = new Bundle();
      // The constructor always sets both keys, so in practice both branches run and both entries
      // are written.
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
      return R.id.action_resetPasswordFragment_to_otpInputFragment;
    }

    @SuppressWarnings({"unchecked","ConstantConditions"})
    @NonNull
    public String getAuthParams() {
      // Returns null only if the key is absent, which the constructor and setter prevent.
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
      ActionResetPasswordFragmentToOtpInputFragment that = (ActionResetPasswordFragmentToOtpInputFragment) object;
      // Key presence is compared before the values, so an absent key and a key mapped to null
      // count as different.
      if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
        return false;
      }
      // Null-safe comparison: the values match when both are null or when String.equals holds.
      if (getAuthParams() != null ? !getAuthParams().equals(that.getAuthParams()) : that.getAuthParams() != null) {
        return false;
      }
      if (arguments.containsKey("otp") != that.arguments.containsKey("otp")) {
        return false;
      }
      if (getOtp() != null ? !getOtp().equals(that.getOtp()) : that.getOtp() != null) {
        return false;
      }
      // The class check above means both ids come from the same constant, so this test passes
      // whenever it is reached.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds authParams, otp and the action id with multiplier 31, using 0 for null. For example,
      // with both strings null the sequence is 1, 31, 961, then 29791 + id.
      int result = 1;
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      result = 31 * result + (getOtp() != null ? getOtp().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and both arguments; a null value shows as the word null.
      return "ActionResetPasswordFragmentToOtpInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + ", otp=" + getOtp()
          + "}";
    }
  }

  /**
   * Follows the same pattern as the OTP action but carries only authParams, so its bundle holds a
   * single key.
   */
  public static class ActionResetPasswordFragmentToNameInputFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionResetPasswordFragmentToNameInputFragment(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionResetPasswordFragmentToNameInputFragment setAuthParams(
        @NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // authParams is set in the constructor and cannot be nulled by the setter, so this branch
      // always runs.
      if (arguments.containsKey("authParams")) {
        String authParams = (String) arguments.get("authParams");
        __outBundle.putString("authParams", authParams);
      }
      return __outBundle;
    }

    @Override
    @SuppressWarnings({"unchecked","ConstantConditions"})
    public int getActionId() {
      return R.id.action_resetPasswordFragment_to_nameInputFragment;
    }

    @SuppressWarnings({"unchecked","ConstantConditions"})
    @NonNull
    public String getAuthParams() {
      return (String) arguments.get("authParams");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionResetPasswordFragmentToNameInputFragment that = (ActionResetPasswordFragmentToNameInputFragment) object;
      if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
        return false;
      }
      if (getAuthParams() != null ? !getAuthParams().equals(that.getAuthParams()) : that.getAuthParams() != null) {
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
      // For an authParams hash h the steps are 1, 31 + h, then 961 + 31h + id, wrapping on int
      // overflow.
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionResetPasswordFragmentToNameInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + "}";
    }
  }
}
