/*
 * Builds the navigation requests that leave the OTP login screen. Each request is a NavDirections
 * that pairs an action id from R.id with a Bundle of arguments. Actions without arguments return a
 * plain ActionOnlyNavDirections, and global actions are passed through to NavLoginOtpDirections.
 * The three actions that carry strings each get a nested class, which keeps its values in a map
 * keyed by argument name and rejects null for required arguments. Callers can adjust values with
 * chained setters, and each getArguments call copies the map into a fresh Bundle.
 */
package com.obvero.rpm.ui.user_login.fragment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;
import com.obvero.rpm.R;

import java.util.HashMap;

public class LoginViaOtpFragmentDirections {
  /**
   * The private constructor means the class is used only through its static factory methods and is
   * never instantiated.
   */
  private LoginViaOtpFragmentDirections() {
  }

  @NonNull
  public static ActionLoginOtpFragmentToNameInputFragment actionLoginOtpFragmentToNameInputFragment(
      @NonNull String authParams) {
    // The returned object is mutable, so setAuthParams can replace the value before navigating.
    return new ActionLoginOtpFragmentToNameInputFragment(authParams);
  }

  @NonNull
  public static ActionLoginOtpFragmentToOtpInputFragment actionLoginOtpFragmentToOtpInputFragment(
      @NonNull String authParams, @Nullable String otp) {
    // otp may be null, but it is still stored, so the resulting Bundle holds an otp key whose
    // value is null rather than lacking the key.
    return new ActionLoginOtpFragmentToOtpInputFragment(authParams, otp);
  }

  @NonNull
  public static NavDirections actionLoginOtpFragmentToLoginAdvancedFragment() {
    // No arguments travel with this action, so its Bundle is empty and no dedicated class is
    // needed.
    return new ActionOnlyNavDirections(R.id.action_loginOtpFragment_to_loginAdvancedFragment);
  }

  @NonNull
  public static NavDirections actionLoginOtpFragmentToPublicSettingFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginOtpFragment_to_publicSettingFragment);
  }

  @NonNull
  public static ActionGoLoginViaDevice actionGoLoginViaDevice(@NonNull String name) {
    return new ActionGoLoginViaDevice(name);
  }

  @NonNull
  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    // The global actions are defined in NavLoginOtpDirections, and these pass-throughs make them
    // reachable from this class as well.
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

  /**
   * Carries the single required authParams string to the name input destination.
   */
  public static class ActionLoginOtpFragmentToNameInputFragment implements NavDirections {
    /**
     * A raw map from argument name to value. Because it is raw, every read needs a cast, which is
     * why the methods suppress unchecked warnings.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLoginOtpFragmentToNameInputFragment(@NonNull String authParams) {
      // Rejects null up front, because the map itself would accept it and the problem would only
      // show up at the destination.
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionLoginOtpFragmentToNameInputFragment setAuthParams(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      // Returns this so that setter calls can be chained.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores authParams, so this branch always runs. A new Bundle is
      // built on every call, so editing the returned Bundle leaves this object unchanged.
      if (arguments.containsKey("authParams")) {
        String authParams = (String) arguments.get("authParams");
        __result.putString("authParams", authParams);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The action id is fixed for the class. equals and hashCode still include it.
      return R.id.action_loginOtpFragment_to_nameInputFragment;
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
      ActionLoginOtpFragmentToNameInputFragment that = (ActionLoginOtpFragmentToNameInputFragment) object;
      // Key presence must match before the values are compared, so a missing key is not treated
      // the same as a null value.
      if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
        return false;
      }
      // This comparison is null-safe: two nulls count as equal, but one null and one value do not.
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
      // Worked example: if authParams has hashCode 5 and the action id is 100, result becomes
      // 31*1+5 = 36, then 31*36+100 = 1216. Overflow simply wraps around.
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and the current argument value, including null, for logging.
      return "ActionLoginOtpFragmentToNameInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + "}";
    }
  }

  /**
   * Carries the required authParams and an optional otp to the OTP input destination.
   */
  public static class ActionLoginOtpFragmentToOtpInputFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLoginOtpFragmentToOtpInputFragment(@NonNull String authParams,
        @Nullable String otp) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      // Stored even when null, which keeps containsKey true and puts an explicit null string into
      // the Bundle.
      this.arguments.put("otp", otp);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionLoginOtpFragmentToOtpInputFragment setAuthParams(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionLoginOtpFragmentToOtpInputFragment setOtp(@Nullable String otp) {
      // There is no null check because otp is optional. Passing null overwrites the value with an
      // explicit null entry; it does not remove the key.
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
      // The constructor always stores otp, so a null otp is still written, as a null string.
      if (arguments.containsKey("otp")) {
        String otp = (String) arguments.get("otp");
        __result.putString("otp", otp);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_loginOtpFragment_to_otpInputFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthParams() {
      return (String) arguments.get("authParams");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getOtp() {
      // May return null, because otp is never checked on the way in.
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
      ActionLoginOtpFragmentToOtpInputFragment that = (ActionLoginOtpFragmentToOtpInputFragment) object;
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
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      // A null otp contributes 0, the same as an otp string whose hashCode happens to be 0.
      result = 31 * result + (getOtp() != null ? getOtp().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginOtpFragmentToOtpInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + ", otp=" + getOtp()
          + "}";
    }
  }

  /**
   * Carries the required name string along the action to device login.
   */
  public static class ActionGoLoginViaDevice implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGoLoginViaDevice(@NonNull String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      // Only non-null names reach the map, so getName never returns null for an instance built
      // here.
      this.arguments.put("name", name);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGoLoginViaDevice setName(@NonNull String name) {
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
      if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
        return false;
      }
      // Compares the names null-safely, then compares the action ids.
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
