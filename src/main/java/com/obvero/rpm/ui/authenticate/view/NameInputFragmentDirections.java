/*
 * Builds the navigation requests that can be issued from one screen: three local actions and three
 * global actions. Each local action is a NavDirections object that pairs a fixed action id with
 * its argument Bundle; each global action is forwarded to NavLoginOtpDirections. Callers obtain
 * actions only through the static factories, since the constructors are private. The factories
 * validate authParams, and the returned objects can be adjusted with chained setters before a
 * navigator reads getActionId and getArguments. Each action stores its values in a map keyed by
 * argument name and rebuilds a fresh Bundle from that map on every getArguments call.
 */
package com.obvero.rpm.ui.authenticate.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;
import com.obvero.rpm.R;

import java.util.HashMap;

public class NameInputFragmentDirections {
  /**
   * Private, so the class serves only as a holder for its static factories.
   */
  private NameInputFragmentDirections() {
  }

  @NonNull
  public static ActionNameInputFragmentToHealthCareInput actionNameInputFragmentToHealthCareInput(
      @NonNull String authParams) {
    return new ActionNameInputFragmentToHealthCareInput(authParams);
  }

  @NonNull
  public static ActionNameInputFragmentToOtpInputFragment actionNameInputFragmentToOtpInputFragment(
      @NonNull String authParams, @Nullable String otp) {
    // otp may be null; it is stored either way, so the key is always part of the resulting
    // arguments.
    return new ActionNameInputFragmentToOtpInputFragment(authParams, otp);
  }

  @NonNull
  public static ActionNameInputFragmentToUserNameInputFragment actionNameInputFragmentToUserNameInputFragment(
      @NonNull String authParams) {
    return new ActionNameInputFragmentToUserNameInputFragment(authParams);
  }

  /**
   * The three global factories add nothing of their own: they return whatever the matching
   * NavLoginOtpDirections method returns, with their arguments passed through unchanged.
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

  public static class ActionNameInputFragmentToHealthCareInput implements NavDirections {
    /**
     * Holds only "authParams", which the constructor and the setter both keep non-null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNameInputFragmentToHealthCareInput(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNameInputFragmentToHealthCareInput setAuthParams(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      // Mutates this action in place and returns it for chaining. The results of equals and
      // hashCode change with it, so an action used as a map key or set member should not be
      // altered.
      this.arguments.put("authParams", authParams);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on every call, so changes made to a returned Bundle are not seen by
      // this action or by later calls.
      Bundle __result = new Bundle();
      if (arguments.containsKey("authParams")) {
        String authParams = (String) arguments.get("authParams");
        __result.putString("authParams", authParams);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of this navigation action; it is the same constant for every instance of this
      // class.
      return R.id.action_nameInputFragment_to_healthCareInput;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthParams() {
      return (String) arguments.get("authParams");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNameInputFragmentToHealthCareInput that = (ActionNameInputFragmentToHealthCareInput) object;
      if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
        return false;
      }
      if (getAuthParams() != null ? !getAuthParams().equals(that.getAuthParams()) : that.getAuthParams() != null) {
        return false;
      }
      // Compared last. For two objects of this class the ids are always the same constant, so the
      // earlier argument checks decide the result.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      // With an authParams hash h and an action id k, the result is 31 × (31 + h) + k. This is
      // computed in int arithmetic, so large values simply wrap around.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNameInputFragmentToHealthCareInput(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + "}";
    }
  }

  public static class ActionNameInputFragmentToOtpInputFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNameInputFragmentToOtpInputFragment(@NonNull String authParams,
        @Nullable String otp) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      // otp is stored even when it is null, so getArguments always writes an "otp" entry. The keys
      // written match the ones OtpInputFragmentArgs.fromBundle requires.
      this.arguments.put("otp", otp);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNameInputFragmentToOtpInputFragment setAuthParams(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNameInputFragmentToOtpInputFragment setOtp(@Nullable String otp) {
      // A null value replaces the current code but keeps the key in place.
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
      // Always true after construction, so the Bundle carries "otp" even when its value is null.
      if (arguments.containsKey("otp")) {
        String otp = (String) arguments.get("otp");
        __result.putString("otp", otp);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nameInputFragment_to_otpInputFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthParams() {
      return (String) arguments.get("authParams");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getOtp() {
      // Returns null when the factory or setOtp was given null; the key itself is always present.
      return (String) arguments.get("otp");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNameInputFragmentToOtpInputFragment that = (ActionNameInputFragmentToOtpInputFragment) object;
      if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
        return false;
      }
      if (getAuthParams() != null ? !getAuthParams().equals(that.getAuthParams()) : that.getAuthParams() != null) {
        return false;
      }
      if (arguments.containsKey("otp") != that.arguments.containsKey("otp")) {
        return false;
      }
      // Null-safe comparison: two actions that both hold a null otp are equal on this field.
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
      // Adds 0 to the hash when otp is null. For example, an authParams hash of 97, a null otp and
      // an action id k give 31 × (31 × (31 + 97) + 0) + k = 123008 + k.
      result = 31 * result + (getOtp() != null ? getOtp().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNameInputFragmentToOtpInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + ", otp=" + getOtp()
          + "}";
    }
  }

  public static class ActionNameInputFragmentToUserNameInputFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNameInputFragmentToUserNameInputFragment(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNameInputFragmentToUserNameInputFragment setAuthParams(
        @NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      // Applies the same null check as the constructor, so the stored authParams stays non-null
      // through any chain of setter calls.
      this.arguments.put("authParams", authParams);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The single key written here, "authParams", is the same key that NameInputFragmentArgs and
      // SelectHealthCareFragmentArgs read.
      if (arguments.containsKey("authParams")) {
        String authParams = (String) arguments.get("authParams");
        __result.putString("authParams", authParams);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nameInputFragment_to_userNameInputFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthParams() {
      return (String) arguments.get("authParams");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNameInputFragmentToUserNameInputFragment that = (ActionNameInputFragmentToUserNameInputFragment) object;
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
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      // Computed like the other actions' hashes: 31 × (31 + hash of authParams) + action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Includes the action id, so log output tells this action apart from the others holding the
      // same authParams.
      return "ActionNameInputFragmentToUserNameInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + "}";
    }
  }
}
