/*
 * Creates the navigation actions that lead away from the account activation screen. Two actions
 * are defined here: one carries a required authParams string toward name input, the other carries
 * authParams plus an optional otp toward OTP input. Each keeps its arguments in a map, copies them
 * into a fresh Bundle on getArguments, and reports a fixed action id from R.id. The other three
 * static methods only forward to NavLoginOtpDirections, so their arguments and ids come from
 * there.
 */
package com.obvero.rpm.ui.authenticate.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;
import com.obvero.rpm.R;

import java.util.HashMap;

public class AccountActivationFragmentDirections {
  /**
   * Private constructor, because the class only offers static factory methods.
   */
  private AccountActivationFragmentDirections() {
  }

  /**
   * The action's constructor throws IllegalArgumentException when authParams is null.
   */
  @NonNull
  public static ActionAccountActivationToNameInputFragment actionAccountActivationToNameInputFragment(
      @NonNull String authParams) {
    return new ActionAccountActivationToNameInputFragment(authParams);
  }

  /**
   * authParams must be non-null. otp may be null and is still stored, so the resulting bundle
   * holds an explicit null otp entry.
   */
  @NonNull
  public static ActionAccountActivationToOtpInputFragment actionAccountActivationToOtpInputFragment(
      @NonNull String authParams, @Nullable String otp) {
    return new ActionAccountActivationToOtpInputFragment(authParams, otp);
  }

  @NonNull
  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    // Delegates to NavLoginOtpDirections, so the returned action is exactly the one built there.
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
   * Action toward name input that carries only authParams. Its constructor is private, so
   * instances come only from actionAccountActivationToNameInputFragment.
   */
  public static class ActionAccountActivationToNameInputFragment implements NavDirections {
    /**
     * Maps argument names to values. Only "authParams" is used, and the constructor ensures it is
     * present and non-null.
     */
    private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
    private ActionAccountActivationToNameInputFragment(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAccountActivationToNameInputFragment setAuthParams(@NonNull String authParams) {
      // Rejects null so that getAuthParams, marked @NonNull, never returns null.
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
      // Builds a new Bundle on every call, so changes to a returned bundle do not flow back into
      // this action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("authParams")) {
        String authParams = (String) arguments.get("authParams");
        __result.putString("authParams", authParams);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed id of the navigation action this object triggers. equals and hashCode both include
      // it.
      return R.id.action_accountActivation_to_nameInputFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthParams() {
      return (String) arguments.get("authParams");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(@Nullable Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountActivationToNameInputFragment that = (ActionAccountActivationToNameInputFragment) object;
      if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
        return false;
      }
      if (getAuthParams() != null ? !getAuthParams().equals(that.getAuthParams()) : that.getAuthParams() != null) {
        return false;
      }
      // The id is constant for the class, and the exact class already matched above, so this check
      // cannot fail for two instances that reach it.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      // Example: for authParams "ab" the result is 31 * (31 + "ab".hashCode()) + the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountActivationToNameInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + "}";
    }
  }

  /**
   * Action toward OTP input. Its constructor is private, so it is built only through
   * actionAccountActivationToOtpInputFragment.
   */
  public static class ActionAccountActivationToOtpInputFragment implements NavDirections {
    /**
     * Holds "authParams" and "otp". Both keys exist from construction on, and otp may map to null.
     */
    private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
    private ActionAccountActivationToOtpInputFragment(@NonNull String authParams,
        @Nullable String otp) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      // otp is put even when it is null, so the key exists and getArguments always writes an otp
      // entry.
      this.arguments.put("otp", otp);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAccountActivationToOtpInputFragment setAuthParams(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAccountActivationToOtpInputFragment setOtp(@Nullable String otp) {
      // There is no null check here, unlike setAuthParams, because otp is optional. Passing null
      // replaces any earlier otp.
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
        __result.putString("otp", otp);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_accountActivation_to_otpInputFragment;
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
    @SuppressWarnings("unchecked")
    public boolean equals(@Nullable Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountActivationToOtpInputFragment that = (ActionAccountActivationToOtpInputFragment) object;
      if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
        return false;
      }
      if (getAuthParams() != null ? !getAuthParams().equals(that.getAuthParams()) : that.getAuthParams() != null) {
        return false;
      }
      // Every instance puts both keys, so these containsKey tests always agree, and equality
      // depends on the values and the action id.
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
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
      result = 31 * result + (getOtp() != null ? getOtp().hashCode() : 0);
      // Example: with a null otp the result is 31 * (31 * (31 + authParams.hashCode()) + 0) + the
      // action id, because a null otp adds 0.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountActivationToOtpInputFragment(actionId=" + getActionId() + "){"
          + "authParams=" + getAuthParams()
          + ", otp=" + getOtp()
          + "}";
    }
  }
}
