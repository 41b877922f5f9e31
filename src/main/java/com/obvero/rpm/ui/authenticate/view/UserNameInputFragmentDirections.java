/*
 * Builds the navigation directions that lead away from the user-name input screen. One local
 * action goes to OTP input with a required authParams and an optional otp, and another carries a
 * required "name". Both local actions are nested classes that store their arguments in a map keyed
 * by argument name and copy them into a new Bundle on request. The three global actions are
 * forwarded to NavLoginOtpDirections. Null checks on required arguments run when an action is
 * built and on every set, and equality covers both the arguments and the action ID.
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

public class UserNameInputFragmentDirections {
  private UserNameInputFragmentDirections() {
  }

  @NonNull
  public static ActionUserNameInputFragmentToOtpInputFragment actionUserNameInputFragmentToOtpInputFragment(
      @NonNull String authParams, @Nullable String otp) {
    // The constructor rejects a null authParams; otp is stored as given, null included.
    return new ActionUserNameInputFragmentToOtpInputFragment(authParams, otp);
  }

  @NonNull
  public static ActionGoLoginViaDevice actionGoLoginViaDevice(@NonNull String name) {
    return new ActionGoLoginViaDevice(name);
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

  public static class ActionUserNameInputFragmentToOtpInputFragment implements NavDirections {
    /**
     * Map from argument name to value; the constructor always puts both keys, even when otp is
     * null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionUserNameInputFragmentToOtpInputFragment(@NonNull String authParams,
        @Nullable String otp) {
      // A runtime guard, since @NonNull only informs tools and Kotlin callers and stops nothing at
      // runtime.
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      this.arguments.put("otp", otp);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionUserNameInputFragmentToOtpInputFragment setAuthParams(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionUserNameInputFragmentToOtpInputFragment setOtp(@Nullable String otp) {
      // Null is allowed and leaves the key present, so getArguments still writes "otp".
      this.arguments.put("otp", otp);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle per call; with a null otp it holds the "otp" key mapped to null.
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
    @IdRes
    public int getActionId() {
      return R.id.action_userNameInputFragment_to_otpInputFragment;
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
      ActionUserNameInputFragmentToOtpInputFragment that = (ActionUserNameInputFragmentToOtpInputFragment) object;
      if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
        return false;
      }
      if (getAuthParams() != null ? !getAuthParams().equals(that.getAuthParams()) : that.getAuthParams() != null) {
        return false;
      }
      // Both instances always contain "otp" here, so only the value comparison on the next check
      // can differ.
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
      // For example, authParams "a" (97) and a null otp give (31*1+97)*31+0 = 3968, and the next
      // line gives 3968*31 + actionId.
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      result = 31 * result + (getOtp() != null ? getOtp().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionUserNameInputFragmentToOtpInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + ", otp=" + getOtp()
          + "}";
    }
  }

  public static class ActionGoLoginViaDevice implements NavDirections {
    /**
     * Holds only the "name" argument, which the constructor and setName keep non-null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGoLoginViaDevice(@NonNull String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGoLoginViaDevice setName(@NonNull String name) {
      // Same guard as the constructor, so no set can put a null name into the map.
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle each call, holding "name" when it is in the map; for any instance built here,
      // it is.
      Bundle __result = new Bundle();
      if (arguments.containsKey("name")) {
        String name = (String) arguments.get("name");
        __result.putString("name", name);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The action ID used both for navigation and in equals and hashCode.
      return R.id.action_go_login_via_device;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getName() {
      return (String) arguments.get("name");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGoLoginViaDevice that = (ActionGoLoginViaDevice) object;
      // Checks key presence first, then the null-safe comparison of values on the next line.
      if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
        return false;
      }
      if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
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
      // Hash starts at 1; for name "a" (97) it becomes 128, then 128*31 + actionId.
      result = 31 * result + (getName() != null ? getName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGoLoginViaDevice(actionId=" + getActionId() + "){"
          + "name=" + getName()
          + "}";
    }
  }
}
