/*
 * Holds the single required boolean argument isChangePassword for the reset password screen. It is
 * read from a Bundle or a SavedStateHandle and can be written back to either. Values are kept in a
 * map keyed by argument name. Both readers throw IllegalArgumentException when the key is absent,
 * because the argument has no default. The Builder copies an existing instance or starts from a
 * given boolean, then produces a new independent instance.
 */
package com.obvero.rpm.ui.user_login.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ResetPasswordFragmentArgs implements NavArgs {
  /**
   * A raw map, so every read is an unchecked cast and unboxing.
   */
  private final HashMap arguments = new HashMap();

  private ResetPasswordFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ResetPasswordFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to a Builder's map do not reach instances it has
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ResetPasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ResetPasswordFragmentArgs __result = new ResetPasswordFragmentArgs();
    // Sets the class loader on the Bundle before any value is read from it.
    bundle.setClassLoader(ResetPasswordFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isChangePassword")) {
      boolean isChangePassword;
      // If the key holds something other than a boolean, Bundle.getBoolean returns false rather
      // than throwing.
      isChangePassword = bundle.getBoolean("isChangePassword");
      __result.arguments.put("isChangePassword", isChangePassword);
    } else {
      throw new IllegalArgumentException("Required argument \"isChangePassword\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ResetPasswordFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ResetPasswordFragmentArgs __result = new ResetPasswordFragmentArgs();
    if (savedStateHandle.contains("isChangePassword")) {
      boolean isChangePassword;
      // get returns a Boolean that is unboxed here, so a stored null would throw a
      // NullPointerException.
      isChangePassword = savedStateHandle.get("isChangePassword");
      __result.arguments.put("isChangePassword", isChangePassword);
    } else {
      throw new IllegalArgumentException("Required argument \"isChangePassword\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsChangePassword() {
    // Unboxes the stored value. Every public way of creating an instance stores this key, so the
    // value is present.
    return (boolean) arguments.get("isChangePassword");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isChangePassword")) {
      // Copied into a new Bundle on each call, so the returned Bundle can be changed without
      // touching this object.
      boolean isChangePassword = (boolean) arguments.get("isChangePassword");
      __result.putBoolean("isChangePassword", isChangePassword);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isChangePassword")) {
      boolean isChangePassword = (boolean) arguments.get("isChangePassword");
      __result.set("isChangePassword", isChangePassword);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ResetPasswordFragmentArgs that = (ResetPasswordFragmentArgs) object;
    if (arguments.containsKey("isChangePassword") != that.arguments.containsKey("isChangePassword")) {
      return false;
    }
    if (getIsChangePassword() != that.getIsChangePassword()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // true hashes to 31*1+1 = 32, and false hashes to 31.
    result = 31 * result + (getIsChangePassword() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ResetPasswordFragmentArgs{"
        + "isChangePassword=" + getIsChangePassword()
        + "}";
  }

  /**
   * Builds new instances, either starting from an existing one or from an explicit value.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ResetPasswordFragmentArgs original) {
      // Copies the original's entries, so setters on this Builder never change the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(boolean isChangePassword) {
      this.arguments.put("isChangePassword", isChangePassword);
    }

    @NonNull
    public ResetPasswordFragmentArgs build() {
      // The constructor copies the map again, so further setter calls after build do not affect
      // the result.
      ResetPasswordFragmentArgs result = new ResetPasswordFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsChangePassword(boolean isChangePassword) {
      this.arguments.put("isChangePassword", isChangePassword);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsChangePassword() {
      return (boolean) arguments.get("isChangePassword");
    }
  }
}
