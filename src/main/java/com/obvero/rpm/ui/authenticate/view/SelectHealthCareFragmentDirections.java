/*
 * Builds the navigation directions that lead away from the health-care selection screen. Each
 * directions object pairs an action ID from R.id with a Bundle of string arguments for a
 * navigation controller. The two local actions are nested classes that keep their arguments in a
 * map keyed by argument name. The three global actions are forwarded to NavLoginOtpDirections so
 * callers can reach them through this class too. Required authParams is checked for null when an
 * action is built and on every set, while otp may be null. equals, hashCode and toString cover
 * both the arguments and the action ID.
 */
package com.obvero.rpm.ui.authenticate.view;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;
import com.obvero.rpm.R;

import java.util.HashMap;

public class SelectHealthCareFragmentDirections {
  /**
   * The private constructor allows no instances; callers use only the static factory methods.
   */
  private SelectHealthCareFragmentDirections() {
  }

  /**
   * Returns a new mutable action each call; the caller may still change authParams through
   * setAuthParams before navigating.
   */
  @NonNull
  public static ActionHealthCareInputToUserNameInputFragment actionHealthCareInputToUserNameInputFragment(
      @NonNull String authParams) {
    return new ActionHealthCareInputToUserNameInputFragment(authParams);
  }

  /**
   * otp may be null; it is stored either way, so the resulting Bundle always carries an "otp" key.
   */
  @NonNull
  public static ActionHealthCareInputToOtpInputFragment actionHealthCareInputToOtpInputFragment(
      @NonNull String authParams, @Nullable String otp) {
    return new ActionHealthCareInputToOtpInputFragment(authParams, otp);
  }

  /**
   * Forwards to the shared global action, which takes no arguments.
   */
  @NonNull
  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    return NavLoginOtpDirections.actionGlobalDeeplinkLoginAdvancedFragment();
  }

  /**
   * The return type is the NavLoginOtpDirections nested class, so no local wrapper exists for this
   * global action.
   */
  @NonNull
  public static NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
      @NonNull String authParams, @Nullable String otp) {
    return NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(authParams, otp);
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    return NavLoginOtpDirections.actionNavigateToTutorial();
  }

  public static class ActionHealthCareInputToUserNameInputFragment implements NavDirections {
    /**
     * Raw map from argument name to value; whether a key is present, not only its value, decides
     * what getArguments writes and what equals compares.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHealthCareInputToUserNameInputFragment(@NonNull String authParams) {
      // The @NonNull annotation is not enforced at runtime, so a null from Java callers is
      // rejected here with IllegalArgumentException instead of reaching the target screen.
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHealthCareInputToUserNameInputFragment setAuthParams(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the value set by the constructor; the check above keeps the map from ever
      // holding a null authParams.
      this.arguments.put("authParams", authParams);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call, so changes made through setters after an earlier call
      // show up in the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("authParams")) {
        String authParams = (String) arguments.get("authParams");
        __result.putString("authParams", authParams);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_healthCareInput_to_userNameInputFragment;
    }

    @SuppressWarnings("unchecked")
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
      ActionHealthCareInputToUserNameInputFragment that = (ActionHealthCareInputToUserNameInputFragment) object;
      // Compares key presence first, so a map lacking the key never equals one holding it with a
      // null value.
      if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
        return false;
      }
      // Null-safe value comparison: two null values count as equal, and one null against a
      // non-null value does not.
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
      // Standard 31-multiplier hash. For example, authParams "a" (hashCode 97) gives 31*1+97 =
      // 128, and the next line gives 128*31 + actionId = 3968 + actionId.
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHealthCareInputToUserNameInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + "}";
    }
  }

  public static class ActionHealthCareInputToOtpInputFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHealthCareInputToOtpInputFragment(@NonNull String authParams, @Nullable String otp) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      // otp is put even when null, so containsKey("otp") is true for every instance built here.
      this.arguments.put("otp", otp);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHealthCareInputToOtpInputFragment setAuthParams(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHealthCareInputToOtpInputFragment setOtp(@Nullable String otp) {
      // Unlike setAuthParams, null is accepted and simply replaces the stored value.
      this.arguments.put("otp", otp);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("authParams")) {
        String authParams = (String) arguments.get("authParams");
        __result.putString("authParams", authParams);
      }
      if (arguments.containsKey("otp")) {
        String otp = (String) arguments.get("otp");
        // With a null otp, putString stores the key mapped to null, so the receiver sees the key
        // as present.
        __result.putString("otp", otp);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_healthCareInput_to_otpInputFragment;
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
      ActionHealthCareInputToOtpInputFragment that = (ActionHealthCareInputToOtpInputFragment) object;
      if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
        return false;
      }
      if (getAuthParams() != null ? !getAuthParams().equals(that.getAuthParams()) : that.getAuthParams() != null) {
        return false;
      }
      // For instances of this class both sides always hold "otp", so this check passes and the
      // value comparison below decides.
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
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      // A null otp adds 0, so a null otp and an otp whose hashCode is 0 produce the same hash
      // here.
      result = 31 * result + (getOtp() != null ? getOtp().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHealthCareInputToOtpInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + ", otp=" + getOtp()
          + "}";
    }
  }
}
